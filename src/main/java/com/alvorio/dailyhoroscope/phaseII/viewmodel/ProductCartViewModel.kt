package com.alvorio.dailyhoroscope.phaseII.viewmodel

import android.content.ContentValues
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.alvorio.dailyhoroscope.data.database.HoroscopeDatabaseHelper
import com.alvorio.dailyhoroscope.data.network.VolleyClientHelper
import com.alvorio.dailyhoroscope.data.network.VolleyDataListener
import com.alvorio.dailyhoroscope.data.preference.SharedPreferenceMethods
import com.alvorio.dailyhoroscope.model.CartDataModel
import com.alvorio.dailyhoroscope.model.UserVarients
import com.alvorio.dailyhoroscope.phaseII.di.repository.AuthRepository
import com.alvorio.dailyhoroscope.phaseII.model.ActiveCouponResponse
import com.alvorio.dailyhoroscope.phaseII.utils.Resource
import com.alvorio.dailyhoroscope.phaseII.utils.Status
import com.alvorio.dailyhoroscope.presenter.StaticMethods
import com.alvorio.dailyhoroscope.view.helper.FirebaseTracker
import com.alvorio.horoscope.bengali.R
import com.android.volley.VolleyError
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject

/**
 * The cart screen's model: the items of the cart table, their languages, the coupon and cashback
 * amounts and the cart's analytics. Work on the database and the servers runs on the IO
 * dispatcher and is posted back through live data.
 */
class ProductCartViewModel(
    val context: Context,
    private val authRepository: AuthRepository
) : ViewModel() {

    val dbHelper: HoroscopeDatabaseHelper = HoroscopeDatabaseHelper.getInstance(context)
    // The loaders and coroutines name the cart database in these ways; all are the one helper.
    val databaseHelper: HoroscopeDatabaseHelper get() = dbHelper
    fun getCartDbHelper(): HoroscopeDatabaseHelper = dbHelper
    fun cartDatabase(): CartRows = CartRows(dbHelper)
    /** The saved profiles, which the cart rows name by profileIndex. */
    fun profileDao(): ProfileRows = ProfileRows(dbHelper)

    val firebaseTracker = FirebaseTracker()
    val eventTracker: FirebaseTracker get() = firebaseTracker
    var trackJob: Job? = null
    /** The coupon and discount writes to the cart rows run one at a time, in the order they are made. */
    private val cartRowWrites = Dispatchers.IO.limitedParallelism(1)

    val currencyType: String = StaticMethods.getCurrency(context)
    val currencySymbol: String = if (currencyType == "INR") "₹" else "$currencyType "
    val priceSymbol: String get() = currencySymbol
    val gstPercentage = 18.0

    /** Prices carry GST, so the coupon coroutines add it when they rewrite the cart's prices. */
    val isEligible = true

    /** Set once cart discounts are written to the cart table, cleared when they are reset. */
    var isDiscountApplied = false

    /** The coupon type whose offer value is a percentage of the eligible total. */
    val getCmltCouponType = "Percentage"

    /** The cart items as the table holds them; ERROR with an empty message when it is empty. */
    fun getCartItems(): LiveData<Resource<List<CartDataModel>>> {
        val result = MutableLiveData<Resource<List<CartDataModel>>>()
        CoroutineScope(Dispatchers.IO).launch { CartProductsLoader(this@ProductCartViewModel, result).load() }
        return result
    }

    /**
     * The user's wallet balance (the cashback total) as text, a zero balance as none (""); ERROR when
     * it can't be had, which the cart shows as no points.
     */
    fun getCartDetails(): LiveData<Resource<String>> {
        val result = MutableLiveData<Resource<String>>()
        val email = authRepository.getEmail()
        if (email == "") {
            result.value = Resource(Status.ERROR, null, "")
            return result
        }
        val params = HashMap<String, String>()
        params["action"] = "get_total"
        params["rt"] = StaticMethods.md5("CASHBACK_API")
        params["email"] = email
        VolleyClientHelper(object : VolleyDataListener {
            override fun OnServerDataCompleted(response: String?) {
                try {
                    val json = JSONObject(response!!)
                    if (json.optBoolean("status")) result.postValue(Resource(Status.SUCCESS,
                        json.getString("total").let { if (it.toDoubleOrNull() == 0.0) "" else it }, null))
                    else result.postValue(Resource(Status.ERROR, null, ""))
                } catch (e: Exception) {
                    result.postValue(Resource(Status.ERROR, null, ""))
                }
            }

            override fun OnErrorReturned(error: VolleyError?) {
                result.postValue(Resource(Status.ERROR, null, ""))
            }
        }).getData(context, "https://apps.vendor.example/api/cashback/index.php", params)
        return result
    }

    /**
     * Looks a coupon code up on the app server. SUCCESS carries the coupon; WARNING means the
     * server knows no such active coupon; ERROR is a failed request.
     */
    fun getCouponDetails(couponCode: String): LiveData<Resource<ActiveCouponResponse?>> {
        val result = MutableLiveData<Resource<ActiveCouponResponse?>>()
        val params = HashMap<String, String>()
        params["rt"] = StaticMethods.md5("GET_COUPON_DETAILS")
        params["cpcode"] = couponCode
        params["email"] = authRepository.getEmail()
        VolleyClientHelper(object : VolleyDataListener {
            override fun OnServerDataCompleted(response: String?) {
                try {
                    val json = JSONObject(response!!)
                    if (json.has("error") || !json.optBoolean("status")) {
                        result.postValue(Resource(Status.WARNING, null, ""))
                    } else {
                        result.postValue(Resource(Status.SUCCESS, Gson().fromJson(response, ActiveCouponResponse::class.java), null))
                    }
                } catch (e: Exception) {
                    result.postValue(Resource(Status.ERROR, null, e.toString()))
                }
            }

            override fun OnErrorReturned(error: VolleyError?) {
                result.postValue(Resource(Status.ERROR, null, error.toString()))
            }
        }).getData(context, "https://apps.service.example/app/appcontroller.php", params)
        return result
    }

    /** The coupon's discount on the eligible items, as text; "" when the coupon fits none. */
    fun calculateCouponDiscount(
        coupon: ActiveCouponResponse,
        couponType: String,
        eligibleItems: List<CartDataModel>,
        eligibleSkus: Set<String>,
        subtotal: Double,
        rewardDiscount: Double
    ): LiveData<Resource<String>> {
        val result = MutableLiveData<Resource<String>>()
        val items = ArrayList(eligibleItems)
        CoroutineScope(Dispatchers.IO).launch {
            CartOfferCoroutine(items, couponType, this@ProductCartViewModel, coupon, eligibleSkus, subtotal, rewardDiscount, result).run()
        }
        return result
    }

    /** Whether the items of the coupon's SKUs come to more than its minimum amount. */
    fun validateCouponSkus(
        sku: String,
        minAmount: String,
        eligibleItems: List<CartDataModel>,
        eligibleSkus: Set<String>
    ): LiveData<Resource<Boolean>> {
        val result = MutableLiveData<Resource<Boolean>>()
        val items = ArrayList(eligibleItems)
        CoroutineScope(Dispatchers.IO).launch {
            try {
                productMinAmount(items, sku, eligibleSkus, this@ProductCartViewModel, minAmount, result)
            } catch (e: Exception) {
                result.postValue(Resource(Status.SUCCESS, false, null))
            }
        }
        return result
    }

    /**
     * The coupon's products fall short of its minimum: SUCCESS carries the message the cart shows
     * for that.
     */
    fun validateProductCoupon(sku: String, minAmount: String): LiveData<Resource<String>> {
        val result = MutableLiveData<Resource<String>>()
        val message = if (sku == "ALL") String.format(context.getString(R.string.coupon_min_amount), formatAmount(minAmount))
        else String.format(context.getString(R.string.coupon_min_amount), formatAmount(minAmount)) +
                " (" + StaticMethods.getSkuProducts(context, sku.split(",")[0]) + ")"
        result.value = Resource(Status.SUCCESS, message, null)
        return result
    }

    fun formatAmount(amount: String): String {
        return currencySymbol + StaticMethods.getPaymentAmount(context, amount)
    }

    /** Writes the applied coupon's code into the cart rows and reports it. */
    fun updateCouponDetails(
        cartItems: List<CartDataModel>,
        couponJson: String,
        couponCode: String,
        payableAmount: Double,
        couponAmount: String
    ) {
        CoroutineScope(cartRowWrites).launch {
            val values = ContentValues()
            values.put("couponCode", couponJson)
            dbHelper.writableDatabase.update("cartDataTable", values, null, null)
            trackCouponEvent(this@ProductCartViewModel, couponCode, "Success", payableAmount, cartItems.size.toString())
        }
    }

    /**
     * A free-product coupon: it is kept as the cart's coupon until the free product is in the cart,
     * when the cart validates it again.
     */
    fun addFreeProduct(payableAmount: Double, couponJson: String, couponCode: String, cartItems: List<CartDataModel>) {
        SharedPreferenceMethods.setToSharedPreference(context, "couponDetails", couponJson)
        CoroutineScope(Dispatchers.IO).launch {
            trackCouponEvent(this@ProductCartViewModel, couponCode, "Free Product", payableAmount, cartItems.size.toString())
        }
    }

    /** Writes the coupon and cashback amounts into the cart rows' prices. */
    fun updateCartDiscounts(
        cartItems: List<CartDataModel>,
        subtotal: Double,
        couponAmount: String,
        cashbackAmount: Double,
        rewardDiscount: Double,
        eligibleSkus: Set<String>
    ) {
        val result = MutableLiveData<Resource<Int>>()
        val items = ArrayList(cartItems)
        isDiscountApplied = true
        CoroutineScope(cartRowWrites).launch {
            UpdateCouponToCartCoroutine(subtotal, this@ProductCartViewModel, items, couponAmount, cashbackAmount, rewardDiscount, result, eligibleSkus)()
        }
    }

    /** Clears every row's coupon and puts its amount back to the base price less its discounts. */
    fun resetCartDiscounts() {
        isDiscountApplied = false
        CoroutineScope(cartRowWrites).launch {
            val values = ContentValues()
            values.put("couponDiscount", "0")
            values.put("couponCode", "")
            dbHelper.writableDatabase.update("cartDataTable", values, null, null)
            UpdatePriceWithActualCartDbCoroutine(this@ProductCartViewModel)()
        }
    }

    /** Reports the cart's contents and value as the cart is shown. */
    fun updateCartSummary(payableAmount: Double, itemCount: String, couponJson: String, cartItems: List<CartDataModel>) {
        val items = ArrayList(cartItems)
        CoroutineScope(Dispatchers.IO).launch {
            trackCartEntries(items, this@ProductCartViewModel, payableAmount, itemCount, couponJson)
        }
    }

    /** Reports the attempt to pay as checkout opens. */
    fun start() {
        val cartItems = dbHelper.getCartItems()
        val coupon = SharedPreferenceMethods.getFromSharedPreference(context, "couponDetails")
        trackJob = CoroutineScope(Dispatchers.IO).launch {
            TrackPayAttemptCoroutine(getCartValue(this@ProductCartViewModel, cartItems), this@ProductCartViewModel, cartItems.size.toString(), currencyType, coupon).run()
        }
    }

    /** The payment the cart starts with cashback redeemed: true once its attempt is reported. */
    val paymentState = MutableLiveData<Boolean>()

    /**
     * Reports the attempt to pay [payableAmount] for [cartItems], with the coupon's details, as
     * checkout opens with cashback redeemed; [state] turns true once it is sent. The coupon amount,
     * discount, code and retry flag are the caller's record of the payment and are not reported.
     */
    fun startPayment(
        cartItems: List<CartDataModel>,
        couponAmount: String,
        totalDiscount: Double,
        couponCode: String,
        couponJson: String,
        payableAmount: Double,
        state: MutableLiveData<Boolean>,
        retry: Boolean
    ) {
        val items = ArrayList(cartItems)
        trackJob = CoroutineScope(Dispatchers.IO).launch {
            TrackPayAttemptCoroutine(payableAmount, this@ProductCartViewModel, items.size.toString(), currencyType, couponJson).run()
            state.postValue(true)
        }
    }

    fun availableLanguages(sku: String): LiveData<Resource<List<String>>> {
        val result = MutableLiveData<Resource<List<String>>>()
        CoroutineScope(Dispatchers.IO).launch { AvailableLanguagesLoader(this@ProductCartViewModel, sku, result).load() }
        return result
    }

    fun getAstrologerLanguages(astrologerId: String): LiveData<Resource<List<String>>> {
        val result = MutableLiveData<Resource<List<String>>>()
        CoroutineScope(Dispatchers.IO).launch {
            try {
                AstrologerLanguageLoader(this@ProductCartViewModel, astrologerId, result).load()
            } catch (e: Exception) {
                result.postValue(Resource(Status.ERROR, null, ""))
            }
        }
        return result
    }

    /**
     * Stores the language chosen for one cart row (and, for a consultation, its data with the
     * language in it); SUCCESS carries the updated row as a one-item list.
     */
    fun updateReportLanguage(
        productId: String,
        language: String,
        consultationData: String,
        isConsultation: Boolean
    ): LiveData<Resource<List<CartDataModel>>> {
        val result = MutableLiveData<Resource<List<CartDataModel>>>()
        CoroutineScope(Dispatchers.IO).launch {
            val values = ContentValues()
            values.put("reportLanguage", language)
            if (isConsultation) values.put("consultationData", consultationData)
            val db = dbHelper.writableDatabase
            db.update("cartDataTable", values, "id = ?", arrayOf(productId))
            val rows = HoroscopeDatabaseHelper.getCartItemById(db, productId)
            if (rows.isEmpty()) result.postValue(Resource(Status.ERROR, null, ""))
            else result.postValue(Resource(Status.SUCCESS, rows.map { it as CartDataModel }, null))
        }
        return result
    }

    fun buildCartDetails(cartItems: List<CartDataModel>): JSONArray {
        val array = JSONArray()
        for (item in cartItems) {
            val json = JSONObject()
            json.put("sku", item.productSku)
            json.put("name", item.productName)
            json.put("amount", item.amount)
            json.put("language", item.reportLanguage)
            array.put(json)
        }
        return array
    }

    /** The rows of the cart table for one SKU. */
    class CartRows(private val dbHelper: HoroscopeDatabaseHelper) {
        fun getCartItemsByProductId(sku: String): List<CartDataModel> {
            return dbHelper.getCartItemsBySku(sku)
        }
    }

    class ProfileRows(private val dbHelper: HoroscopeDatabaseHelper) {
        fun getProfile(userId: Long): UserVarients = dbHelper.getUserById(userId)
    }

    companion object {
        /** The sum of the items' amounts. */
        @JvmStatic
        fun getCartValue(viewModel: ProductCartViewModel, cartItems: List<*>): Double {
            var total = 0.0
            for (item in cartItems) total += (item as CartDataModel).amount.toDouble()
            return total
        }

        @JvmStatic
        fun trackCouponEvent(viewModel: ProductCartViewModel, couponCode: String, status: String, amount: Double, itemCount: String) {
            TrackCouponEventTask(itemCount, status, amount, couponCode, viewModel, "coupon_" + status.lowercase().replace(' ', '_')).execute()
        }
    }

    /**
     * The wallet balance (getCartDetails) stored as the user's reward points: true once stored, false
     * when it can't be had.
     */
    fun syncRewardPoints(): LiveData<Boolean> = MediatorLiveData<Boolean>().also { synced ->
        synced.addSource(getCartDetails()) {
            if (it.status == Status.SUCCESS) SharedPreferenceMethods.setToSharedPreference(context, "reward_points", it.data)
            synced.value = it.status == Status.SUCCESS
        }
    }

    /** The cart's rows for one SKU (the coupon calculations price their offer from them). */
    fun getSkuDetails(sku: String): LiveData<Resource<List<CartDataModel>>> {
        val result = MutableLiveData<Resource<List<CartDataModel>>>()
        CoroutineScope(Dispatchers.IO).launch { result.postValue(Resource(Status.SUCCESS, cartDatabase().getCartItemsByProductId(sku), null)) }
        return result
    }
}
