/*
 * Listener registered by BaseUserAddActivity's constructor that performs the add-user screen's
 * one-time member injection.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity.user;

import android.content.Context;

/**
 * On the first context, casts the component to UserAddEntryPoint and calls injectUserAddActivity once.
 */
public final class UserAddActivityInjector implements androidx.activity.contextaware.OnContextAvailableListener {
    public final BaseUserAddActivity activity;

    public UserAddActivityInjector(BaseUserAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        // The flag is checked and set before the component is fetched, so later context callbacks
        // on the same activity return without injecting again.
        if (activity.injected) return;
        activity.injected = true;
        UserAddEntryPoint entryPoint =
                (UserAddEntryPoint) activity.generatedComponent();
        entryPoint.injectUserAddActivity();
    }
}
