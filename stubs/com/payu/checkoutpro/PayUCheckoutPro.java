// Stand-in for PayU Checkout Pro (in.payu:payu-checkout-pro is not served by the registry). There is no
// PayU checkout here: open() keeps what it was given, and, as the SDK does first, asks the app for the
// payment hash of these params. It never answers a payment by itself: a test that plays the checkout
// calls the kept listener's onPaymentSuccess / onPaymentFailure / onPaymentCancel. As the SDK's checkout
// screen does when it closes, that answer goes to the app's listener and then back to the host activity's
// onActivityResult (RESULT_OK after a success, RESULT_CANCELED otherwise).
package com.payu.checkoutpro;

import android.app.Activity;
import android.webkit.WebView;

import com.payu.base.models.ErrorResponse;
import com.payu.base.models.PayUPaymentParams;
import com.payu.checkoutpro.models.PayUCheckoutProConfig;
import com.payu.ui.model.listeners.PayUCheckoutProListener;
import com.payu.ui.model.listeners.PayUHashGenerationListener;

import java.util.HashMap;

public final class PayUCheckoutPro {
    public static PayUPaymentParams lastParams;
    public static PayUCheckoutProListener lastListener;
    public static HashMap<String, String> lastHashes;

    private PayUCheckoutPro() {
    }

    /** The request code under which the checkout screen answers the host. */
    private static final int REQUEST_CODE = 2610;

    public static void open(Activity activity, PayUPaymentParams params, PayUCheckoutProConfig config, PayUCheckoutProListener listener) {
        lastParams = params;
        lastListener = new Screen(activity, listener);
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

    /** The checkout screen: hands each answer to the app's listener, then closes back to the host. */
    private static final class Screen implements PayUCheckoutProListener {
        private final Activity host;
        private final PayUCheckoutProListener app;

        Screen(Activity host, PayUCheckoutProListener app) {
            this.host = host;
            this.app = app;
        }

        private void close(int resultCode) {
            host.onActivityResult(REQUEST_CODE, resultCode, null, null);
        }

        public void onPaymentSuccess(Object response) {
            app.onPaymentSuccess(response);
            close(Activity.RESULT_OK);
        }

        public void onPaymentFailure(Object response) {
            app.onPaymentFailure(response);
            close(Activity.RESULT_CANCELED);
        }

        public void onPaymentCancel(boolean isTxnInitiated) {
            app.onPaymentCancel(isTxnInitiated);
            close(Activity.RESULT_CANCELED);
        }

        public void onError(ErrorResponse errorResponse) {
            app.onError(errorResponse);
            close(Activity.RESULT_CANCELED);
        }

        public void setWebViewProperties(WebView webView, Object bank) {
            app.setWebViewProperties(webView, bank);
        }

        public void generateHash(HashMap<String, String> valueMap, PayUHashGenerationListener hashGenerationListener) {
            app.generateHash(valueMap, hashGenerationListener);
        }
    }
}
