/*
 * Receives PayU Checkout Pro events for a checkout opened by PayUGateway, writing the payment
 * result into the gateway's payuResponse and closing the progress dialog that the gateway showed.
 * When the SDK asks for a hash, it posts the supplied hash string to the app server and hands the
 * reply, with the hash name and the SDK's listener, to a PayUHashRequestListener.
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

public final class PayUCheckoutCallbacks implements PayUCheckoutProListener {
    public final PayUGateway gateway;
    public final ProgressDialog progressDialog;

    public PayUCheckoutCallbacks(PayUGateway activity, ProgressDialog progressDialog) {
        this.gateway = activity;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onPaymentSuccess(Object result) {
        // The raw result is cast to HashMap and stored; payuResponse already exists because
        // callGetHash creates it before opening checkout.
        gateway.payuResponse.paymentResponse = (HashMap) result;
    }

    @Override
    public void onPaymentFailure(Object result) {
        // Kept as a success is: the host reads the failed transaction from it.
        gateway.payuResponse.paymentResponse = (HashMap) result;
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onPaymentCancel(boolean webViewFlow) {
        // Dismisses only if the dialog is still showing, so a repeated failure or cancel event
        // does nothing more.
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }

    }

    @Override
    public void onError(ErrorResponse arg0) {

    }

    @Override
    public void setWebViewProperties(WebView webview, Object arg1) {
    }

    @Override
    public void generateHash(HashMap<String, String> valueMap, PayUHashGenerationListener hashGenerationListener) {
        // A hash is requested only when hashString and hashName are both present and non-null;
        // otherwise this returns without calling the listener.
        if (valueMap.containsKey("hashString") && valueMap.get("hashString") != null && valueMap.containsKey("hashName") && valueMap.get("hashName") != null) {
            try {
                // Sleeps one second on whatever thread the SDK calls this on, before the request
                // is made.
                Thread.sleep(1000);
            } catch (Exception e) {
            }

            String hashName = valueMap.get("hashName");
            HashMap<String, String> hashAttemptParam = new HashMap<>();
            hashAttemptParam.put("hash_string", valueMap.get("hashString"));
            // rt is StaticMethods.md5 of a fixed label that differs from the one used for the
            // attempt record on the same endpoint.
            hashAttemptParam.put("rt", StaticMethods.md5("GET_PAYU_HASH"));

            VolleyDataListener volleyDataListener = new PayUHashRequestListener(this,hashName,hashGenerationListener);

            VolleyClientHelper vl = new VolleyClientHelper(volleyDataListener);

            vl.getData(gateway.mActivity, "https://apps.horoscope-app.example/horo/appcontroller.php", hashAttemptParam);
        }
    }


}
