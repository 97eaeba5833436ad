package com.alvorio.dailyhoroscope.phaseII.views.activity;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

/**
 * Extends AppCompatActivity directly; it creates the Hilt component lazily and injects once on
 * context availability.
 */
public abstract class YourOrdersBaseActivity  extends AppCompatActivity implements dagger.hilt.internal.b_2 {
   public volatile dagger.hilt.android.internal.managers.a_2 componentManager;
   public final Object componentLock = new Object();
   public boolean injected = false;

   public YourOrdersBaseActivity() {
      addOnContextAvailableListener(new YourOrdersInjectListener(this));
   }

   @Override
   public final Object e() {
      if (componentManager == null) {
         synchronized (componentLock) {
            if (componentManager == null) {
               componentManager = new dagger.hilt.android.internal.managers.a_2(this);
            }
         }
      }
      return componentManager.e();
   }

   @Override
   public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      // Wraps the default factory so Hilt view models resolve for this activity.
      return dagger.hilt.android.internal.lifecycle.a_2.a(
              this, super.getDefaultViewModelProviderFactory());
   }
}
