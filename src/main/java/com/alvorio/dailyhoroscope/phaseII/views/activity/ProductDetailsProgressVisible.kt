/*
 * Enters the loading state on the product details screen by hiding the payment bar, the scroll
 * content and senderId, and showing the progress view. It reverses productDetailsProgressDismiss.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity

import android.view.View

fun productDetailsProgressVisible(productDetails: ProductDetails) {
    productDetails.rootBinding!!.llBtnPayment.visibility = View.GONE
    productDetails.rootBinding!!.nestedScroll.visibility = View.GONE
    (productDetails.toolbarBinding!!.senderId as View).visibility = View.GONE
    productDetails.rootBinding!!.progressDetails.visibility = View.VISIBLE
}
