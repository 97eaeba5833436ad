/*
 * Runs Hilt injection for a ProductCartBaseActivity the first time its context becomes available.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class ProductCartInjectListener implements OnContextAvailableListener {
   public final ProductCartBaseActivity activity;

   public ProductCartInjectListener(ProductCartBaseActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onContextAvailable(Context context) {
      if (!activity.injected) {
            // The flag is set first, so later callbacks skip; the entry point's method takes no
            // activity argument.
            activity.injected = true;
            ((ProductCartEntryPoint) activity.generatedComponent()).injectProductCartActivity();
      }
   }
}
