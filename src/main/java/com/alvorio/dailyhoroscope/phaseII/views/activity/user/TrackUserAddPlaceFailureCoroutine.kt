/*
 * Sends MoEngageEventTracker a place of birth failure event for the User Add Screen; it does not
 * switch threads itself.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity.user

import com.alvorio.dailyhoroscope.view.helper.MoEngageEventTracker

internal fun trackUserAddPlaceFailure(activity: UserAddActivity) {
    MoEngageEventTracker.setFieldViewActionsForReg(
            activity,
            "User Add Screen",
            "Place of birth",
            "Place not ")
}
