/*
 * Same effect as LoginHideProgressBar: hides the login update progress bar for any Resource,
 * including null, without reading it.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity.user

import android.view.View
import com.alvorio.dailyhoroscope.phaseII.utils.Resource

internal class LoginHideProgressBarAlt(private val activity: LoginActivity) : Function1<Resource<*>?, Unit> {
    override fun invoke(it: Resource<*>?) {
        activity.layoutBinding!!.progressUpdate.visibility =
            View.GONE
    }
}
