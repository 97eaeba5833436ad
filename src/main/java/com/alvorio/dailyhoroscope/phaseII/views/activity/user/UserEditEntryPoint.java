/*
 * One method with no arguments and no result; the injection work lies entirely with whatever
 * implements it.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity.user;

/**
 * Entry point that runs UserEditActivity's injection.
 */
public interface UserEditEntryPoint {
    void injectUserEditActivity();
}
