/*
 * Switches the cart screen to its empty state. It hides the content, the toolbar's app bar and the
 * progress layout, then shows the empty-cart view and its details.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity

import android.view.View
import com.google.android.material.appbar.AppBarLayout

class CartEmptyVisibleAction(private val activity: CartActivity) {
    operator fun invoke() {

        // Every binding is force-unwrapped, so calling this before the activity's bindings are
        // set, or after they are cleared, throws NullPointerException.
        activity.binding!!.contentLayout.visibility = View.GONE
        (activity.toolbarBinding!!.senderId as AppBarLayout).visibility = View.GONE
        activity.binding!!.progressLayout.visibility = View.GONE
        activity.binding!!.emptyCartView.visibility = View.VISIBLE
        activity.binding!!.emptyCartDetails.visibility = View.VISIBLE
    }
}
