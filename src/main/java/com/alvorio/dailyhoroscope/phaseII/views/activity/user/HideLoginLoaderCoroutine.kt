/*
 * Hides the login loader view; nothing happens if the binding or loader is null.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity.user

import android.view.View

internal fun hideLoginLoader(activity: LoginActivity) {
    activity.detailsBinding?.loginLoader?.visibility = View.GONE
}
