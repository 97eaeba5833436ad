/*
 * Logs a successful place-of-birth field view on the login user-add form to MoEngage and
 * Smartlook, run as a suspend lambda that ignores its scope.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity.user

import com.alvorio.dailyhoroscope.view.helper.MoEngageEventTracker
import com.alvorio.dailyhoroscope.view.helper.SmartlookEventTracker
import kotlinx.coroutines.CoroutineScope

class LoginCreateIntentSuccess(private val activity: LoginActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        MoEngageEventTracker.setFieldViewActionsForReg(activity, "Login user add", "Place of birth", "Success")
        SmartlookEventTracker.trackProfileFieldView(activity, "Success")
    }
}
