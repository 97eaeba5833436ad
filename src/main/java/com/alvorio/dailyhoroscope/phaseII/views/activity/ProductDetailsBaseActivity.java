/*
 * Abstract base for the product details screen that carries the Hilt setup. A
 * ProductDetailsInjectListener registered at construction injects through generatedComponent,
 * which builds its ActivityComponentManager lazily. getDefaultViewModelProviderFactory passes the
 * superclass factory to Hilt so ViewModels get their dependencies.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity;

import androidx.lifecycle.ViewModelProvider;

public abstract class ProductDetailsBaseActivity  extends com.alvorio.dailyhoroscope.view.prediction.activity.BaseActivity implements dagger.hilt.internal.GeneratedComponentManager<Object> {
   public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
   public final Object componentLock = new Object();
   public boolean injected = false;

   public ProductDetailsBaseActivity() {
      addOnContextAvailableListener(new ProductDetailsInjectListener(this));
   }

   @Override
   public final Object generatedComponent() {
      // Double-checked creation: no lock after the first call, and at most one manager even if
      // threads race.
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
