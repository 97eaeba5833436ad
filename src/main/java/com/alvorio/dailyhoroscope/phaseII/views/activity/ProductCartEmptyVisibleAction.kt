/*
 * Hides the retry text, the try-another text and the toolbar's senderId view, then shows the
 * heading and the selected option. Each !! throws if its binding is null.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity

import android.view.View

class ProductCartEmptyVisibleAction(private val activity: ProductCartActivity) {
    fun execute() {
        activity.mainBinding!!.tvRetry.visibility = View.GONE
        activity.mainBinding!!.tvTryAnother.visibility = View.GONE
        (activity.toolbarBinding!!.senderId as View).visibility = View.GONE
        activity.mainBinding!!.tvPgHeading.visibility = View.VISIBLE
        activity.mainBinding!!.selectedPgOption.visibility = View.VISIBLE
    }
}
