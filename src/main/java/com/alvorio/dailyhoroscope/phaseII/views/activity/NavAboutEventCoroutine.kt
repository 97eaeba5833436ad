/*
 * Logs a MoEngage button click for the navigation drawer's About item, passing N/A for both
 * trailing fields.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity

import com.alvorio.dailyhoroscope.view.helper.MoEngageEventTracker

class NavAboutEventCoroutine(private val activity: LauncherActivity) {
    fun run() {
        MoEngageEventTracker.setButtonClickActions(
            activity, "About", "Navigation Drawer",
            "N/A", "N/A"
        )
    }
}
