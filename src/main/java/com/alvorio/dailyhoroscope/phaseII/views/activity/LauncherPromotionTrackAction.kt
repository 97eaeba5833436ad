/*
 * Logs a click event and then a consumed event, both MCA_NOTIFICATION, for an fcm promotion every
 * time execute runs.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity

import com.alvorio.dailyhoroscope.view.helper.FirebaseTracker

class LauncherPromotionTrackAction(private val activity: LauncherActivity) {
    fun execute() {
        val eventValue = arrayOf("fcm", "click", "", "promotion")
        activity.firebaseTracker.track(activity, FirebaseTracker.MCA_NOTIFICATION, eventValue)
        val eventValue2 = arrayOf("fcm", "consumed", "", "promotion")
        activity.firebaseTracker.track(activity, FirebaseTracker.MCA_NOTIFICATION, eventValue2)
    }
}
