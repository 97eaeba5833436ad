/*
 * Logs a MoEngage button click for the drawer's Settings item. Unlike the other drawer events, its
 * fourth argument is Settings.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity

import com.alvorio.dailyhoroscope.view.helper.MoEngageEventTracker

class NavSettingsEventCoroutine(private val activity: LauncherActivity) {
    fun run() {
        MoEngageEventTracker.setButtonClickActions(
            activity, "Settings", "Navigation Drawer",
            "Settings", "N/A"
        )
    }
}
