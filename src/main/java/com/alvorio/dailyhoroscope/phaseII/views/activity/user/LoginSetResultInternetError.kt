/*
 * Logs an Internet error outcome for the place-of-birth field on the login user-add form to
 * MoEngage and Smartlook, ignoring the coroutine scope.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity.user

import com.alvorio.dailyhoroscope.view.helper.MoEngageEventTracker
import com.alvorio.dailyhoroscope.view.helper.SmartlookEventTracker
import kotlinx.coroutines.CoroutineScope

internal class LoginSetResultInternetError(private val activity: LoginActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        MoEngageEventTracker.setFieldViewActionsForReg(activity, "Login user add", "Place of birth", "Internet error")
        // Smartlook receives only the outcome label.
        SmartlookEventTracker.trackProfileFieldView(activity, "Internet error")
    }
}
