/*
 * Handles the result of a login request. On success it optionally applies user data, sets a
 * preference flag and registers the returned email with MoEngage and Smartlook. It then logs two
 * Firebase events. Every other status is ignored.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity.user

import android.os.Bundle
import com.alvorio.dailyhoroscope.data.preference.SharedPreferenceMethods
import com.alvorio.dailyhoroscope.phaseII.utils.Resource
import com.alvorio.dailyhoroscope.phaseII.utils.Status
import com.alvorio.dailyhoroscope.presenter.CurrentSelectedStaticVariables
import com.alvorio.dailyhoroscope.view.helper.FirebaseTracker
import com.alvorio.dailyhoroscope.view.helper.MoEngageEventTracker
import com.cyvazo.android.core.api.Smartlook

class LoginSuccessHandler(
    private val activity: LoginActivity,
    private val shouldSetUserData: Boolean,
) : Function1<Resource<*>, Unit> {

    override fun invoke(resource: Resource<*>) {
        when (resource.status) {
            Status.SUCCESS -> {
                if (shouldSetUserData) {
                    // A null language code is passed as an empty string.
                    activity.setUserData(CurrentSelectedStaticVariables.languageCode ?: "")
                }
                SharedPreferenceMethods.setBoolean(activity, "moengageuserid", true)
                // The success payload is taken as the email and may be null; MoEngage gets it only
                // when there is one, Smartlook gets it as it is.
                val email = resource.data as String?
                if (email != null) MoEngageEventTracker.setUniqueId(activity, email)
                // Any exception from Smartlook is swallowed, so the Firebase events below still
                // fire.
                try {
                    Smartlook.instance.user.identifier = email
                } catch (_: Exception) {
                }
                val bundle = Bundle()
                bundle.putString("item_name", "email_received_db")
                // Skipped without error when firebaseAnalytics is null.
                activity.firebaseAnalytics?.logEvent("email_received_db", bundle)
                activity.firebaseTracker.track(
                    activity,
                    FirebaseTracker.MCA_SET,
                    "profile", "scr_my_profiles", "none", "add",
                )
            }
            else -> {}
        }
    }
}
