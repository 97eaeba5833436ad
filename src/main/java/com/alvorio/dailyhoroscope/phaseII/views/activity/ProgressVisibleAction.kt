/*
 * Enters the loading state on the cart screen. It shows only the progress layout and hides the
 * content, the app bar and both footer views.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity

import android.view.View
import com.google.android.material.appbar.AppBarLayout

class ProgressVisibleAction(private val activity: CartActivity) {
    operator fun invoke() {

        activity.binding!!.contentLayout.visibility = View.GONE
        (activity.toolbarBinding!!.senderId as AppBarLayout).visibility = View.GONE
        activity.binding!!.progressLayout.visibility = View.VISIBLE
        activity.retryBinding!!.footerLayout.visibility = View.GONE
        activity.retryBinding!!.footerDetails.visibility = View.GONE
    }
}
