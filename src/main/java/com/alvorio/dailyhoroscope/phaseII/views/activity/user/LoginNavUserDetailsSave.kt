/*
 * Reports the Save and continue tap on the login user-add form, which leads to the home page, to
 * MoEngage and Smartlook.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity.user

import com.alvorio.dailyhoroscope.view.helper.MoEngageEventTracker
import com.alvorio.dailyhoroscope.view.helper.SmartlookEventTracker
import kotlinx.coroutines.CoroutineScope

class LoginNavUserDetailsSave(private val activity: LoginActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Both calls share the same arguments, ending with N/A.
        MoEngageEventTracker.setButtonClickActions(activity, "Save and continue", "Login user add", "Home page(Your today)", "N/A")
        SmartlookEventTracker.trackButtonAction(activity, "Save and continue", "Login user add", "Home page(Your today)", "N/A")
    }
}
