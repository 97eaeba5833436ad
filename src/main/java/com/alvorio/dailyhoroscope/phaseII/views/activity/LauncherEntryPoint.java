/*
 * Declares the no-argument call that performs LauncherActivity's injection in the implementing
 * component.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity;

/**
 * Entry point that runs LauncherActivity's injection.
 */
public interface LauncherEntryPoint {

    void injectLauncherActivity();
}
