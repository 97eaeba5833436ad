/*
 * Ends the loading state on the product details screen by showing the payment bar, the scroll
 * content and the toolbar's senderId view, and hiding the progress view.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity

import android.view.View

fun productDetailsProgressDismiss(productDetails: ProductDetails) {
    productDetails.rootBinding!!.llBtnPayment.visibility = View.VISIBLE
    productDetails.rootBinding!!.nestedScroll.visibility = View.VISIBLE
    (productDetails.toolbarBinding!!.senderId as View).visibility = View.VISIBLE
    productDetails.rootBinding!!.progressDetails.visibility = View.GONE
}
