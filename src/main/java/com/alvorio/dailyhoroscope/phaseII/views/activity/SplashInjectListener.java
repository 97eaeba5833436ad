/*
 * Calls injectSplashActivity on a SplashBaseActivity's component when the activity first gets its
 * context.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class SplashInjectListener implements OnContextAvailableListener {
   public final SplashBaseActivity activity;

   public SplashInjectListener(SplashBaseActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onContextAvailable(Context context) {
      if (!activity.injected) {
            // The flag is set before the call so any repeat callback on this instance skips
            // injection.
            activity.injected = true;
            ((SplashEntryPoint) activity.generatedComponent()).injectSplashActivity();
      }
   }
}
