/*
 * Records a Google login chosen from the language selection screen. The same event goes to three
 * analytics services: Firebase through the activity's tracker, then MoEngage and Smartlook. The
 * MoEngage and Smartlook calls receive identical arguments.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity

import com.alvorio.dailyhoroscope.view.helper.FirebaseTracker
import com.alvorio.dailyhoroscope.view.helper.MoEngageEventTracker
import com.alvorio.dailyhoroscope.view.helper.SmartlookEventTracker
import com.alvorio.horoscope.bengali.R

fun googleLoginTracking(activity: ChangeLanguageActivity){
    activity.tracker.track(
        activity, FirebaseTracker.MCA_CLICK,
        "add",
        "scr_birth_details")
    MoEngageEventTracker.setLoginAction(activity,"Language Selection",activity.getString(R.string.txt_login_google),
        "Existing user", "Google_Login","")
    // This takes the same arguments as the MoEngage call above, so both services get matching
    // login events.
    SmartlookEventTracker.trackLoginAction(activity,"Language Selection",activity.getString(R.string.txt_login_google),
        "Existing user", "Google_Login","")
}
