package com.alvorio.dailyhoroscope.phaseII.views.activity;

/**
 * Callback that is notified once the launcher is ready.
 */
public interface LauncherCallback {
    void onReady();
}
