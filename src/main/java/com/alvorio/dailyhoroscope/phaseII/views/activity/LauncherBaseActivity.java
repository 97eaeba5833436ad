/*
 * Launcher base activity built on CartMenuActivity that hooks into Hilt: the constructor registers
 * a LauncherInjectionListener that injects once through generatedComponent, and ViewModels come
 * from Hilt's activity factory.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity;

import androidx.lifecycle.ViewModelProvider;

import com.alvorio.dailyhoroscope.view.prediction.activity.CartMenuActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class LauncherBaseActivity extends CartMenuActivity implements GeneratedComponentManager {
   public volatile ActivityComponentManager componentManager;
   public final Object lock = new Object();
   public boolean injected = false;

   public LauncherBaseActivity() {
      this.addOnContextAvailableListener(new LauncherInjectionListener(this));
   }

   @Override
   public final Object generatedComponent() {
      // Double-checked locking: the outer check avoids the lock once the manager exists, and the
      // inner check stops two threads that both passed the first check from each creating one.
      if(this.componentManager == null) {
         synchronized(this.lock) {
            if(this.componentManager == null) {
               this.componentManager = new ActivityComponentManager(this);
            }
         }
      }
      return this.componentManager.generatedComponent();
   }

   @Override
   public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      // The inherited factory is handed to Hilt as the delegate rather than replaced.
      return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
   }
}
