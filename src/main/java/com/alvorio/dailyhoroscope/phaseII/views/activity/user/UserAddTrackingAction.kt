/*
 * Sends a single MoEngage button-click event for the add-profile save-and-continue button; it
 * holds no state.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity.user

import com.alvorio.dailyhoroscope.view.helper.MoEngageEventTracker

class UserAddTrackingAction(
    private val activity: UserAddActivity,
) : () -> Unit {
    override fun invoke() {
        MoEngageEventTracker.setButtonClickActions(
            activity, "Save and continue", "Add profile",
            "Home page(Your today)", "N/A",
        )
    }
}
