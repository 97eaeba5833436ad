/*
 * Listens to PayU Checkout Pro events for a checkout opened by PayUGatewayHelper. A successful
 * payment's result map is stored in the helper's payuResponse; when the SDK asks for a hash, the
 * hash string is posted to the app server and the reply goes, with the hash name and the SDK's
 * listener, to a PayUHelperHashRequestListener.
 */
package com.alvorio.dailyhoroscope.presenter;

import android.app.ProgressDialog;
import android.webkit.WebView;

import com.alvorio.dailyhoroscope.data.network.VolleyClientHelper;
import com.alvorio.dailyhoroscope.data.network.VolleyDataListener;
import com.payu.base.models.ErrorResponse;
import com.payu.ui.model.listeners.PayUCheckoutProListener;
import com.payu.ui.model.listeners.PayUHashGenerationListener;

import java.util.HashMap;

public final class PayUHelperCheckoutCallbacks implements PayUCheckoutProListener {
    public final PayUGatewayHelper helper;
    public final ProgressDialog progressDialog;

    public PayUHelperCheckoutCallbacks(PayUGatewayHelper payUGatewayHelper, ProgressDialog progressDialog) {
        this.helper = payUGatewayHelper;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onPaymentSuccess(Object result) {
        // payuResponse is non-null here because callGetHash creates it before opening checkout;
        // the result is cast to HashMap as it arrives.
        helper.payuResponse.paymentResponse = (HashMap) result;
    }

    /**
     * Failure, cancel and error events change neither the helper nor the progress dialog; only a
     * success writes a result.
     */
    @Override
    public void onPaymentFailure(Object result) {

    }

    @Override
    public void onPaymentCancel(boolean webViewFlow) {

    }

    @Override
    public void onError(ErrorResponse arg0) {

    }

    @Override
    public void setWebViewProperties(WebView webview, Object arg1) {
    }

    @Override
    public void generateHash(HashMap<String, String> valueMap, PayUHashGenerationListener hashGenerationListener) {
        // Nothing is sent, and the SDK listener is not called here, unless hashString and hashName
        // are both present and non-null.
        if (valueMap.containsKey("hashString") && valueMap.get("hashString") != null && valueMap.containsKey("hashName") && valueMap.get("hashName") != null) {
            try {
                // Blocks the calling thread for one second before the request is built.
                Thread.sleep(1000);
            } catch (Exception e) {
            }

            String hashName = valueMap.get("hashName");
            HashMap<String, String> hashAttemptParam = new HashMap<>();
            hashAttemptParam.put("hash_string", valueMap.get("hashString"));
            hashAttemptParam.put("rt", StaticMethods.md5("GET_PAYU_HASH"));

            VolleyDataListener volleyDataListener = new PayUHelperHashRequestListener(this,hashName,hashGenerationListener);

            VolleyClientHelper vl = new VolleyClientHelper(volleyDataListener);

            vl.getData(helper.mActivity, "https://apps.horoscope-app.example/horo/appcontroller.php", hashAttemptParam);
        }
    }
}
