/*
 * Injects a ProductDetailsBaseActivity once its context is available, through the
 * ProductDetailsEntryPoint that its component implements.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class ProductDetailsInjectListener implements OnContextAvailableListener {
   public final ProductDetailsBaseActivity activity;

   public ProductDetailsInjectListener(ProductDetailsBaseActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onContextAvailable(Context context) {
      if (!activity.injected) {
            // Set before attaching so a repeat callback does nothing; the activity must be a
            // ProductDetails or the cast throws.
            activity.injected = true;
            ((ProductDetailsEntryPoint) activity.generatedComponent()).attach((ProductDetails) activity);
      }
   }
}
