/*
 * Records the save-and-continue click on the login birth-details screen. It sends one Firebase
 * event, then sends the same login action to both MoEngage and Smartlook, with the last two fields
 * chosen by how the user signed in.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity.user

import com.alvorio.dailyhoroscope.view.helper.FirebaseTracker
import com.alvorio.dailyhoroscope.view.helper.MoEngageEventTracker
import com.alvorio.dailyhoroscope.view.helper.SmartlookEventTracker

class LoginDataSaveAction(
    private val activity: LoginActivity,
) {
    fun run() {
        activity.firebaseTracker.track(
            activity,
            FirebaseTracker.MCA_CLICK,
            "add", "scr_birth_details",
        )
        // Any other login source, including null, takes the else branch with "Login data entry"
        // and a blank final field.
        if (activity.loginSource == "google_signIn") {
            MoEngageEventTracker.setLoginAction(
                activity, "Login user add", "Save and continue", "New user",
                "Google_Login", "Language Selection",
            )
            SmartlookEventTracker.trackLoginAction(
                activity, "Login user add", "Save and continue", "New user",
                "Google_Login", "Language Selection",
            )
        } else {
            MoEngageEventTracker.setLoginAction(
                activity, "Login user add", "Save and continue", "New user",
                "Login data entry", "",
            )
            SmartlookEventTracker.trackLoginAction(
                activity, "Login user add", "Save and continue", "New user",
                "Login data entry", "",
            )
        }
    }
}
