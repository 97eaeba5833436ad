/*
 * Logs an Internet error outcome for the place-of-birth field on the user add screen, sent to
 * MoEngage alone.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity.user

import com.alvorio.dailyhoroscope.view.helper.MoEngageEventTracker
import kotlinx.coroutines.CoroutineScope

class UserAddSetResultError(private val activity: UserAddActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        MoEngageEventTracker.setFieldViewActionsForReg(activity, "User Add Screen", "Place of birth", "Internet error")
    }
}
