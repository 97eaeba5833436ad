/*
 * Reports a "My Profiles" button-click event from the navigation drawer through the event tracker
 * helper.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity

import com.alvorio.dailyhoroscope.view.helper.MoEngageEventTracker

private fun LauncherActivity.trackMyProfileSelection() {
    MoEngageEventTracker.setButtonClickActions(
        this,
        "My Profiles",
        "Navigation Drawer",
        "My Profiles",
        "N/A"
    )
}
