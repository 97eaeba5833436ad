/*
 * Reports the wallet balance and the redeemed cashback to MoEngage under the label "Cashback total
 * check". Both amounts are rounded to at most two decimals, and the maximum-redeemable and third
 * figures are sent as 0.0.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity

import com.alvorio.dailyhoroscope.phaseII.utils.AppConstants
import com.alvorio.dailyhoroscope.view.helper.MoEngageEventTracker
import java.text.DecimalFormat

class CashbackTotalCheckAction(private val activity: ProductCartActivity) {
    operator fun invoke() {

        val decimalFormatSymbols = AppConstants.englishSymbols
        val df3 = DecimalFormat("#.##", decimalFormatSymbols)
        MoEngageEventTracker.setTrackingWalletAmount(df3.format(activity.walletBalance).toDouble(), activity)

        val df = DecimalFormat("#.##", decimalFormatSymbols)
        MoEngageEventTracker.cashBackEvents(
            activity,
            df.format(activity.redeemAmount).toDouble(),
            0.0,
            0.0,
            activity.payableAmount,
            "Cashback total check"
        )
    }
}
