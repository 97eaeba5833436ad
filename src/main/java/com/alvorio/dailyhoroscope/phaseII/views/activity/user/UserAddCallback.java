package com.alvorio.dailyhoroscope.phaseII.views.activity.user;

/**
 * Called once when user-add injection runs.
 */
public interface UserAddCallback {
    void onUserAdded();
}
