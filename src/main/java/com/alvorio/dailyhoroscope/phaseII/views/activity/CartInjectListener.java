/*
 * Injects a CartBaseActivity once its context is available, through the CartEntryPoint that its
 * component implements.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class CartInjectListener implements OnContextAvailableListener {
   public final CartBaseActivity activity;

   public CartInjectListener(CartBaseActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onContextAvailable(Context context) {
      if (!activity.injected) {
            // The flag is set first so repeat callbacks skip; the activity must be a CartActivity
            // or the cast throws.
            activity.injected = true;
            ((CartEntryPoint) activity.generatedComponent()).attach((CartActivity) activity);
      }
   }
}
