/*
 * Runs the one-time Hilt injection for a LauncherBaseActivity when its context becomes available.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

// Injects LauncherActivity once its context becomes available.
public final class LauncherInjectionListener implements OnContextAvailableListener {
   public final LauncherBaseActivity host;

   public LauncherInjectionListener(LauncherBaseActivity host) {
      this.host = host;
   }

   @Override
   public final void onContextAvailable(Context context) {
      LauncherBaseActivity host = this.host;
      if(!host.injected) {
         // The flag is set before injecting so a repeated callback is ignored; the component must
         // implement LauncherEntryPoint, or the cast throws ClassCastException.
         host.injected = true;
         LauncherEntryPoint injector = (LauncherEntryPoint)host.generatedComponent();
         injector.injectLauncherActivity();
      }

   }
}
