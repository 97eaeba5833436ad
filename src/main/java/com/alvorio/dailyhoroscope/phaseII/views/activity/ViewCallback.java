package com.alvorio.dailyhoroscope.phaseII.views.activity;

/**
 * Implemented by screens that can re-run a failed load.
 */
public interface ViewCallback {

    void onRetry();
}
