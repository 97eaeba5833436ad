/*
 * Switches the cart's reward panel into its coupon-applied state and shows the coupon row, summary
 * row and total row with the discount amount.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity

import android.view.View
import com.alvorio.dailyhoroscope.phaseII.utils.AppConstants
import java.text.DecimalFormat

/**
 * The apply button is hidden and the points and close controls are shown, so the panel reflects an
 * applied coupon.
 */
fun cartCouponUiUpdater(activity: CartActivity, couponName: String, couponAmount: Double){
    // The pattern keeps at most two decimals and drops trailing zeros, so 40.0 shows as "40", 12.5
    // as "12.5" and 3.456 as "3.46".
    val df = DecimalFormat("#.##", AppConstants.englishSymbols)
    activity.rewardCouponBinding!!.btnApplyCoupon.visibility = View.GONE
    activity.rewardCouponBinding!!.btnCouponPoints.visibility = View.VISIBLE
    activity.rewardCouponBinding!!.imgCouponClose.visibility = View.VISIBLE
    activity.rewardCouponBinding!!.txtCoupon.text = couponName
    activity.cartRedeemBinding!!.couponRow.visibility = View.VISIBLE
    activity.cartRedeemBinding!!.couponAmount.text = activity.cartViewModel.currencySymbol + df.format(couponAmount)
    activity.cartRedeemBinding!!.summaryRow.visibility = View.VISIBLE
    activity.cartRedeemBinding!!.totalRow.visibility = View.VISIBLE
}
