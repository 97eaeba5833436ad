/*
 * Puts the orders screen into its loading state by hiding the list, the not-available text and the
 * toolbar's senderId view, then showing progressOrders.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity

import android.view.View

internal class YourOrdersProgressVisible(private val activity: YourOrdersActivity) {
    fun run() {
        activity.binding.recyclerView.visibility = View.GONE
        activity.binding.txtNotAvailable.visibility = View.GONE
        (activity.toolbarBinding.senderId as View).visibility = View.GONE
        activity.binding.progressOrders.visibility = View.VISIBLE
    }
}
