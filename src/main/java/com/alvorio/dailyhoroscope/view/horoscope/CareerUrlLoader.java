/*
 * Reloads the career page for a temporary profile in a given language once the status is
 * "success". It updates the fragment's shared language, mask and cache settings before loading.
 */
package com.alvorio.dailyhoroscope.view.horoscope;

import android.net.Uri;
import android.view.View;

/**
 * Reloads the career page with the temporary profile in the given language when the status is "success".
 */
public final class CareerUrlLoader implements Runnable {

    public final CareerFragment fragment;
    public final String status;
    public final String language;

    public CareerUrlLoader(CareerFragment fragment, String status, String language) {
        this.fragment = fragment;
        this.status = status;
        this.language = language;
    }

    @Override
    public final void run() {
        CareerFragment f = fragment;
        try {
            // useTempProfile is set before the status check, so a non-success status still leaves
            // it true. Only an exception resets it to false.
            CareerFragment.useTempProfile = true;
            if (status.equals("success")) {
                f.languageCode = language;
                // fetchReportTypes(1, true) computes the mask for the temporary profile and also
                // keeps useTempProfile true.
                f.maskValue = f.fetchReportTypes(1, true)[0];
                String webviewUrl = f.baseUrl + "?v=2.0.4.5-Ben&lang=" + f.languageCode +
                        "&appLang=BEN&mask=" + f.maskValue + "&profile=" +
                        Uri.encode(f.user.getUserPlaceJson());
                f.configureCache();
                f.progressBar.setVisibility(View.VISIBLE);
                f.webView.loadUrl(webviewUrl);
            }
        } catch (Exception ex) {
            CareerFragment.useTempProfile = false;
        }
    }
}
