/*
 * Whatever implements this receives the ChangeLanguageActivity in attach and sets its injected
 * members.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity;

/**
 * Entry point that injects a ChangeLanguageActivity.
 */
public interface ChangeLanguageEntryPoint {
   void attach(ChangeLanguageActivity activity);
}
