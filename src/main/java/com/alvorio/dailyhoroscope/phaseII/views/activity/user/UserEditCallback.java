package com.alvorio.dailyhoroscope.phaseII.views.activity.user;

/**
 * Called once when user-edit injection runs.
 */
public interface UserEditCallback {
    void onSaveComplete();
}
