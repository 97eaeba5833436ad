/*
 * Clears the payment data stored on the billing activity once a network request ends, whether the
 * server answers or fails.
 */
package com.alvorio.dailyhoroscope.view.prediction.activity;

import com.android.volley.VolleyError;
import com.alvorio.dailyhoroscope.data.network.VolleyDataListener;
import com.alvorio.dailyhoroscope.presenter.StaticMethods;

public final class PaymentClearListener implements VolleyDataListener {
    public final InAppBilling billing;

    @Override // com.alvorio.dailyhoroscope.data.network.VolleyDataListener
    public final void OnErrorReturned(VolleyError volleyError) {
        // The error and success paths do the same thing, and neither reads the error or the
        // response body.
        StaticMethods.clearPaymentData(billing);
    }

    @Override // com.alvorio.dailyhoroscope.data.network.VolleyDataListener
    public final void OnServerDataCompleted(String response) {
        StaticMethods.clearPaymentData(billing);
    }

    public PaymentClearListener(InAppBilling inAppBilling) {
        this.billing = inAppBilling;
    }
}
