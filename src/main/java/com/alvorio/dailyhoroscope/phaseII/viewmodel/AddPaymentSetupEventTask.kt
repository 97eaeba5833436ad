/*
 * Records a buyer's choice of payment option at checkout: two Firebase events through the view
 * model's tracker, the checkout click first and the gateway selection second, then one MoEngage
 * buy-now event carrying the gateway and method. Nothing is kept between calls, so each execute
 * call sends all three events again.
 */
package com.alvorio.dailyhoroscope.phaseII.viewmodel

import com.alvorio.dailyhoroscope.view.helper.FirebaseTracker
import com.alvorio.dailyhoroscope.view.helper.MoEngageEventTracker

class AddPaymentSetupEventTask(
    private val productId: String,
    private val viewModel: CheckoutViewModel,
    private val paymentMethod: String,
    private val paymentGateway: String) {

    fun execute() {
        val pgSelectionParams = arrayOf("pg_selection_checkout", "scr_pg_selection", productId, paymentMethod)
        val checkoutClickParams = arrayOf("payment_checkout", "scr_checkout", productId)

        viewModel.firebaseTracker.track(viewModel.context, FirebaseTracker.MCA_CLICK, checkoutClickParams)
        viewModel.firebaseTracker.track(viewModel.context, FirebaseTracker.MCA_PG_SELECTION, pgSelectionParams)
        MoEngageEventTracker.setBuyNowMakePayment(viewModel.context, productId, paymentGateway, paymentMethod)
    }
}
