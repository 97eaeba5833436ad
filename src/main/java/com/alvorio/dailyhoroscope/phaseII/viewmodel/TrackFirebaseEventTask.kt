/*
 * Sends one caller-named analytics event carrying the cart's value, affiliation and coupon under
 * Firebase Analytics parameter keys, with currency fixed to INR and the user's name in the
 * campaign slot.
 */
package com.alvorio.dailyhoroscope.phaseII.viewmodel

import android.os.Bundle
import com.alvorio.dailyhoroscope.presenter.StaticMethods
import com.google.firebase.analytics.FirebaseAnalytics

class TrackFirebaseEventTask(
    private val value: Double,
    private val viewModel: ProductCartViewModel,
    private val affiliation: String,
    private val coupon: String,
    private val eventName: String
) {

    fun execute() {
        val bundle = Bundle().apply {
            putString(FirebaseAnalytics.Param.AFFILIATION, affiliation)
            putString(FirebaseAnalytics.Param.CURRENCY, "INR")
            // The transaction id is the fixed text Cart Activity, so events sent from here cannot
            // be told apart by transaction.
            putString(FirebaseAnalytics.Param.TRANSACTION_ID, "Cart Activity")
            putDouble(FirebaseAnalytics.Param.VALUE, value)
            putString(FirebaseAnalytics.Param.COUPON, coupon)
            putString(FirebaseAnalytics.Param.CAMPAIGN, StaticMethods.getUserName(viewModel.context))
        }
        viewModel.eventTracker.trackEvents(viewModel.context, eventName, bundle)
    }
}
