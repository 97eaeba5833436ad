/*
 * Shows the coupon list's progress bar and hides both layouts and the toolbar's senderId view.
 * Nothing here restores them.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity

import android.view.View

class CouponListProgressVisibleAction(private val activity: CouponListActivity) {
    fun execute() {
        activity.binding.linearLayout.visibility = View.GONE
        activity.binding.constraintLayout.visibility = View.GONE
        (activity.toolbarBinding.senderId as View).visibility = View.GONE
        activity.binding.progressBar.visibility = View.VISIBLE
    }
}
