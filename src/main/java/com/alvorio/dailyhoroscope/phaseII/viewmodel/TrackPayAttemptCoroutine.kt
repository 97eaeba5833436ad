/*
 * Sends an MCA_CONTINUE_PAYMENT analytics event through the ProductCartViewModel's
 * firebaseTracker. It packs the constructor's value, affiliation, currency and coupon into a
 * Bundle.
 */
package com.alvorio.dailyhoroscope.phaseII.viewmodel

import android.os.Bundle
import com.alvorio.dailyhoroscope.presenter.StaticMethods
import com.alvorio.dailyhoroscope.view.helper.FirebaseTracker

internal class TrackPayAttemptCoroutine(
    private val value: Double,
    private val viewModel: ProductCartViewModel,
    private val affiliation: String,
    private val currency: String,
    private val coupon: String
) {

    fun run() {
        viewModel.apply {
            Bundle().apply {
                putString("affiliation", affiliation)
                putString("currency", currency)
                // transaction_id is always the fixed text "Cart Activity", and campaign holds the
                // user name from StaticMethods.getUserName, not a campaign value passed in.
                putString("transaction_id", "Cart Activity")
                putDouble("value", value)
                putString("coupon", coupon)
                putString("campaign", StaticMethods.getUserName(context))
            }.apply {
                firebaseTracker.trackEvents(context, FirebaseTracker.MCA_CONTINUE_PAYMENT, this)
            }
        }
    }
}
