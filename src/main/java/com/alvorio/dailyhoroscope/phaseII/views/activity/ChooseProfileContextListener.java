/*
 * On the first context-available callback, marks the HiltBaseActivity injected and calls
 * injectChooseCompatabilityProfileActivity on its generated component cast to
 * ChooseCompatabilityProfileEntryPoint; repeat callbacks do nothing.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity;

import android.content.Context;

public final class ChooseProfileContextListener implements androidx.activity.contextaware.OnContextAvailableListener {

    public final HiltBaseActivity owner;

    public ChooseProfileContextListener(HiltBaseActivity owner) {
        this.owner = owner;
    }

    @Override
    public final void onContextAvailable(Context it) {
        if (!owner.injected) {
            // Set before injecting, so a callback during injection cannot inject twice.
            owner.injected = true;
            ChooseCompatabilityProfileEntryPoint entryPoint = (ChooseCompatabilityProfileEntryPoint) owner.generatedComponent();
            entryPoint.injectChooseCompatabilityProfileActivity();
        }
    }
}
