/*
 * Reloads a WealthHoroscopeFragment's web page in a new language. When status is "success", it
 * stores the language, takes the mask value from the first element of fetchReportType, and builds
 * the page URL with the encoded profile. It then configures the fragment's cache and loads the URL
 * into the web view, which it makes visible.
 */
package com.alvorio.dailyhoroscope.view.horoscope;

import android.net.Uri;
import android.view.View;

public final class FallbackLoadTask implements Runnable {
    public final String status;
    public final String newLanguage;
    public final WealthHoroscopeFragment legacyFragment;

    public FallbackLoadTask(WealthHoroscopeFragment legacyFragment, String status, String newLanguage) {
        this.status = status;
        this.newLanguage = newLanguage;
        this.legacyFragment = legacyFragment;
    }

    @Override
    public final void run() {
        try {
            // The flag is raised before the status test, so it stays set even when status is not
            // "success". Only an exception during the load clears it again.
            WealthHoroscopeFragment.useTempProfile = true;
            if (status.equals("success")) {
                legacyFragment.languageCode = newLanguage;
                String[] reportType = legacyFragment.fetchReportType(1,true);
                legacyFragment.maskMode = reportType[0];
                String url = legacyFragment.baseUrl + "?v=2.0.4.5-Ben&lang=" + legacyFragment.languageCode + "&appLang=BEN" + "&mask=" + legacyFragment.maskMode + "&profile=" + Uri.encode(legacyFragment.defaultUser.getUserPlaceJson());
                legacyFragment.configureCache();
                legacyFragment.webView.setVisibility(View.VISIBLE);
                legacyFragment.webView.loadUrl(url);
            }
        } catch (Exception e) {
            WealthHoroscopeFragment.useTempProfile = false;
        }
    }
}
