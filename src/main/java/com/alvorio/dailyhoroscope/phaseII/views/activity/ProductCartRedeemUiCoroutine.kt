/*
 * Switches the product cart to its redeemed-points state, showing the redeemed amount, its
 * controls, and the reward and checkout areas.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity

import android.view.View
import com.alvorio.horoscope.bengali.R

fun applyRedeemUI(activity: ProductCartActivity, cashback: Double) {
    activity.couponBinding.btnApplyCashback.visibility = View.GONE
    activity.couponBinding.btnCashbackPoints.visibility = View.VISIBLE
    activity.couponBinding.imgRewardClose.visibility = View.VISIBLE
    activity.couponBinding.txtRedeemed.text =
        String.format(activity.getString(R.string.points_redeemed), cashback)

    activity.payableBinding.redeemContainer.visibility = View.VISIBLE
    // Unlike the coupon path, the amount is joined unformatted, so 5.0 shows as the currency
    // symbol followed by 5.0.
    val discountAmount = activity.viewModel.currencySymbol + cashback
    activity.payableBinding.txtRewardAmount.text = discountAmount
    activity.payableBinding.rewardLayout.visibility = View.VISIBLE
    activity.payableBinding.checkoutContainer.visibility = View.VISIBLE
}
