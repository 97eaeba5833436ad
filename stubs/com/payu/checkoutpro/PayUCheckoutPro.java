// Stand-in for PayU Checkout Pro (in.payu:payu-checkout-pro is not served by the registry). There is no
// PayU checkout here: open() keeps what it was given, and, as the SDK does first, asks the app for the
// payment hash of these params. It never answers a payment by itself: a test that plays the checkout
// calls the kept listener's onPaymentSuccess / onPaymentFailure / onPaymentCancel.
package com.payu.checkoutpro;

import android.app.Activity;

import com.payu.base.models.PayUPaymentParams;
import com.payu.checkoutpro.models.PayUCheckoutProConfig;
import com.payu.ui.model.listeners.PayUCheckoutProListener;

import java.util.HashMap;

public final class PayUCheckoutPro {
    public static PayUPaymentParams lastParams;
    public static PayUCheckoutProListener lastListener;
    public static HashMap<String, String> lastHashes;

    private PayUCheckoutPro() {
    }

    public static void open(Activity activity, PayUPaymentParams params, PayUCheckoutProConfig config, PayUCheckoutProListener listener) {
        lastParams = params;
        lastListener = listener;
        lastHashes = null;
        if (params == null) return;
        HashMap<String, Object> udf = params.getAdditionalParams();
        StringBuilder s = new StringBuilder();
        for (String v : new String[]{params.getKey(), params.getTransactionId(), params.getAmount(), params.getProductInfo(), params.getFirstName(), params.getEmail()}) {
            s.append(v == null ? "" : v).append('|');
        }
        for (int i = 1; i <= 5; i++) {
            Object v = udf == null ? null : udf.get("udf" + i);
            s.append(v == null ? "" : v).append('|');
        }
        s.append("|||||");
        HashMap<String, String> ask = new HashMap<>();
        ask.put("hashName", "payment");
        ask.put("hashString", s.toString());
        listener.generateHash(ask, map -> lastHashes = map);
    }
}
