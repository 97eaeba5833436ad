/*
 * Base activity that hooks itself into Hilt: the constructor registers a
 * CouponListInjectionListener, which fetches generatedComponent once the context is available and
 * injects through it, while ViewModel creation goes through Hilt's activity factory.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class HiltBaseActivity2 extends AppCompatActivity implements GeneratedComponentManager {
   /**
    * Created lazily by generatedComponent; volatile so that a manager built under the lock is
    * fully visible to threads doing the unlocked check.
    */
   public volatile ActivityComponentManager componentManager;
   public final Object lock = new Object();
   /**
    * Set by the injection listener before it injects, so a repeated context callback does not
    * inject twice.
    */
   public boolean injected = false;

   public HiltBaseActivity2() {
      this.addOnContextAvailableListener(new CouponListInjectionListener(this));
   }

   @Override
   public final Object generatedComponent() {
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
      return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
   }
}
