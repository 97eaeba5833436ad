/*
 * Puts the cart's reward-coupon panel into its no-points state. The apply-cashback button shows,
 * the points button and close icon hide, and the redeem label is formatted with 0. If
 * rewardCouponBinding is null, every step is skipped.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity

import android.view.View
import com.alvorio.horoscope.bengali.R

class NoPointsRedeemUiCoroutine(private val activity: CartActivity) {
    fun run() {
        activity.apply {
            rewardCouponBinding?.btnApplyCashback?.visibility = View.VISIBLE
            rewardCouponBinding?.btnCashbackPoints?.visibility = View.GONE
            rewardCouponBinding?.imgRewardClose?.visibility = View.GONE
            rewardCouponBinding?.txtApplyPoints?.text =
                String.format(getString(R.string.redeem_points), "0")
        }
    }
}
