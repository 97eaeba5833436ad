/*
 * Switches the cart's reward panel into its points-redeemed state. It shows the redeem row,
 * summary row and total row with the redeemed value.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity

import android.view.View
import com.alvorio.horoscope.bengali.R

fun cartRedeemUiUpdater(activity: CartActivity, pointsRedeemed: Double){
    activity.rewardCouponBinding!!.btnApplyCashback.visibility = View.GONE
    activity.rewardCouponBinding!!.btnCashbackPoints.visibility = View.VISIBLE
    activity.rewardCouponBinding!!.imgRewardClose.visibility = View.VISIBLE
    // The label is filled from the points_redeemed string resource through String.format, which
    // uses the device's default locale.
    activity.rewardCouponBinding!!.txtRedeemed.text = String.format(activity.getString((R.string.points_redeemed)), pointsRedeemed)
    activity.cartRedeemBinding!!.redeemRow.visibility = View.VISIBLE
    // The value is appended through Double's toString with no DecimalFormat, so 50.0 shows as
    // "50.0".
    activity.cartRedeemBinding!!.redeemAmount.text = activity.cartViewModel.currencySymbol + pointsRedeemed
    activity.cartRedeemBinding!!.summaryRow.visibility = View.VISIBLE
    activity.cartRedeemBinding!!.totalRow.visibility = View.VISIBLE
}
