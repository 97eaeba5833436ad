/*
 * Runs login injection once, when the activity's context first becomes available.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity.user;

import android.content.Context;

public final class LoginActivityInjector implements androidx.activity.contextaware.OnContextAvailableListener {
    public final BaseLoginActivity activity;

    public LoginActivityInjector(BaseLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        if (activity.injected) return;
        // The flag is set before the component is requested, so a repeated callback returns early
        // at the check above.
        activity.injected = true;
        LoginEntryPoint entryPoint =
                (LoginEntryPoint) activity.generatedComponent();
        entryPoint.injectLogin();
    }
}
