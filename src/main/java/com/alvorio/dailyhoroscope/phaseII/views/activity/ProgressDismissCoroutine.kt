/*
 * Ends the loading state of the combo product screen. The scroll area, list and app bar are made
 * visible and the progress view hidden, and because these views are touched directly, run must be
 * called on the main thread.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity

import android.view.View
import com.google.android.material.appbar.AppBarLayout

class ProgressDismissCoroutine(private val productDetails: ComboProductDetails) {
        suspend fun run() {
            productDetails.rootBinding.nestedScroll.visibility = View.VISIBLE
            productDetails.rootBinding.parentRecyclerView.visibility = View.VISIBLE
            (productDetails.toolbarBinding.senderId as AppBarLayout).visibility = View.VISIBLE
            productDetails.rootBinding.progressDetails.visibility = View.GONE
        }

}
