/*
 * Ends the coupon list's loading state by showing the content, container and app bar and removing
 * the progress bar; both bindings must be non-null.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity

import android.view.View

internal class CouponListProgressDismiss(private val activity: CouponListActivity) {
    fun run() {
        activity.contentBinding!!.contentLayout.visibility = View.VISIBLE
        activity.contentBinding!!.containerLayout.visibility = View.VISIBLE
        activity.toolbarBinding!!.appBarLayout.visibility = View.VISIBLE
        activity.contentBinding!!.progressBar.visibility = View.GONE
    }
}
