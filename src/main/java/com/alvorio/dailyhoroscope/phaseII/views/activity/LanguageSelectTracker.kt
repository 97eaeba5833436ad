/*
 * Reports a "Select Language" button click from the navigation drawer through the app's event
 * tracker, using the launcher activity as context.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity

import com.alvorio.dailyhoroscope.view.helper.MoEngageEventTracker

class LanguageSelectTracker(private val activity: LauncherActivity) {
    fun track() {
        MoEngageEventTracker.setButtonClickActions(
            activity,
            "Language",
            "Navigation Drawer",
            "Select Language",
            "N/A"
        )
    }
}
