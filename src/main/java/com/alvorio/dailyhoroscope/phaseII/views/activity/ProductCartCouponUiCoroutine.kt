/*
 * Switches the product cart to its applied-coupon state, showing the code, its controls, and the
 * payable, reward and checkout areas.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity

import android.view.View
import com.alvorio.dailyhoroscope.phaseII.utils.AppConstants
import java.text.DecimalFormat

fun applyCouponUI(activity: ProductCartActivity, code: String, discount: Double) {
    activity.couponBinding.btnApplyCoupon.visibility = View.GONE
    activity.couponBinding.btnCouponPoints.visibility = View.VISIBLE
    activity.couponBinding.imgCouponClose.visibility = View.VISIBLE
    activity.couponBinding.txtCoupon.text = code
    activity.payableBinding.pointsContainer.visibility = View.VISIBLE
    // Formats with at most two decimals and no trailing zeros, so 12.5 shows as 12.5 and 10.0 as
    // 10, then prefixes the currency symbol.
    val discountAmount = activity.viewModel.currencySymbol + DecimalFormat(
        "#.##",
        AppConstants.englishSymbols
    ).format(discount)
    activity.payableBinding.txtPayable.text = discountAmount
    activity.payableBinding.rewardLayout.visibility = View.VISIBLE
    activity.payableBinding.checkoutContainer.visibility = View.VISIBLE
}
