/*
 * Logs a Support click from the navigation drawer through MoEngageEventTracker, with the same
 * argument pattern as the purchase-history event and only the labels changed.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity

import com.alvorio.dailyhoroscope.view.helper.MoEngageEventTracker

class SupportCoroutine(private val activity: LauncherActivity) {
        suspend fun run() {
            MoEngageEventTracker.setButtonClickActions(
                activity,
                "Support",
                "Navigation Drawer",
                "Support",
                "N/A"
            )
        }

}
