/*
 * Sends the CartActivity's wallet total, then its cashback total with cashbackDetails, to
 * MoEngageEventTracker, each first rounded to at most two decimals, e.g. 12.3456 becomes 12.35.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity

import com.alvorio.dailyhoroscope.phaseII.utils.AppConstants
import com.alvorio.dailyhoroscope.view.helper.MoEngageEventTracker
import kotlinx.coroutines.CoroutineScope
import java.text.DecimalFormat

/**
 * Coroutine block that reports the cart's wallet and cashback amounts to MoEngage.
 */
class CartTrackingCoroutine(val activity: CartActivity) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        MoEngageEventTracker.setTrackingWalletAmount(
            DecimalFormat("#.##", AppConstants.englishSymbols).format(activity.walletAmount).toDouble(),
            activity
        )
        MoEngageEventTracker.cashBackEvents(
            activity,
            DecimalFormat("#.##", AppConstants.englishSymbols).format(activity.cashbackAmount).toDouble(),
            0.0,
            0.0,
            activity.cashbackDetails,
            "Cashback total check"
        )
    }
}
