/*
 * Shows the login loader view; nothing happens if the binding or loader is null.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity.user

import android.view.View

internal fun showLoginLoader(activity: LoginActivity) {
    activity.detailsBinding?.loginLoader?.visibility = View.VISIBLE
}
