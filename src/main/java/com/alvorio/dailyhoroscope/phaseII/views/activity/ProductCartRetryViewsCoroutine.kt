/*
 * Hides the product cart's retry, try-another, loading and app bar views, then passes tvRetry to
 * StaticMethods.retry.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity

import android.view.View
import androidx.core.widget.NestedScrollView
import com.alvorio.dailyhoroscope.presenter.StaticMethods

class ProductCartRetryViewsCoroutine(private val activity: ProductCartActivity) {
    fun run() {
        activity.mainBinding?.tvRetry?.visibility = View.GONE
        activity.mainBinding?.tvTryAnother?.visibility = View.GONE
        activity.mainBinding?.pbLoading?.visibility = View.GONE
        activity.toolbarBinding?.appBarLayout?.visibility = View.GONE
        // Runs only when mainBinding is non-null, while the app bar above hides whenever
        // toolbarBinding exists.
        activity.mainBinding?.let { StaticMethods.retry(activity, it.tvRetry as NestedScrollView) }
    }
}
