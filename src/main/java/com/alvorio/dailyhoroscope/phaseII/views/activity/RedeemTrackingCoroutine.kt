/*
 * Reports a "Redeem now" click on the reward screen through the app's event tracker; the call runs
 * directly, with no coroutine launched.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity

import com.alvorio.dailyhoroscope.view.helper.MoEngageEventTracker

class RedeemTrackingCoroutine(private val activity: RewardPointActivity) {
    fun track() {
        MoEngageEventTracker.setButtonClickActions(
            activity,
            "Redeem now",
            "Reward UI screen",
            "Home page(Reports tab)",
            "N/A"
        )
    }
}
