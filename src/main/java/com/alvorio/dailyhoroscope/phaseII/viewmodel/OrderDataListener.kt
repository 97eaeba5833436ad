/*
 * Merges a purchase-history response from a Volley request into the local purchase database. For
 * each order in the JSON array, it updates the stored row when an unreported row with the same
 * order id and product type exists. Otherwise it saves a new positional row if no stored row
 * matches at all. When the loop finishes, it posts every stored purchase as SUCCESS, sets sync
 * flags and the last-updated date in shared preferences, and sends the first order's value and
 * date to MoEngage. A request error or the exact text "[]" posts ERROR with no data, and any other
 * exception is only printed.
 */
package com.alvorio.dailyhoroscope.phaseII.viewmodel

import androidx.lifecycle.MutableLiveData
import com.android.volley.VolleyError
import com.alvorio.dailyhoroscope.data.database.PurchaseDatabaseHelper
import com.alvorio.dailyhoroscope.data.network.VolleyDataListener
import com.alvorio.dailyhoroscope.data.preference.SharedPreferenceMethods
import com.alvorio.dailyhoroscope.phaseII.model.PurchaseModel
import com.alvorio.dailyhoroscope.phaseII.utils.Resource
import com.alvorio.dailyhoroscope.phaseII.utils.Status
import com.alvorio.dailyhoroscope.presenter.StaticMethods
import com.alvorio.dailyhoroscope.view.helper.MoEngageEventTracker
import com.alvorio.horoscope.bengali.R
import org.json.JSONArray
import java.util.regex.Matcher
import java.util.regex.Pattern

/**
 * data receives the result for observers. model supplies the purchase database, the product SKU
 * sets, the currency, the date converters and the context for string resources.
 */
class OrderDataListener(
    private val data: MutableLiveData<Resource<List<PurchaseModel>>>,
    private val model: YourOrdersViewModel
) : VolleyDataListener {
    /**
     * The VolleyError is not inspected, so every request failure looks the same to observers:
     * ERROR, null data and an empty message.
     */
    override fun OnErrorReturned(error: VolleyError?) {
        data.postValue(Resource(Status.ERROR, null, ""))
    }

    override fun OnServerDataCompleted(serverData: String) {
        try {
            // Only this exact text counts as empty. An array with whitespace inside is parsed and
            // reaches the later steps.
            if (serverData == "[]") {
                data.postValue(Resource(Status.ERROR, null, ""))
            } else {
                val response = JSONArray(serverData)
                val purchase: PurchaseDatabaseHelper = model.purchaseDatabase
                // Both lists are read once before the loop. Rows saved or updated during this loop
                // are not seen when later entries of the same response are checked.
                val purchaseList: ArrayList<PurchaseModel> = purchase.getPurchasesWithoutReport()
                val purchaseSnapshot: PurchaseDatabaseHelper = model.purchaseDatabase
                val existingOrders: ArrayList<PurchaseModel> = purchaseSnapshot.getAllPurchases()
                val responseLength = response.length()
                for (index in 0 until responseLength) {
                    val responseJSONObject = response.getJSONObject(index)
                    // This list is used only by the update branch. It starts with report path,
                    // order id and product type, and the branch appends status, profile, currency
                    // and product name in that order for updatePurchase.
                    val purchaseModelList = ArrayList<String>()
                    purchaseModelList.add(responseJSONObject.getString("report_path"))
                    purchaseModelList.add(responseJSONObject.getString("order_id"))
                    purchaseModelList.add(responseJSONObject.getString("product_type"))

                    // An update happens only when an unreported stored purchase matches both the
                    // order id and the product type. An order id match with a different product
                    // type is treated as a separate purchase.
                    var shouldUpdate = false
                    if (purchaseList.isNotEmpty()) {
                        val targetOrderId = responseJSONObject.getString("order_id")
                        val targetProductType = responseJSONObject.getString("product_type")
                        shouldUpdate = purchaseList.any {
                            it.orderId == targetOrderId && it.productType == targetProductType
                        }
                    }

                    // Status is chosen by set membership, with the in-app and subscription sets
                    // checked first. A product type in both inappProducts and productSkus
                    // therefore gets delivered_inapp. A type in none of the sets gets submitted.
                    if (shouldUpdate) {
                        //modify purchase status and insert report path
                        if (responseJSONObject.getString("product_type") in model.inappProducts || responseJSONObject.getString(
                                "product_type"
                            ) in model.subscriptionProducts
                        ) {
                            purchaseModelList.add(model.context.resources.getString(R.string.delivered_inapp))
                        } else if (responseJSONObject.getString("product_type") in model.productSkus) {
                            purchaseModelList.add(model.context.resources.getString(R.string.delivered))
                        } else {
                            purchaseModelList.add(model.context.resources.getString(R.string.submitted))
                        }
                        // A missing profile or the literal text "null" becomes "". An empty string
                        // from the server passes through as "".
                        if (responseJSONObject.has("profile") && responseJSONObject.getString(
                                "profile"
                            ) != "null"
                        ) {
                            purchaseModelList.add(responseJSONObject.getString("profile"))
                        } else {
                            purchaseModelList.add("")
                        }
                        // model.currency is a val initialised to "INR", so this non-null assertion
                        // holds.
                        purchaseModelList.add(model.currency!!)

                        // When product_name is missing, empty or the text "null", the name is
                        // looked up from the product type instead.
                        if (responseJSONObject.has("product_name") && responseJSONObject.getString(
                                "product_name"
                            ) != "" && responseJSONObject.getString("product_name") != "null"
                        ) {
                            purchaseModelList.add(responseJSONObject.getString("product_name"))
                        } else {
                            purchaseModelList.add(
                                StaticMethods.getSkuProducts(
                                    model.context, responseJSONObject.getString("product_type")
                                )
                            )
                        }

                        // An update failure is ignored, and the loop moves on to the next order.
                        try {
                            model.purchaseDatabase
                                .updatePurchase(
                                    purchaseModelList,
                                    responseJSONObject.getString("order_id"),
                                    responseJSONObject.getString("product_type")
                                )
                        } catch (exception: Exception) {
                        }

                    } else {

                        //insert order into databse
                        val isAlreadyPresent = existingOrders.any { existing ->
                            existing.orderId == responseJSONObject.getString("order_id") &&
                                    existing.productType == responseJSONObject.getString("product_type")
                        }
                        // Insertion happens only when no stored purchase, with or without a
                        // report, has this order id and product type. A matching row that already
                        // has a report is left untouched.
                        if (!isAlreadyPresent) {
                            // The list order is positional for insertPurchase: user id, profile
                            // name, dob, report path, order id, product type, currency value,
                            // status, display date, product name, ISO date, profile, report language, currency.
                            val purchaseModel = ArrayList<String?>()
                            // user_id and profile_name are required. getString throws if either is
                            // absent, which ends the whole loop through the outer catch, so later
                            // orders are skipped and nothing is posted.
                            purchaseModel.add(responseJSONObject.getString("user_id"))
                            purchaseModel.add(responseJSONObject.getString("profile_name"))

                            // A missing, empty or "null" dob is stored as "".
                            if (responseJSONObject.has("dob") && responseJSONObject.getString(
                                    "dob"
                                ) != "" && responseJSONObject.getString("dob") != "null"
                            ) {
                                purchaseModel.add(responseJSONObject.getString("dob"))
                            } else {
                                purchaseModel.add("")
                            }

                            purchaseModel.add(responseJSONObject.getString("report_path"))
                            purchaseModel.add(responseJSONObject.getString("order_id"))
                            purchaseModel.add(responseJSONObject.getString("product_type"))

                            // Unlike dob, an empty currencyValue is kept as it is; only a missing
                            // value or the text "null" becomes "".
                            if (responseJSONObject.has("currencyValue") && responseJSONObject.getString(
                                    "currencyValue"
                                ) != "null"
                            ) {
                                purchaseModel.add(responseJSONObject.getString("currencyValue"))
                            } else {
                                purchaseModel.add("")
                            }

                            // This is the same status rule as in the update branch, so new and
                            // updated rows get the same status for a given product type.
                            if (responseJSONObject.getString(
                                    "product_type"
                                ) in model.inappProducts || responseJSONObject.getString(
                                    "product_type"
                                ) in model.subscriptionProducts
                            ) {
                                purchaseModel.add(
                                    model.context.resources.getString(
                                        R.string.delivered_inapp
                                    )
                                )
                            } else if (responseJSONObject.getString("product_type") in model.productSkus) {
                                purchaseModel.add(model.context.resources.getString(R.string.delivered))
                            } else {
                                purchaseModel.add(
                                    model.context.resources.getString(R.string.submitted)
                                )
                            }

                            // purchased_date is required here; its absence aborts the loop like
                            // the other required keys.
                            val purchasedDate =
                                responseJSONObject.getString("purchased_date")
                            // strip ordinal suffixes from the day number (1st, 2nd, ...)
                            val matcher: Matcher =
                                Pattern.compile("(?<=\\d)(st|nd|rd|th)").matcher(purchasedDate)
                            // The look-behind only removes suffixes that follow a digit, so "21st"
                            // becomes "21" while letters inside words such as "August" stay
                            // intact. Without this step, the "d" day pattern in the date parsers
                            // would fail.
                            val clearDate = matcher.replaceAll("")

                            // If the cleaned text does not match the expected input pattern, the
                            // converter returns it unchanged, so this column can hold the server's
                            // own wording.
                            purchaseModel.add(model.toDisplayDateTime(clearDate))

                            if (responseJSONObject.has("product_name") && responseJSONObject.getString(
                                    "product_name"
                                ) != "" && responseJSONObject.getString(
                                    "product_name"
                                ) != "null"
                            ) {
                                purchaseModel.add(responseJSONObject.getString("product_name"))
                            } else {
                                purchaseModel.add(
                                    StaticMethods.getSkuProducts(
                                        model.context, responseJSONObject.getString(
                                            "product_type"
                                        )
                                    )
                                )
                            }

                            // This falls back to the cleaned text when parsing fails, just like
                            // the display date.
                            purchaseModel.add(
                                model.toIsoDateTime(clearDate)
                            ) // Add the parsed date as the 11th element
                            if (responseJSONObject.has("profile") && responseJSONObject.getString(
                                    "profile"
                                ) != "null"
                            ) {
                                purchaseModel.add(responseJSONObject.getString("profile"))
                            } else {
                                purchaseModel.add("")
                            }
                            // The row records the app's language code at sync time, not a value
                            // sent by the server.
                            purchaseModel.add(StaticMethods.getLanguageCode(model.context))
                            purchaseModel.add(model.currency!!)
                            // A save failure is ignored, so the order is simply missing from the
                            // list posted below.
                            try {
                                model.purchaseDatabase.savePurchase(
                                    purchaseModel as ArrayList<String>
                                )
                            } catch (e: Exception) {
                            }
                        }
                    }
                }
                // The whole table is re-read, so the posted list includes these updates and
                // inserts as well as stored rows absent from this response.
                val psList: List<PurchaseModel> = model.purchaseDatabase.getAllPurchases()
                val dbStatusResource = Resource(Status.SUCCESS, psList, null)
                data.postValue(dbStatusResource)
                // These flags are set only when the loop finished without an exception.
                SharedPreferenceMethods.setBoolean(
                    model.context, "purchasehistorypref", true
                )
                SharedPreferenceMethods.setBoolean(
                    model.context, "isUniqueConstraintRemoved", true
                )
                // This date is sent back as last_updated_date in the next PURCHASE_HISTORY request
                // built by YourOrdersViewModel.
                SharedPreferenceMethods.setToSharedPreference(
                    model.context,
                    "purchase_updated_date",
                    StaticMethods.getCurrentPurchaseDate()
                )
                // Only the first order of the response is used. A missing currencyValue or
                // purchased_date throws here, after SUCCESS has already been posted, and the
                // exception is only printed.
                MoEngageEventTracker.setUserAttributeLastPurchasedProduct(
                    model.context, response.getJSONObject(0).getString("currencyValue"),
                    response.getJSONObject(0).getString("purchased_date")
                )

            }
        } catch (exception: Exception) {
            // On this path the LiveData receives no new value, so observers keep whatever they had
            // before.
            exception.printStackTrace()
        }
    }


}
