/*
 * Leaves the loading state on the cart screen. It shows the content, the app bar and the footer,
 * and hides the progress layout.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity

import android.view.View
import com.google.android.material.appbar.AppBarLayout

class ProgressDismissAction(private val activity: CartActivity) {
    operator fun invoke() {

        activity.binding!!.contentLayout.visibility = View.VISIBLE
        (activity.toolbarBinding!!.senderId as AppBarLayout).visibility = View.VISIBLE
        // These are exactly the views that ProgressVisibleAction toggles, set to the opposite
        // visibility, so the two calls can alternate.
        activity.binding!!.progressLayout.visibility = View.GONE
        activity.retryBinding!!.footerLayout.visibility = View.VISIBLE
        activity.retryBinding!!.footerDetails.visibility = View.VISIBLE
    }
}
