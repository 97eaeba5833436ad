/*
 * Logs one MoEngage field event for a place-of-birth lookup on the edit screen that found nothing;
 * the places callback runs it on the IO dispatcher.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity.user

import com.alvorio.dailyhoroscope.view.helper.MoEngageEventTracker

class UserEditPlaceErrorAction(
    private val activity: UserEditActivity,
) : () -> Unit {
    override fun invoke() {
        MoEngageEventTracker.setFieldViewActionsForReg(
            activity, "User edit Screen", "Place of birth",
            "Place not found error",
        )
    }
}
