/*
 * Same component handling as HiltBaseActivity, built with its own lock. The constructor's callback
 * runs when ComponentActivity dispatches context availability during its onCreate, so fields are
 * injected before the subclass code that follows super.onCreate. The injected flag limits
 * injection to one per instance.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Hilt base of ComboProductDetails: builds its component lazily and, once a context exists,
 * injects it through ComboProductDetailsEntryPoint.
 */
public abstract class HiltComponentActivity extends com.alvorio.dailyhoroscope.view.prediction.activity.BaseActivity
        implements GeneratedComponentManager<Object> {
   public volatile ActivityComponentManager componentManager;
   public final Object componentLock = new Object();
   public boolean injected = false;

   public HiltComponentActivity() {
      // The listener casts this to ComboProductDetails, so any other subclass of this base would
      // throw ClassCastException when its context becomes available.
      addOnContextAvailableListener(context -> {
         if (!injected) {
            // The flag is set before attach, so a repeat dispatch on the same instance never
            // injects twice.
            injected = true;
            ((ComboProductDetailsEntryPoint) generatedComponent()).attach((ComboProductDetails) this);
         }
      });
   }

   @Override
   public final Object generatedComponent() {
      // The unlocked check skips locking once the manager exists; the inner check covers two
      // threads that both saw null.
      if (componentManager == null) {
         synchronized (componentLock) {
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
