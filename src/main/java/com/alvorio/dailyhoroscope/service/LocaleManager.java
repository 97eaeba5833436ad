/*
 * Resolves which language the app should use and builds a Context whose resources follow it. A
 * chosen language code is stored in shared preferences under one key. getLanguage reads that code
 * back, or derives one from StaticMethods when none is stored. setLocale applies the resolved
 * language, and setNewLocale stores the new code first so later getLanguage calls return it.
 */
package com.alvorio.dailyhoroscope.service;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;

import com.alvorio.dailyhoroscope.data.preference.SharedPreferenceMethods;
import com.alvorio.dailyhoroscope.presenter.StaticMethods;

import java.util.Locale;

public class LocaleManager {
    private static final String LANGUAGE_KEY = "language_key";

    private Context mContext;
    public LocaleManager(Context c) {
        mContext = c;
    }

    public static Locale getLocale(Resources res){
        Configuration config = res.getConfiguration();
        // API 24 added a locale list whose first entry is the primary locale; older versions
        // expose only the single deprecated field.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? config.getLocales().get(0) : config.locale;
    }

    private void persistLanguage (String language) {
      SharedPreferenceMethods.setToSharedPreference(mContext,LANGUAGE_KEY,language);
    }

    private Context updateResources(Context context, String lang) {
        Locale locale = new Locale(lang);
        // Also changes the JVM-wide default, so locale-sensitive formatting elsewhere in the
        // process follows the same language.
        Locale.setDefault(locale);

        Resources res = context.getResources();
        Configuration config = new Configuration(res.getConfiguration());
        config.setLocale(locale);

        // createConfigurationContext leaves the passed context unchanged; only the returned
        // Context carries the new locale.
        context = context.createConfigurationContext(config);

        return context;
    }

    public String getLanguage () {
        String language = SharedPreferenceMethods.getFromSharedPreference(
                mContext,LANGUAGE_KEY);

        // An empty string means no language was persisted yet.
        if (language.equals("")) {
            String lang = StaticMethods.getLanguageCode(mContext);
            language = StaticMethods.getLanguageLocaleCode(lang);
        }

        return language;
    }

    public Context setLocale(Context context) {
        return updateResources(context,getLanguage());
    }

    public void setNewLocale(Context mContext, String language) {
        persistLanguage(language);
        updateResources(mContext,language);
    }
}
