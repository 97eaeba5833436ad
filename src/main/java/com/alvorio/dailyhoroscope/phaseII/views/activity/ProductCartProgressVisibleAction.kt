/*
 * Hides the retry text and the toolbar senderId view and shows try-another, the reverse of
 * ProductCartProgressDismissAction.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity

import android.view.View

class ProductCartProgressVisibleAction(private val activity: ProductCartActivity) {
    fun execute() {
        activity.mainBinding.tvRetry.visibility = View.GONE
        (activity.toolbarBinding.senderId as View).visibility = View.GONE
        activity.mainBinding.tvTryAnother.visibility = View.VISIBLE
    }
}
