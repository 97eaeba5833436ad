/*
 * Puts the cart screen into a blank state: it hides the empty, error and content views and the
 * toolbar's app bar, then passes the empty view to StaticMethods.retry. Both bindings are
 * force-unwrapped, so run throws if either binding is unset.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity

import android.view.View
import com.alvorio.dailyhoroscope.presenter.StaticMethods
import com.google.android.material.appbar.AppBarLayout

class CartOverlayHider(private val activity: CartActivity) {
    fun run() {
        activity.cartBinding!!.emptyView.visibility = View.GONE
        activity.cartBinding!!.errorView.visibility = View.GONE
        activity.cartBinding!!.contentView.visibility = View.GONE
        (activity.toolbarBinding!!.senderId as AppBarLayout).visibility = View.GONE
        StaticMethods.retry(activity, activity.cartBinding!!.emptyView)
    }
}
