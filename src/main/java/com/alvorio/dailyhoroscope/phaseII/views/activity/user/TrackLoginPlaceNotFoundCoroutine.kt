/*
 * Records a "Place not found error" for the login screen's place of birth field with both
 * MoEngageEventTracker and SmartlookEventTracker, one after the other; it does not switch threads
 * itself.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity.user

import com.alvorio.dailyhoroscope.view.helper.MoEngageEventTracker
import com.alvorio.dailyhoroscope.view.helper.SmartlookEventTracker

internal fun trackLoginPlaceNotFound(activity: LoginActivity) {
    MoEngageEventTracker.setFieldViewActionsForReg(
            activity,
            "Login user add",
            "Place of birth",
            "Place not found error"
    )
    SmartlookEventTracker.trackProfileFieldView(
            activity,
            "Place not found error"
    )
}
