/*
 * Starts a subscription status check through CouponCodeRedemption, passing
 * LauncherViewModel.onSubscriptionStatusChecked as the callback that receives the outcome.
 */
package com.alvorio.dailyhoroscope.phaseII.viewmodel

import com.alvorio.dailyhoroscope.view.helper.CouponCodeRedemption

class CouponSubscriptionCheckCoroutine(private val viewModel: LauncherViewModel) {
     fun execute() {

        val couponCodeRedemption = CouponCodeRedemption(viewModel::onSubscriptionStatusChecked, viewModel.context)
        couponCodeRedemption.checkSubscriptionStatus()
    }
}
