/*
 * Base for the edit-user screen that lazily creates one activity component and exposes a view
 * model factory tied to the activity. Its constructor registers UserEditActivityInjector, so
 * injection runs through generatedComponent when the context first becomes available.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity.user;

import androidx.lifecycle.ViewModelProvider;

import com.alvorio.dailyhoroscope.view.prediction.activity.CartMenuActivity;

public abstract class BaseUserEditActivity extends CartMenuActivity implements dagger.hilt.internal.GeneratedComponentManager<Object> {

    /**
     * Volatile so that a thread passing the unlocked null check in generatedComponent sees a fully
     * constructed manager.
     */
    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

    public final Object componentLock = new Object();

    // Set once the members have been injected.
    public boolean injected = false;

    public BaseUserEditActivity() {
        super();
        addOnContextAvailableListener(new UserEditActivityInjector(this));
    }

    @Override
    public final Object generatedComponent() {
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
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(
                this, super.getDefaultViewModelProviderFactory());
    }
}
