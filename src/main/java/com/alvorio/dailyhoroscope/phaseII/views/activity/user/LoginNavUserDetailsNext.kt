/*
 * Reports a tap on Next in the login name step, leading to login user details, to MoEngage and
 * Smartlook with identical arguments.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity.user

import com.alvorio.dailyhoroscope.view.helper.MoEngageEventTracker
import com.alvorio.dailyhoroscope.view.helper.SmartlookEventTracker
import kotlinx.coroutines.CoroutineScope

class LoginNavUserDetailsNext(private val activity: LoginActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The trailing argument is empty in both calls.
        MoEngageEventTracker.setButtonClickActions(activity, "Next", "Login name", "Login user details", "")
        SmartlookEventTracker.trackButtonAction(activity, "Next", "Login name", "Login user details", "")
    }

}
