/*
 * Records a Share click from the Navigation Drawer through MoEngageEventTracker, with N/A for both
 * remaining fields.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity

import com.alvorio.dailyhoroscope.view.helper.MoEngageEventTracker

class ShareEventTracker(private val activity: LauncherActivity) {
    fun run() {
        MoEngageEventTracker.setButtonClickActions(activity, "Share", "Navigation Drawer", "N/A", "N/A")
    }
}
