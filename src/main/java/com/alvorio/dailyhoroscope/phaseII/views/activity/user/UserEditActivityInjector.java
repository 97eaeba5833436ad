/*
 * Listener registered by BaseUserEditActivity's constructor that performs the edit-user screen's
 * one-time member injection.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity.user;

import android.content.Context;

/**
 * On the first context, casts the component to UserEditEntryPoint and calls injectUserEditActivity once.
 */
public final class UserEditActivityInjector implements androidx.activity.contextaware.OnContextAvailableListener {
    public final BaseUserEditActivity activity;

    public UserEditActivityInjector(BaseUserEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        // The guard flag lives on the activity and is set before the component call, so any repeat
        // context callback exits here.
        if (activity.injected) return;
        activity.injected = true;
        UserEditEntryPoint entryPoint =
                (UserEditEntryPoint) activity.generatedComponent();
        entryPoint.injectUserEditActivity();
    }
}
