/*
 * Fetches the user's purchase history from the app server, stores each order in the local purchase
 * database and publishes the stored list to the orders LiveData. execute builds the request and
 * hands a listener to VolleyClientHelper. The listener parses the JSON array, turns each order
 * into a positional list of strings and saves it, checking the orders screen after every save so
 * it can stop early. SUCCESS is posted only when the whole array was stored; network errors, an
 * empty array and parse failures post ERROR.
 */
package com.alvorio.dailyhoroscope.phaseII.viewmodel

import com.android.volley.VolleyError
import com.alvorio.dailyhoroscope.data.network.VolleyClientHelper
import com.alvorio.dailyhoroscope.data.network.VolleyDataListener
import com.alvorio.dailyhoroscope.data.preference.SharedPreferenceMethods
import com.alvorio.dailyhoroscope.phaseII.utils.Resource
import com.alvorio.dailyhoroscope.phaseII.utils.Status
import com.alvorio.dailyhoroscope.phaseII.views.activity.YourOrdersActivity
import com.alvorio.dailyhoroscope.phaseII.views.activity.YourOrdersActivityHolder
import com.alvorio.dailyhoroscope.presenter.StaticMethods
import com.alvorio.dailyhoroscope.view.helper.MoEngageEventTracker
import com.alvorio.horoscope.bengali.R
import org.json.JSONArray
import java.util.regex.Pattern

class GetInitialOrderDetailsTask(private val viewModel: YourOrdersViewModel) {

    fun execute() {
        // The map allows null values, so a missing userId or email is sent as null; rt carries the
        // MD5 of the request name rather than the name itself.
        val requestParams = HashMap<String, String?>().apply {
            put("rt", StaticMethods.md5("PURCHASE_HISTORY"))
            put("user_id", viewModel.userId)
            put("email", viewModel.email)
        }
        val listener = PurchaseHistoryListener(viewModel)
        VolleyClientHelper(listener).getData(viewModel.context, "https://apps.service.example/app/appcontroller.php", requestParams)
    }

    /**
     * Callbacks from VolleyClientHelper land here, and every outcome is reported with postValue,
     * which LiveData accepts from any thread.
     */
    private class PurchaseHistoryListener(private val viewModel: YourOrdersViewModel) : VolleyDataListener {

        override fun OnErrorReturned(volleyError: VolleyError) {
            viewModel.ordersLiveData.postValue(Resource(Status.ERROR, null, ""))
        }

        override fun OnServerDataCompleted(response: String) {
            try {
                // The exact text [] means the user has no orders, and it is reported as an ERROR
                // rather than an empty SUCCESS.
                if (response != "[]") {
                    if (viewModel.purchaseDatabase.getPurchaseCount() > 0)
                        viewModel.purchaseDatabase.getAllPurchases()

                    val jsonArray = JSONArray(response)
                    var isCancelled = false
                    for (i in 0 until jsonArray.length()) {
                        val jsonObject = jsonArray.getJSONObject(i)

                        // Each order becomes thirteen entries in fixed positions; optional fields
                        // still add an empty string so that later entries keep their index.
                        val careerArray = ArrayList<String>()
                        careerArray.add(jsonObject.getString("user_id"))
                        careerArray.add(jsonObject.getString("profile_name"))
                        // dob counts as absent when the key is missing, empty or the literal text
                        // null.
                        if (jsonObject.has("dob") && jsonObject.getString("dob") != "" && jsonObject.getString("dob") != "null") {
                            careerArray.add(jsonObject.getString("dob"))
                        } else {
                            careerArray.add("")
                        }

                        careerArray.add(jsonObject.getString("report_path"))
                        careerArray.add(jsonObject.getString("order_id"))
                        careerArray.add(jsonObject.getString("product_type"))
                        if (jsonObject.has("currencyValue") && jsonObject.getString("currencyValue") != "" && jsonObject.getString(
                                "currencyValue") != "null") {
                            careerArray.add(jsonObject.getString("currencyValue"))
                        } else {
                            careerArray.add("")
                        }
                        // Status label: a product_type in neither inappProducts nor
                        // subscriptionProducts gets delivered if it is in productSkus and
                        // submitted otherwise; a product_type in either list gets delivered_inapp.
                        if (!viewModel.inappProducts.contains(jsonObject.getString("product_type")) && !viewModel.subscriptionProducts.contains(
                                jsonObject.getString("product_type"))) {
                            if (viewModel.productSkus.contains(jsonObject.getString("product_type"))) {
                                careerArray.add(viewModel.context.resources.getString(R.string.delivered))
                            } else {
                                careerArray.add(viewModel.context.resources.getString(R.string.submitted))
                            }
                        } else {
                            careerArray.add(viewModel.context.resources.getString(R.string.delivered_inapp))
                        }

                        var purchasedDate = jsonObject.getString("purchased_date")
                        // The lookbehind removes ordinal suffixes only when they follow a digit,
                        // so 21st becomes 21 while letters in month names stay, before the text
                        // goes to both date converters.
                        val pattern = Pattern.compile("(?<=\\d)(st|nd|rd|th)")
                        val matcher = pattern.matcher(purchasedDate)
                        purchasedDate = matcher.replaceAll("")

                        careerArray.add(
                            viewModel.toDisplayDateTime(purchasedDate)
                        )
                        if (jsonObject.has("product_name") && jsonObject.getString("product_name") != "" && jsonObject.getString(
                                "product_name") != "null") {
                            careerArray.add(jsonObject.getString("product_name"))
                        } else {
                            careerArray.add(
                                StaticMethods.getSkuProducts(
                                    viewModel.context, jsonObject.getString("product_type")
                                )
                            )
                        }
                        careerArray.add(
                            viewModel.toIsoDateTime(purchasedDate)
                        )

                        if (jsonObject.has("profile") && jsonObject.getString("profile") != "null") {
                            careerArray.add(jsonObject.getString("profile"))
                        } else {
                            careerArray.add("")
                        }

                        // A null currency makes !! throw, and the outer catch turns that into an
                        // ERROR post.
                        careerArray.add(viewModel.currency!!)

                        // A failed save is ignored and the loop continues; only the count check
                        // after the loop notices the missing row.
                        try {
                            viewModel.purchaseDatabase.savePurchase(careerArray)
                        } catch (e: Exception) {
                        }

                        // Stop storing orders once the orders screen is closing
                        val activity = synchronized(YourOrdersActivity.Companion) {
                            YourOrdersActivityHolder.yourOrdersActivity
                        }
                        // On exit the purchase_updated_date preference is blanked and the loop
                        // breaks, so the success branch is skipped while rows saved so far stay in
                        // the database.
                        if (activity!!.isExiting) {
                            SharedPreferenceMethods.setToSharedPreference(viewModel.context, "purchase_updated_date", "")
                            isCancelled = true
                            break
                        }
                    }
                    // Success needs every order stored: for example, 5 orders returned but only 4
                    // rows in the database posts nothing at all, neither SUCCESS nor ERROR. The
                    // preference writes that follow happen only on this path.
                    if (!isCancelled && viewModel.purchaseDatabase.getPurchaseCount() == jsonArray.length()) {
                        val array = viewModel.purchaseDatabase.getAllPurchases()
                        viewModel.ordersLiveData.postValue(Resource(Status.SUCCESS, array, null))
                        SharedPreferenceMethods.setBoolean(viewModel.context, "purchasehistorypref", true)
                        SharedPreferenceMethods.setBoolean(viewModel.context, "isUniqueConstraintRemoved", true)
                        SharedPreferenceMethods.setToSharedPreference(viewModel.context, "purchase_updated_date", StaticMethods.getCurrentPurchaseDate())
                    }
                    // This runs even after a cancel or a count mismatch and reads the first order;
                    // if that order lacks currencyValue, getString throws and the outer catch
                    // posts ERROR after any SUCCESS already posted.
                    MoEngageEventTracker.setUserAttributeLastPurchasedProduct(
                        viewModel.context,
                        jsonArray.getJSONObject(0).getString("currencyValue"),
                        jsonArray.getJSONObject(0).getString("purchased_date")
                    )
                } else {
                    viewModel.ordersLiveData.postValue(Resource(Status.ERROR, null, ""))
                }
            } catch (e: Exception) {
                // Any exception from parsing, from a missing required key read with getString, or
                // from a !! on null ends here as an ERROR with an empty message.
                viewModel.ordersLiveData.postValue(Resource(Status.ERROR, null, ""))
            }
        }
    }
}
