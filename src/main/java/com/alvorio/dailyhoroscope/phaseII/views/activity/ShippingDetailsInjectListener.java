/*
 * Attaches a ShippingDetailsBaseActivity to its component through ShippingDetailsEntryPoint, once,
 * when its context becomes available.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class ShippingDetailsInjectListener implements OnContextAvailableListener {
   public final ShippingDetailsBaseActivity activity;

   public ShippingDetailsInjectListener(ShippingDetailsBaseActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onContextAvailable(Context context) {
      if (!activity.injected) {
            // The flag is set first so repeat callbacks skip; only a ShippingDetailsActivity
            // instance passes the cast that follows.
            activity.injected = true;
            ((ShippingDetailsEntryPoint) activity.generatedComponent()).attach((ShippingDetailsActivity) activity);
      }
   }
}
