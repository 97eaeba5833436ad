/*
 * Resets launcher-time state: it enables connection monitoring, clears the selected service
 * fields, resets OPTED_PROFILE to 0 and drops the stored paymentStartedFrom entry.
 */
package com.alvorio.dailyhoroscope.phaseII.viewmodel

import com.alvorio.dailyhoroscope.data.preference.SharedPreferenceMethods
import com.alvorio.dailyhoroscope.data.utilities.ConnectionStateMonitor
import com.alvorio.dailyhoroscope.model.UserVarients
import com.alvorio.dailyhoroscope.presenter.CurrentSelectedStaticVariables

suspend fun LauncherViewModel.miscellaneousCoroutine() {
    // A failure to enable monitoring is only logged, so the reset below still runs.
    try { ConnectionStateMonitor().enable(context) } catch (e: Exception) { e.printStackTrace() }
    try {
        // The four service fields are cleared only when serviceId is non-empty, and an exception
        // stops the remaining resets.
        if (!CurrentSelectedStaticVariables.serviceId.equals("")) {
            CurrentSelectedStaticVariables.serviceId = ""
            CurrentSelectedStaticVariables.serviceName = ""
            CurrentSelectedStaticVariables.servicePrice = ""
            CurrentSelectedStaticVariables.serviceSku = ""
        }
        UserVarients.OPTED_PROFILE = 0L
        SharedPreferenceMethods.removeSharedPreference(context, "paymentStartedFrom")
    } catch (e: Exception) { return }
}
