/*
 * On the first context-available callback, marks the checkout activity injected and attaches it
 * through the generated component cast to CheckoutEntryPoint; later callbacks do nothing.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity;

import android.content.Context;

public final class CheckoutContextListener implements androidx.activity.contextaware.OnContextAvailableListener {

    public final CheckoutBaseActivity owner;

    public CheckoutContextListener(CheckoutBaseActivity owner) {
        this.owner = owner;
    }

    @Override
    public final void onContextAvailable(Context context) {
        if (!owner.injected) {
            owner.injected = true;
            ((CheckoutEntryPoint) owner.generatedComponent()).attach((CheckoutActivity) owner);
        }
    }
}
