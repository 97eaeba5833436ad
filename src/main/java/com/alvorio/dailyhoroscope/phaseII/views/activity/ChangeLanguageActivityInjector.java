/*
 * Injects the change-language activity once, the first time its context becomes available, through
 * the component's ChangeLanguageEntryPoint.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity;

import android.content.Context;

public final class ChangeLanguageActivityInjector implements androidx.activity.contextaware.OnContextAvailableListener {
    public final BaseChangeLanguageActivity activity;

    public ChangeLanguageActivityInjector(BaseChangeLanguageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        if (activity.injected) return;
        activity.injected = true;
        ChangeLanguageEntryPoint entryPoint =
                (ChangeLanguageEntryPoint) activity.generatedComponent();
        // The runtime object must be a ChangeLanguageActivity; any other subclass of the base
        // fails this cast.
        entryPoint.attach((ChangeLanguageActivity) activity);
    }
}
