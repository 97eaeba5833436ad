/*
 * Switches the combo product screen into its loading state by hiding the payment button row, the
 * scroll content and the app bar, leaving only the progress indicator visible.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity

import android.view.View
import com.google.android.material.appbar.AppBarLayout

class ComboProgressVisibility(private val details: ComboProductDetails) {
    fun run() {
        details.rootBinding!!.llBtnPayment.visibility = View.GONE
        details.rootBinding!!.nestedScroll.visibility = View.GONE
        (details.toolbarBinding!!.senderId as AppBarLayout).visibility = View.GONE
        details.rootBinding!!.progressDetails.visibility = View.VISIBLE
    }
}
