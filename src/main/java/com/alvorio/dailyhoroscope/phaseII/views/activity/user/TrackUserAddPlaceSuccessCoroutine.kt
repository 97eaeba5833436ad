/*
 * Sends MoEngageEventTracker a place of birth "Success" event for the User Add Screen; it does not
 * switch threads itself.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity.user

import com.alvorio.dailyhoroscope.view.helper.MoEngageEventTracker

internal fun trackUserAddPlaceSuccess(activity: UserAddActivity) {
    MoEngageEventTracker.setFieldViewActionsForReg(
            activity,
            "User Add Screen",
            "Place of birth",
            "Success"
    )
}
