/*
 * Declares injectSplashActivity, which SplashInjectListener calls on the activity component.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity;

public interface SplashEntryPoint {
   void injectSplashActivity();
}
