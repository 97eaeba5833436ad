/*
 * Hides the login update progress bar for any Resource, even null, without reading it.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity.user

import android.view.View
import com.alvorio.dailyhoroscope.phaseII.utils.Resource

internal class LoginHideProgressBar(private val activity: LoginActivity) : Function1<Resource<*>?, Unit> {
    override fun invoke(it: Resource<*>?) {
        // Throws if binding is null.
        activity.layoutBinding!!.progressUpdate.visibility = View.GONE
    }
}
