package com.alvorio.dailyhoroscope.phaseII.views.activity

import android.view.View

/**
 * Replaces both content panes and the app bar with the progress view;
 * CheckoutProgressDismissAction reverses it.
 */
class CheckoutProgressVisibleAction(private val activity: CheckoutActivity) {
    fun execute() {
        activity.binding.primaryContent.visibility = View.GONE
        activity.binding.secondaryContent.visibility = View.GONE
        activity.toolbarBinding.appBarLayout.visibility = View.GONE
        activity.binding.progressView.visibility = View.VISIBLE
    }
}
