/*
 * Builds a form-style parameter string for an order, posts it to a checksum endpoint through
 * JSONParser, and publishes the returned checksum hash through checksumData. It also stores the
 * returned order id in shared preferences. run() finishes only after makeHttpRequest has returned
 * its result.
 */
package com.alvorio.dailyhoroscope.phaseII.viewmodel

import androidx.lifecycle.MutableLiveData

import com.alvorio.dailyhoroscope.data.preference.SharedPreferenceMethods
import com.alvorio.dailyhoroscope.phaseII.utils.Resource
import com.alvorio.dailyhoroscope.phaseII.utils.Status
import com.alvorio.dailyhoroscope.view.consultancy.paytm.JSONParser

import org.json.JSONException

class GenerateCheckSumCoroutine constructor(
    private val orderId: String,
    private val viewModel: PaytmViewModel,
    private val customerId: String,
    private val amount: String,
    private val checksumData: MutableLiveData<Resource<String>>,
) {
    fun run() {

        val callBackUrl = "https://securegw.paytm.in/theia/paytmCallback?ORDER_ID=$orderId"
        // Values are appended as given, without encoding. Each one must already be form-safe,
        // because an & or = inside customerId, amount or the token would start a new field.
        val builder = StringBuilder()
        builder.append("MID=${"YOUR_PAYTM_MERCHANT_ID"}&ORDER_ID=$orderId")
        builder.append("&CUST_ID=$customerId")
        builder.append("&CHANNEL_ID=${"WAP"}")
        builder.append("&TXN_AMOUNT=$amount")
        builder.append("&WEBSITE=${"horoscopeapp"}")
        // The EMAIL parameter is filled from viewModel.authToken, not an email address.
        builder.append("&EMAIL=")
        builder.append(viewModel.authToken)
        builder.append("&CALLBACK_URL=$callBackUrl")
        builder.append("&INDUSTRY_TYPE_ID=${"Retail"}")

        val getChecksumUrl = "https://apps.horoscopeapp.example/consultancy/Paytm_checksum/generateChecksum.php"
        val jsonObject = JSONParser(viewModel.appContext).makeHttpRequest(
            getChecksumUrl,
            "POST",
            builder.toString()
        )

        // A null response posts nothing, so observers of checksumData keep whatever value they
        // last had.
        if (jsonObject != null) {
            try {
                // A missing key gives an empty string rather than an error, so SUCCESS can carry
                // an empty hash. Only a failing getString reaches the catch.
                val checksumHash =
                    if (jsonObject.has("CHECKSUMHASH")) jsonObject.getString("CHECKSUMHASH") else ""
                val transactionId =
                    if (jsonObject.has("ORDER_ID")) jsonObject.getString("ORDER_ID") else ""

                // The value is overwritten on every successful parse, even with an empty string
                // when ORDER_ID is absent.
                SharedPreferenceMethods.setToSharedPreference(
                    viewModel.appContext,
                    "payTm_taxid",
                    transactionId
                )
                checksumData.postValue(
                    Resource(
                        status = Status.SUCCESS,
                        data = checksumHash,
                        message = null
                    )
                )
            } catch (e: JSONException) {
                checksumData.postValue(
                    Resource(
                        status = Status.ERROR,
                        data = null,
                        message = e.toString()
                    )
                )
            }
        }
    }
}
