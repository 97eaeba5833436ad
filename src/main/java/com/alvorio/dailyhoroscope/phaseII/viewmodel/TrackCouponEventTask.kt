/*
 * Sends one analytics event, named by the caller, with a Bundle built from Firebase Analytics
 * parameter keys: affiliation, transaction id, order value and coupon. Currency is always reported
 * as INR whatever value holds, and the campaign slot carries the user's name from StaticMethods.
 */
package com.alvorio.dailyhoroscope.phaseII.viewmodel

import android.os.Bundle
import com.alvorio.dailyhoroscope.presenter.StaticMethods
import com.google.firebase.analytics.FirebaseAnalytics

class TrackCouponEventTask(
    private val affiliation: String,
    private val transactionId: String,
    private val value: Double,
    private val coupon: String,
    private val viewModel: ProductCartViewModel,
    private val eventName: String
) {

    fun execute() {
        val bundle = Bundle().apply {
            putString(FirebaseAnalytics.Param.AFFILIATION, affiliation)
            putString(FirebaseAnalytics.Param.CURRENCY, "INR")
            putString(FirebaseAnalytics.Param.TRANSACTION_ID, transactionId)
            putDouble(FirebaseAnalytics.Param.VALUE, value)
            putString(FirebaseAnalytics.Param.COUPON, coupon)
            putString(FirebaseAnalytics.Param.CAMPAIGN, StaticMethods.getUserName(viewModel.context))
        }
        viewModel.eventTracker.trackEvents(viewModel.context, eventName, bundle)
    }
}
