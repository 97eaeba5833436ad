/*
 * Hides the progress bar it was given on every result, and opens a cart screen on the activity it
 * was given only when the cart insert reports "success".
 */
package com.alvorio.dailyhoroscope.view.compatibility;

import android.content.Intent;
import android.view.View;
import android.widget.ProgressBar;

import com.alvorio.dailyhoroscope.phaseII.views.activity.CartActivity;
import com.alvorio.dailyhoroscope.phaseII.views.activity.ProductCartActivity;
import com.alvorio.dailyhoroscope.view.helper.CartEntryListener;
import com.alvorio.horoscope.bengali.R;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

/**
 * After the matching report is put in the cart: hides the progress bar and, once the row is
 * stored, opens the cart screen the remote config picks (1 or empty: the product cart).
 */
public final class CompatibilityCartCallback implements CartEntryListener.CartEntryCallback {
    private final ProgressBar progressBar;
    private final CompatibilityWebView webView;

    public CompatibilityCartCallback(ProgressBar progressBar, CompatibilityWebView webView) {
        this.progressBar = progressBar;
        this.webView = webView;
    }

    @Override
    public void onSuccess(String result) {
        // The bar is hidden before the result check, so a failed insert still stops the spinner
        // while opening nothing.
        progressBar.setVisibility(View.GONE);
        if (!"success".equals(result)) {
            return;
        }
        // Starts at "1" so that a remote config lookup that throws still leads to the product
        // cart.
        String paymentInfo = "1";
        try {
            paymentInfo = FirebaseRemoteConfig.getInstance().getString("BEN_payment_info");
        } catch (Exception ignored) {
        }
        // Only the value 1 picks ProductCartActivity: "2" opens CartActivity, while "" falls back
        // to "1".
        boolean productCart = Integer.parseInt(paymentInfo.isEmpty() ? "1" : paymentInfo) == 1;
        webView.startActivity(new Intent(webView, productCart ? ProductCartActivity.class : CartActivity.class));
        // Called right after startActivity so the open and close animations apply to this switch.
        webView.overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);
    }
}
