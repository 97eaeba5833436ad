/*
 * Four ways to start a payment from the cart screen. Each takes the CartMenuActivity that launches
 * the payment flow, plus an amount string.
 */
package com.alvorio.dailyhoroscope.phaseII.di.repository.payment;

import com.alvorio.dailyhoroscope.view.prediction.activity.CartMenuActivity;

public interface PaymentRepository {
    void startUpiPayment(CartMenuActivity activity, String upiId, String amount);

    void startRazorpayPayment(CartMenuActivity activity, String description, String amount);

    void startPaytmPayment(CartMenuActivity activity, String sku, String amount);

    void startGooglePayPayment(CartMenuActivity activity, String orderID, String tn, String amount, String url);
}
