/*
 * Abstract splash base with Hilt injection, built straight on AppCompatActivity rather than the
 * app's BaseActivity. A SplashInjectListener added at construction injects through
 * generatedComponent, which lazily creates one ActivityComponentManager. The ViewModel factory
 * override lets Hilt build injected ViewModels over the superclass default.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

public abstract class SplashBaseActivity  extends AppCompatActivity implements dagger.hilt.internal.GeneratedComponentManager<Object> {
   public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
   public final Object componentLock = new Object();
   public boolean injected = false;

   public SplashBaseActivity() {
      addOnContextAvailableListener(new SplashInjectListener(this));
   }

   @Override
   public final Object generatedComponent() {
      // Skips the lock once the volatile field is set; the locked recheck keeps a race down to a
      // single manager.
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
