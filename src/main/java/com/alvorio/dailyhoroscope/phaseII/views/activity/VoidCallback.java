package com.alvorio.dailyhoroscope.phaseII.views.activity;

/**
 * Callback with no arguments and no result.
 */
public interface VoidCallback {
   public void run2();
}
