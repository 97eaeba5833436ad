package com.alvorio.dailyhoroscope.phaseII.views.activity

import android.view.View
import com.alvorio.horoscope.bengali.R

/**
 * Shows the cart UI for when there are no points to redeem.
 */
internal class NoPointsToRedeemUi(
    private val activity: ProductCartActivity
) {
    /**
     * Shows the apply-cashback button and hides the points and close controls, so the cart offers
     * nothing to redeem.
     */
    fun run() {
        activity.couponBinding!!.btnApplyCashback.visibility = View.VISIBLE
        activity.couponBinding!!.btnCashbackPoints.visibility = View.GONE
        activity.couponBinding!!.imgRewardClose.visibility = View.GONE
        // The redeemed label is filled with a literal "0" through the localized redeem_points
        // format.
        activity.couponBinding!!.txtRedeemed.text = String.format(activity.getString(R.string.redeem_points), "0")
    }
}
