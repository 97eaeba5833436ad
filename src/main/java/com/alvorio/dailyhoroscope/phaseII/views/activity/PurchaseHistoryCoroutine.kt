/*
 * Logs a Purchase History click from the navigation drawer through MoEngageEventTracker, with N/A
 * as the last argument. run does nothing else.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity

import com.alvorio.dailyhoroscope.view.helper.MoEngageEventTracker

class PurchaseHistoryCoroutine(private val activity: LauncherActivity) {
    suspend fun run() {
        MoEngageEventTracker.setButtonClickActions(
            activity,
            "Purchase History",
            "Navigation Drawer",
            "Purchase History",
            "N/A"
        )
    }
}
