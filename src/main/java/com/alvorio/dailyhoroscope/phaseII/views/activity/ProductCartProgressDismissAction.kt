/*
 * Shows the retry text and the toolbar senderId view and hides try-another, the reverse of
 * ProductCartProgressVisibleAction.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity

import android.view.View

class ProductCartProgressDismissAction(private val activity: ProductCartActivity) {
    fun execute() {
        activity.mainBinding.tvRetry.visibility = View.VISIBLE
        (activity.toolbarBinding.senderId as View).visibility = View.VISIBLE
        activity.mainBinding.tvTryAnother.visibility = View.GONE
    }
}
