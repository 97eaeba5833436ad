/*
 * Starts payment through the view model using the cart's current items, coupon data and payable
 * amount. It then logs a "Cashback applied" event with the redeemed amount rounded to two
 * decimals.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity

import com.alvorio.dailyhoroscope.phaseII.utils.AppConstants
import com.alvorio.dailyhoroscope.view.helper.MoEngageEventTracker
import java.text.DecimalFormat

class PaymentIntentCashbackAction(private val activity: ProductCartActivity) {
    operator fun invoke() {

        // The view model's own paymentState is passed back into startPayment together with a final
        // false flag. The amounts are read at this moment, so they must already reflect the
        // applied cashback.
        activity.viewModel
            .startPayment(
                activity.cartItems,
                activity.couponAmount,
                activity.totalDiscount,
                activity.couponCode,
                activity.couponDetailsJson,
                activity.payableAmount,
                activity.viewModel.paymentState,
                false
            )
        val decimalFormatSymbols = AppConstants.englishSymbols
        val df =
            DecimalFormat("#.##", decimalFormatSymbols)
        // Unlike the total-check event, maxRedeemable is sent here as the second figure, and it is
        // not rounded. For example, a redeemAmount of 49.999 is reported as 50.0.
        MoEngageEventTracker.cashBackEvents(
            activity,
            df.format(activity.redeemAmount).toDouble(),
            activity.maxRedeemable,
            0.0,
            activity.payableAmount,
            "Cashback applied"
        )
    }
}
