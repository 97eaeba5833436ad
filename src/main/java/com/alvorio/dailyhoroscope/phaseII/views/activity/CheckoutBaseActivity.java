/*
 * Hilt base for the checkout screen. It creates its ActivityComponentManager on first use and
 * registers a CheckoutContextListener in the constructor so that injection runs when the context
 * arrives. It also wraps the default ViewModel factory in Hilt's activity factory.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity;

import androidx.lifecycle.ViewModelProvider;

import com.alvorio.dailyhoroscope.view.prediction.activity.CartMenuActivity;

public abstract class CheckoutBaseActivity extends CartMenuActivity
        implements dagger.hilt.internal.GeneratedComponentManager<Object> {

    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Set by CheckoutContextListener so that injection runs once per instance.
     */
    public boolean injected = false;

    public CheckoutBaseActivity() {
        addOnContextAvailableListener(new CheckoutContextListener(this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking on the volatile field creates one manager even with concurrent
        // callers.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
