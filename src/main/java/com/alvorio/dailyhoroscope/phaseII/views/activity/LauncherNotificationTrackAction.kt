/*
 * Logs two MCA_NOTIFICATION events for a daily notification from the app, a click and then a
 * consumed. This happens only when type is "4"; any other type logs nothing.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity

import com.alvorio.dailyhoroscope.view.helper.FirebaseTracker

class LauncherNotificationTrackAction(private val activity: LauncherActivity, private val type: String) {
    fun execute() {
        if (type == "4") {
            val eventValue = arrayOf("app", "click", "", "daily_notification")
            activity.firebaseTracker.track(activity, FirebaseTracker.MCA_NOTIFICATION, eventValue)
            val eventValue2 = arrayOf("app", "consumed", "", "daily_notification")
            activity.firebaseTracker.track(activity, FirebaseTracker.MCA_NOTIFICATION, eventValue2)
        }
    }
}
