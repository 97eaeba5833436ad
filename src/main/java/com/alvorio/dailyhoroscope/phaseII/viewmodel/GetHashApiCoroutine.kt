/*
 * Builds the parameter map for a hash request and sends it through VolleyClientHelper. The nested
 * GetHashListener turns the server reply into a Resource on the shared LiveData. run picks the
 * payable amount, reads sku and report language from the last cart entry, stores the transaction
 * id, then adds user, currency, agent and campaign fields. The call is asynchronous: run returns
 * before any reply, and observers of liveData later get either SUCCESS with a parsed
 * GetHashResponse or ERROR with the Volley error text.
 */
package com.alvorio.dailyhoroscope.phaseII.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.android.volley.VolleyError
import com.alvorio.dailyhoroscope.data.network.VolleyClientHelper
import com.alvorio.dailyhoroscope.data.network.VolleyDataListener
import com.alvorio.dailyhoroscope.data.preference.SharedPreferenceMethods
import com.alvorio.dailyhoroscope.phaseII.model.GetHashResponse
import com.alvorio.dailyhoroscope.phaseII.utils.Resource
import com.alvorio.dailyhoroscope.phaseII.utils.Status
import com.alvorio.dailyhoroscope.presenter.StaticMethods
import com.google.gson.Gson
import org.json.JSONArray
import org.json.JSONObject
import java.util.HashMap

internal class GetHashApiCoroutine(
    private val amount: String,
    private val viewModel: CheckoutViewModel,
    private val cartArray: JSONArray,
    private val transactionId: String,
    private val key: String,
    private val liveData: MutableLiveData<Resource<GetHashResponse>>
) {

    fun run() {
        // When validatePayment accepts the viewModel's email, the checkout is reset and the fixed
        // amount "1.00" replaces the given amount; otherwise amount passes through unchanged. This
        // value feeds amount, currencyValue and paisaamount.
        val payableAmount = viewModel.checkoutRepository.let {
            if (it.validatePayment(viewModel.email)) {
                it.resetCheckout()
                "1.00"
            } else {
                amount
            }
        }

        var productInfo = ""
        var rptLang = ""
        // Only the last cart object is read, and only when it has both rptLang and sku; otherwise
        // productInfo and rptLang stay empty. An empty array sends an empty string as
        // cart_entries, not "[]".
        val cartItems = if (cartArray.length() > 0) {
            cartArray.toString().also {
                val obj = cartArray.getJSONObject(cartArray.length() - 1)
                if (obj.has("rptLang") && obj.has("sku")) {
                    productInfo = obj.getString("sku")
                    rptLang = obj.getString("rptLang")
                }
            }
        } else {
            ""
        }

        viewModel.context.run {
            // The transaction id is written under gPayIdentification before the request; apply()
            // commits it asynchronously.
            getSharedPreferences("TRANSACTION-KEY", Context.MODE_PRIVATE).edit().apply {
                putString("gPayIdentification", transactionId)
                apply()
            }

            val defaultUserJson = StaticMethods.getDefaultUser(this).userPlaceJson
            // JSONObject and getString throw JSONException if the stored user JSON is malformed or
            // has no name field, which ends run before any request.
            val profileUser = JSONObject(defaultUserJson).getString("name")
            val params = HashMap<String, String>().apply {
                put("amount", payableAmount)
                put("txnid", transactionId)
                put("email", viewModel.email)
                put("key", key)
                put("productinfo", productInfo)
                put("currencyValue", payableAmount)
                put("currency", StaticMethods.getCurrency(this@run))
                put(
                    "conversionRate",
                    StaticMethods.getConversionRate(this@run).toString()
                )
                put("firstname", viewModel.authToken)
                put("profileUser", profileUser)
                put("udf1", productInfo)
                put("udf3", rptLang)
                put("udf4", defaultUserJson)
                put("udf2", viewModel.requestId)
                put(
                    "udf5",
                    "com.example.horoscope.bengali"
                )
                put(
                    "agent_name",
                    SharedPreferenceMethods.getFromSharedPreference(
                        this@run,
                        "agentName"
                    )
                )
                put(
                    "mobile_number",
                    SharedPreferenceMethods.getFromSharedPreference(
                        this@run,
                        "phoneNumber"
                    )
                )
                // The !! throws NullPointerException if getBoolean yields null, so a missing flag
                // stops run before the request is sent.
                put(
                    "whatsapp_check",
                    if (SharedPreferenceMethods.getBoolean(
                            this@run,
                            "is_whatsapp_permission_enabled"
                        )!!
                    ) "Y" else "N"
                )
                put(
                    "campaign_name",
                    SharedPreferenceMethods.getFromSharedPreference(
                        this@run,
                        "campaign_name"
                    )
                )
                put(
                    "rt",
                    StaticMethods.md5("GET_HASH_COMBO")
                )
                put("cart_entries", cartItems)
                // Only for the razorPay key, the amount is also sent in hundredths: "1.00" becomes
                // 100.00 as a BigDecimal, then 100.0 as a double, sent as "100.0".
                if (key == "razorPay") put(
                    "paisaamount",
                    (payableAmount.toBigDecimal() * 100.toBigDecimal())
                        .toDouble().toString()
                )
            }
            VolleyClientHelper(
                GetHashListener(liveData)
            )
                .getData(
                    this,
                    "https://apps.horoscope.example/horo/appcontroller.php",
                    params as MutableMap<String?, String>
                )
        }
    }

    /**
     * Receives the Volley callbacks and reports through postValue, which may be called off the
     * main thread. A reply is parsed with Gson into GetHashResponse and posted as SUCCESS; a
     * failure is posted as ERROR with error.toString() as the message.
     */
    class GetHashListener(private val liveData: MutableLiveData<Resource<GetHashResponse>>) :
        VolleyDataListener {
        override fun OnServerDataCompleted(response: String?) {
            val type = object : com.google.gson.reflect.TypeToken<GetHashResponse>() {}.type
            val model = Gson().fromJson<GetHashResponse>(response, type)
            liveData.postValue(Resource(Status.SUCCESS, model, null))
        }

        override fun OnErrorReturned(error: VolleyError) {
            error.printStackTrace()
            liveData.postValue(Resource(Status.ERROR, null, error.toString()))
        }
    }
}
