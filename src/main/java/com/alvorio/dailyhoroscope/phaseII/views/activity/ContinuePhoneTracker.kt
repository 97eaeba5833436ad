/*
 * Reports a tap on the Continue button of the checkout phone form to both trackers: MoEngage gets
 * "Continue" on "scr_checkout", and Firebase gets MCA_CONTINUE_PHONE through the activity's shared
 * firebaseTracker.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity

import com.alvorio.dailyhoroscope.view.helper.FirebaseTracker
import com.alvorio.dailyhoroscope.view.helper.MoEngageEventTracker

class ContinuePhoneTracker(private val activity: CheckoutActivity) {

    fun track() {
        MoEngageEventTracker.setButtonClickActions(activity, "Continue", "scr_checkout", "", "")
        val values = arrayOf("Continue", "scr_checkout")

        activity.firebaseTracker.track(activity, FirebaseTracker.MCA_CONTINUE_PHONE, values)
    }
}
