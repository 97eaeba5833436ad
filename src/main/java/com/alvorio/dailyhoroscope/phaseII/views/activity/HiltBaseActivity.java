/*
 * Base for ChooseCompatabilityProfileActivity that owns its Hilt activity component.
 * generatedComponent builds an ActivityComponentManager on its first call and reuses it
 * afterwards. The constructor registers ChooseProfileContextListener to run once the activity has
 * a context. The view model factory is wrapped by Hilt's, so view models requested in subclasses
 * resolve through the component.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Hilt base of ChooseCompatabilityProfileActivity: builds its component lazily and injects once a
 * context exists.
 */
public abstract class HiltBaseActivity extends com.alvorio.dailyhoroscope.view.prediction.activity.BaseActivity
        implements GeneratedComponentManager<Object> {
   /**
    * volatile, so a manager published by one thread is seen fully built by threads that skip the
    * lock.
    */
   public volatile ActivityComponentManager componentManager;
   public final Object lock = new Object();
   public boolean injected = false;

   public HiltBaseActivity() {
      addOnContextAvailableListener(new ChooseProfileContextListener(this));
   }

   @Override
   public final Object generatedComponent() {
      // Double-checked locking. The unlocked read is cheap after the first build, and the second
      // check inside the lock stops two threads from each creating a manager.
      if (componentManager == null) {
         synchronized (lock) {
            if (componentManager == null) {
               componentManager = new ActivityComponentManager(this);
            }
         }
      }
      return componentManager.generatedComponent();
   }

   @Override
   public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
   }
}
