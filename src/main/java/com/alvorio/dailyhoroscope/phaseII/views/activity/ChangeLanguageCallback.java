package com.alvorio.dailyhoroscope.phaseII.views.activity;

/**
 * Called with the activity after the language changes.
 */
public interface ChangeLanguageCallback {
   void onLanguageChanged(ChangeLanguageActivity activity);
}
