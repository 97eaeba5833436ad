/*
 * Calls start on a YourOrdersBaseActivity's component the first time the activity's context is
 * available.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class YourOrdersInjectListener implements OnContextAvailableListener {
   public final YourOrdersBaseActivity activity;

   public YourOrdersInjectListener(YourOrdersBaseActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onContextAvailable(Context context) {
      if (!activity.injected) {
            // The flag is set first, so later callbacks on the same instance skip the call.
            activity.injected = true;
            ((YourOrdersEntryPoint) activity.generatedComponent()).start();
      }
   }
}
