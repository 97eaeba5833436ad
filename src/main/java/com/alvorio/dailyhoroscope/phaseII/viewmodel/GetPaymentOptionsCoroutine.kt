/*
 * Rebuilds the checkout view model's cartItems list from the stored payment-option JSON, with one
 * entry for each comma-separated card name in the first element of payment_options.
 */
package com.alvorio.dailyhoroscope.phaseII.viewmodel

import com.alvorio.dailyhoroscope.presenter.StaticMethods
import kotlinx.coroutines.CoroutineScope
import org.json.JSONException
import org.json.JSONObject

class GetPaymentOptionsCoroutine(private var viewModel: CheckoutViewModel) : suspend (CoroutineScope) -> Unit {

     override suspend operator fun invoke(scope: CoroutineScope){
        // Clearing first means that a JSONException inside the try leaves the list empty instead
        // of holding the previous entries.
        viewModel.cartItems.clear()
        val payConfig = JSONObject(StaticMethods.getPaymentOption(viewModel.context).toString())
        try {
            val payDetail =
                payConfig.getJSONArray("payment_options").getJSONObject(0)
            // The string is split on commas with no trimming, so "a, b" yields "a" and " b".
            val paymentDetail: Array<String> =
                payDetail.getString("payment_card").split(",".toRegex())
                    .toTypedArray()
            viewModel.cartItems.addAll(listOf(*paymentDetail))
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

}
