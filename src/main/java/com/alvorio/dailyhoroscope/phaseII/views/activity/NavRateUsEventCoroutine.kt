/*
 * Logs a MoEngage button click for the navigation drawer's Rate Us item, passing N/A for both
 * trailing fields.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity

import com.alvorio.dailyhoroscope.view.helper.MoEngageEventTracker

class NavRateUsEventCoroutine(private val activity: LauncherActivity) {
    fun run() {
        MoEngageEventTracker.setButtonClickActions(
            activity, "Rate Us", "Navigation Drawer",
            "N/A", "N/A"
        )
    }
}
