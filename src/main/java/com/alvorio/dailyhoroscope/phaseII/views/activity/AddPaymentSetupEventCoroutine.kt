/*
 * Sends three analytics events for the checkout payment step: two Firebase events and then a
 * MoEngage buy-now event. The values come from the wrapped CheckoutActivity's source,
 * paymentMethod and totalAmount, so run assumes those fields are already filled.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity

import com.alvorio.dailyhoroscope.view.helper.FirebaseTracker
import com.alvorio.dailyhoroscope.view.helper.MoEngageEventTracker

class AddPaymentSetupEventCoroutine(private val activity: CheckoutActivity) {
    fun run() {
        activity.apply {
            firebaseTracker.track(
                this,
                FirebaseTracker.MCA_CLICK,
                arrayOf(
                    "payment_checkout", "scr_checkout", source
                )
            )
            firebaseTracker.track(
                this,
                FirebaseTracker.MCA_PG_SELECTION,
                arrayOf("pg_selection_checkout", "scr_pg_selection", source, paymentMethod)
            )
            // Fires after both Firebase events, with the same source and payment method plus the
            // order total.
            MoEngageEventTracker.setBuyNowMakePayment(
                this,
                source,
                activity.totalAmount,
                activity.paymentMethod
            )
        }
    }
}
