/*
 * Turns the shopping cart into checkout data and applies the effects of a finished purchase. Cart
 * rows come from the database helper, which is fetched on first use. The cart list is then turned
 * into comma-joined parameter strings, a JSON order array and a SKU list. A "CMLT" package item is
 * expanded using the separate JSON array passed as girdSku. After payment, saveCartItems and
 * removeCartItems record purchases, write the subscription state and empty the database cart,
 * while clearCart wipes only the coupon and count preferences.
 */
package com.alvorio.dailyhoroscope.phaseII.di.repository.payment

import android.content.ContentValues
import android.content.Context
import com.alvorio.dailyhoroscope.data.database.HoroscopeDatabaseHelper
import com.alvorio.dailyhoroscope.data.preference.SharedPreferenceMethods
import com.alvorio.dailyhoroscope.model.CartDataModel
import com.alvorio.dailyhoroscope.phaseII.utils.AppConstants
import com.alvorio.dailyhoroscope.presenter.StaticMethods
import com.alvorio.dailyhoroscope.view.prediction.activity.CouplesReportActivity
import com.alvorio.horoscope.bengali.R
import java.text.DecimalFormat
import org.json.JSONArray
import org.json.JSONObject

class CheckoutRepositoryImpl(
    private val context: Context
) : CheckoutRepository {

    /**
     * The helper is obtained only on first use, and the same instance is then reused by every
     * method here that touches the database.
     */
    private val databaseLazy = lazy { HoroscopeDatabaseHelper.getInstance(context) }

    /**
     * Returns the database helper's cart list as is, without filtering or copying.
     */
    override fun getCartItems(): ArrayList<CartDataModel> {
        var cartDataArray = ArrayList<CartDataModel>()
        val database = databaseLazy.value
        cartDataArray = database.cartItems
        return cartDataArray
    }

    /**
     * Joins the current time in milliseconds and the server user id with a dash, for example
     * "1700000000000-42". Two calls within the same millisecond for the same user give the same
     * id.
     */
    override fun getOrderId(): String {
        return "${System.currentTimeMillis()}-${StaticMethods.GetServerUserId(context)}"
    }

    /**
     * Only preference keys are removed here. The database cart rows are left alone, because
     * saveCartItems empties those.
     */
    override fun clearCart() {
        SharedPreferenceMethods.removeSharedPreference(context, "couponData")
        SharedPreferenceMethods.removeSharedPreference(context, "cartItemCount")
        SharedPreferenceMethods.removeSharedPreference(context, "couponName")
        SharedPreferenceMethods.removeSharedPreference(context, "couponDiscount")
        SharedPreferenceMethods.removeSharedPreference(context, "totalDiscount")
    }
    override fun resetCheckout() {
    }

    /**
     * Returns true only when the argument exactly matches, case included, one of the fixed strings
     * in this list. Any other value, including an empty string, gives false.
     */
    override fun validatePayment(txnStatus: String): Boolean {
        val allowedStatuses = listOf("tester1@company.example", "tester2@company.example", "tester3@company.example", "tester4@company.example", "tester5@company.example", "tester6@company.example", "tester7@mail.example", "tester8@mail.example", "tester9@mail.example", "tester10@mail.example", "tester11@mail.example", "tester12@mail.example", "tester13@company.example", "tester11@mail.example", "tester14@company.example", "tester15@mail.example", "tester16@mail.example", "tester17@company.example")
        return allowedStatuses.contains(txnStatus)
    }

    /**
     * Builds three parallel strings, skuList, languageList and productNameList, where the n-th
     * entry of each belongs to the same product. For a "CMLT" item with a non-empty girdSku, each
     * grid entry is added and the CMLT item itself is not. Grid entries are joined with " , " and
     * ordinary items with ",". For example, an "LI" item followed by a CMLT whose grid holds "A"
     * and "B" gives "LI , A , B". If girdSku is empty, a CMLT item is added like any other item.
     */
    override fun buildPaymentParams(girdSku: String, orders: List<CartDataModel>): HashMap<String, String> {
        val params = HashMap<String, String>()
        var skuList = ""
        var productNameList = ""
        var reportLanguageList = ""
        try {
            for (item in orders) {
                // If girdSku is not valid JSON, or a grid entry lacks one of the three keys, the
                // exception ends the whole loop, and only the products collected so far are
                // returned.
                if (item.productSku == "CMLT" && girdSku != "") {
                    val gridProducts = JSONArray(girdSku)
                    if (gridProducts.length() > 0) {
                        for (i in 0 until gridProducts.length()) {
                            val gridObject = gridProducts.getJSONObject(i)
                            if (skuList != "") {
                                skuList = "$skuList , ${gridObject.getString("productSku")}"
                                productNameList = "$productNameList , ${gridObject.getString("prodName")}"
                                reportLanguageList = "$reportLanguageList , ${gridObject.getString("reportLanguage")}"
                            } else {
                                skuList += gridObject.getString("productSku")
                                productNameList += gridObject.getString("prodName")
                                reportLanguageList += gridObject.getString("reportLanguage")
                            }
                        }
                    }
                } else {
                    if (skuList != "") {
                        skuList += ",${item.productSku}"
                        productNameList += ",${item.productName}"
                        reportLanguageList += ",${item.reportLanguage}"
                    } else {
                        skuList += item.productSku
                        productNameList += item.productName
                        reportLanguageList += item.reportLanguage
                    }
                }
            }
        } catch (e: Exception) {
            // keep whatever was collected before the failure
        }
        params["skuList"] = skuList
        params["languageList"] = reportLanguageList
        params["productNameList"] = productNameList
        return params
    }

    /**
     * An empty list does nothing, and the database cart is not cleared either. Otherwise, "LI",
     * "CP" and "WL" items are reported as successful purchases, and "CU" items store a couple
     * horoscope. Every other SKU is skipped before the database cart is cleared.
     */
    override fun saveCartItems(orders: List<CartDataModel>) {
        if (orders.isNotEmpty()) {
            for (item in orders) {
                when {
                    item.productSku == "LI" -> {
                        StaticMethods.sendHoroscopePurchaseDetails("success", "LI", item.reportLanguage, context, item.userProfile)
                    }
                    item.productSku == "CP" -> {
                        StaticMethods.sendHoroscopePurchaseDetails("success", "CP", item.reportLanguage, context, item.userProfile)
                    }
                    item.productSku == "WL" -> {
                        StaticMethods.sendHoroscopePurchaseDetails("success", "WL", item.reportLanguage, context, item.userProfile)
                    }
                    item.productSku == "CU" -> {
                        // The two profile values come from shared preferences, not from the cart
                        // item, so they must have been saved before this is called.
                        databaseLazy.value.insertCoupleHoroscope(SharedPreferenceMethods.getFromSharedPreference(context, "couplesProfiles"), SharedPreferenceMethods.getFromSharedPreference(context, "couplesPartnerProfiles"), "success")
                        CouplesReportActivity.loadCoupleHoroscopeUrl()
                    }
                }
            }
            // This runs after the loop, so the cart is cleared only once every item has been
            // processed.
            databaseLazy.value.clearCart()
        }
    }

    /**
     * The result is the string resource prefix followed directly by the current time in
     * milliseconds, with no separator.
     */
    override fun getPaymentToken(): String {
        return context.resources.getString(R.string.txn_id_prefix) + System.currentTimeMillis()
    }

    /**
     * This acts only when at least one item is a "CMLT" package. In that case it inserts a row
     * holding the default user's id into singleProdTable and marks a yearly subscription active in
     * preferences. Carts with no package leave everything unchanged.
     */
    override fun removeCartItems(orders: List<CartDataModel>) {
        val isPackage = orders.any { it.productSku == "CMLT" }
        if (isPackage) {
            val database = databaseLazy.value
            val userId = StaticMethods.getDefaultUser(context).userId
            val db = database.writableDatabase
            db.beginTransaction()
            val values = ContentValues()
            values.put("userId", userId.toString())
            db.insert("singleProdTable", null, values)
            db.setTransactionSuccessful()
            db.endTransaction()
            // These preference writes happen after the transaction ends. They set the refresh
            // flag, the active subscription, its expiry date and its SKU, then drop the stored
            // language choices.
            SharedPreferenceMethods.setBoolean(context, "refreshfrag", true)
            SharedPreferenceMethods.setBoolean(context, "subscriptionActive", true)
            SharedPreferenceMethods.setToSharedPreference(context, "subscriptionExpiryDate", StaticMethods.getSubscriptionExpiryDate())
            SharedPreferenceMethods.setToSharedPreference(context, "subscriptionSku", "dailypredictions_1year")
            SharedPreferenceMethods.removeSharedPreference(context, "skuLanguageJson")
            SharedPreferenceMethods.removeSharedPreference(context, "secondaryLanguageSelected")
        }
    }

    /**
     * Builds one JSON order object per cart item. A "CMLT" item with a non-empty girdSku becomes a
     * single package order. Its languagelist maps each grid productSku to its reportLanguage. If
     * any exception is thrown, the array built up to that point is returned and the remaining
     * items are left out.
     */
    override fun buildOrderItems(girdSku: String, orders: List<CartDataModel>): JSONArray {
        val orderArray = JSONArray()
        try {
            for (i in orders.indices) {
                val isPackage = orders[i].productSku == "CMLT"
                if (isPackage && girdSku != "") {
                    var price = orders[i].amount.toDouble()
                    price = DecimalFormat("#.##", AppConstants.englishSymbols).format(price).toDouble()
                    val gridProducts = JSONArray(girdSku)
                    val gridArray = JSONObject()
                    for (j in 0 until gridProducts.length()) {
                        val gridObject = gridProducts.getJSONObject(j)
                        gridArray.put(gridObject.getString("productSku"), gridObject.getString("reportLanguage"))
                    }
                    // These two entries are always set to "ENG", replacing any language the grid
                    // gave for those SKUs.
                    gridArray.put("YG", "ENG")
                    gridArray.put("MP", "ENG")
                    // The package report language is taken from the first grid entry. An empty
                    // grid array makes this throw, which ends the whole build.
                    val gridObject = gridProducts.getJSONObject(0)
                    val dayGridLanguage = gridObject.getString("reportLanguage")
                    val model = orders[i]
                    val orderObject = JSONObject()
                    val userProfileObject = JSONObject(model.userProfile)
                    var couponName = ""
                    // Coupon data is parsed separately, so a bad coupon string does not abort the
                    // order.
                    try {
                        if (model.couponCode != "") {
                            val couponObject = JSONObject(model.couponCode)
                            if (couponObject.has("cpcode")) {
                                couponName = couponObject.getString("cpcode")
                            }
                        }
                    } catch (e: Exception) {
                        // unreadable coupon data leaves the coupon name empty
                    }
                    val profileIndex = model.profileIndex
                    // A non-empty string must be valid JSON and is stored as a nested object. An
                    // empty string is stored as "".
                    if (model.consultationData != "") {
                        orderObject.put("consultancyDetails", JSONObject(model.consultationData))
                    } else {
                        orderObject.put("consultancyDetails", model.consultationData)
                    }
                    if (model.poruthamData != "") {
                        orderObject.put("poruthamData", JSONObject(model.poruthamData))
                    } else {
                        orderObject.put("poruthamData", model.poruthamData)
                    }
                    orderObject.put("productName", context.getString(R.string.cmlt_product_name))
                    orderObject.put("price", price)
                    orderObject.put("name", userProfileObject.getString("name"))
                    orderObject.put("sku", "CMLT")
                    orderObject.put("rptLang", dayGridLanguage)
                    orderObject.put("currencyValue", price)
                    orderObject.put("currency", StaticMethods.getCurrency(context))
                    orderObject.put("conversionRate", StaticMethods.getConversionRate(context).toString())
                    orderObject.put("couponDetails", model.couponCode)
                    orderObject.put("couponName", couponName)
                    orderObject.put("profileData", userProfileObject)
                    orderObject.put("languagelist", gridArray)
                    orderObject.put("profileIndex", profileIndex)
                    orderArray.put(orderObject)
                } else {
                    // A plain item keeps its own name, SKU and report language. Its rounded amount
                    // is written as a string, so 99.999 is stored as "100.0".
                    val model = orders[i]
                    val orderObject = JSONObject()
                    val userProfileObject = JSONObject(model.userProfile)
                    var itemcount = model.amount.toDouble()
                    itemcount = DecimalFormat("#.##", AppConstants.englishSymbols).format(itemcount).toDouble()
                    var couponName = ""
                    try {
                        if (model.couponCode != "") {
                            val couponObject = JSONObject(model.couponCode)
                            if (couponObject.has("cpcode")) {
                                couponName = couponObject.getString("cpcode")
                            }
                        }
                    } catch (e: Exception) {
                        // unreadable coupon data leaves the coupon name empty
                    }
                    val profileIndex = model.profileIndex
                    if (model.consultationData != "") {
                        orderObject.put("consultancyDetails", JSONObject(model.consultationData))
                    } else {
                        orderObject.put("consultancyDetails", model.consultationData)
                    }
                    if (model.poruthamData != "") {
                        orderObject.put("poruthamData", JSONObject(model.poruthamData))
                    } else {
                        orderObject.put("poruthamData", model.poruthamData)
                    }
                    orderObject.put("productName", model.productName)
                    orderObject.put("rptLang", model.reportLanguage)
                    orderObject.put("price", "$itemcount")
                    orderObject.put("name", userProfileObject.getString("name"))
                    orderObject.put("sku", model.productSku)
                    orderObject.put("currencyValue", "$itemcount")
                    orderObject.put("currency", StaticMethods.getCurrency(context))
                    orderObject.put("conversionRate", StaticMethods.getConversionRate(context).toString())
                    orderObject.put("couponDetails", model.couponCode)
                    orderObject.put("couponName", couponName)
                    orderObject.put("profileData", userProfileObject)
                    orderObject.put("profileIndex", profileIndex)
                    orderArray.put(orderObject)
                    // Add GM product
                    if (orders.size == 1 && orders[i].productSku == "CCYM") {
                        val gemItem = buildGemItem(model.reportLanguage, userProfileObject.getString("name"), userProfileObject)
                        orderArray.put(gemItem)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return orderArray
    }

    /**
     * A "CMLT" item with a non-empty girdSku adds "CMLT" once per grid entry, so a three-entry
     * grid gives three "CMLT" strings. Every other item adds its own SKU once. If the grid JSON is
     * invalid, the list stops where parsing failed.
     */
    override fun getProductSkus(girdSku: String, orders: List<CartDataModel>): ArrayList<String> {
        val productSkus = ArrayList<String>()
        try {
            for (item in orders) {
                if (item.productSku == "CMLT" && girdSku != "") {
                    val gridProducts = JSONArray(girdSku)
                    for (i in 0 until gridProducts.length()) {
                        productSkus.add(item.productSku)
                    }
                } else {
                    productSkus.add(item.productSku)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return productSkus
    }

    /**
     * Builds a zero-priced "GM" order with the same keys as a plain order except profileIndex. Its
     * coupon and consultation fields are empty, and its currency values are read from the context.
     */
    fun buildGemItem(reportLanguage: String, name: String, userProfileObject: JSONObject): JSONObject {
        val gemObject = JSONObject()
        gemObject.put("consultancyDetails", "")
        gemObject.put("poruthamData", "")
        gemObject.put("productName", "Gem Horoscope")
        gemObject.put("rptLang", reportLanguage)
        gemObject.put("price", "0")
        gemObject.put("name", name)
        gemObject.put("sku", "GM")
        gemObject.put("currencyValue", "0")
        gemObject.put("currency", StaticMethods.getCurrency(context))
        gemObject.put("conversionRate", StaticMethods.getConversionRate(context).toString())
        gemObject.put("couponDetails", "")
        gemObject.put("couponName", "")
        gemObject.put("profileData", userProfileObject)
        return gemObject
    }
}
