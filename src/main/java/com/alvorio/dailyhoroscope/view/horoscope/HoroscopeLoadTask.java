/*
 * Switches a HoroscopeFragment's page to a new language. On a "success" status, it stores the
 * language, sets maskFlag from fetchReportType(1, true), and rebuilds the page URL with the
 * encoded profile. It then reconfigures the web view, makes it visible and loads the URL.
 */
package com.alvorio.dailyhoroscope.view.horoscope;

import android.net.Uri;
import android.view.View;

public final class HoroscopeLoadTask implements Runnable {
    public final String status;
    public final String newLanguage;
    public final HoroscopeFragment fragment;

    public HoroscopeLoadTask(HoroscopeFragment fragment,String status,String newLanguage) {
        this.status = status;
        this.newLanguage = newLanguage;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        try {
            // Raised before the status test, so getActiveProfileData prefers the temp user even
            // when nothing reloads. An exception anywhere in the load clears the flag.
            HoroscopeFragment.useTempProfile = true;
            if (status.equals("success")) {
                fragment.languageCode = newLanguage;
                String[] reportType = fragment.fetchReportType(1,true);
                fragment.maskFlag = reportType[0];
                String url = fragment.baseUrl + "?v=2.0.4.5-Ben&lang=" + fragment.languageCode + "&appLang=BEN" + "&mask=" + fragment.maskFlag + "&profile=" + Uri.encode(fragment.userProfile.getUserPlaceJson());
                fragment.configureWebView();
                fragment.webView.setVisibility(View.VISIBLE);
                fragment.webView.loadUrl(url);
            }
        } catch (Exception e) {
            HoroscopeFragment.useTempProfile = false;
        }
    }
}
