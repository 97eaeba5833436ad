package com.alvorio.dailyhoroscope.phaseII.views.activity

import android.view.View

/**
 * Swaps the progress view back out and reveals both content panes and the app bar;
 * the reverse of CheckoutProgressVisibleAction.
 */
class CheckoutProgressDismissAction(private val activity: CheckoutActivity) {
    fun execute() {
        activity.binding.primaryContent.visibility = View.VISIBLE
        activity.binding.secondaryContent.visibility = View.VISIBLE
        activity.toolbarBinding.appBarLayout.visibility = View.VISIBLE
        activity.binding.progressView.visibility = View.GONE
    }
}
