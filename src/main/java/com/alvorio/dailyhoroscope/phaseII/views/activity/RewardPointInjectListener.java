/*
 * Calls run on the RewardPointBaseActivity's component the first time the activity's context
 * becomes available.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class RewardPointInjectListener implements OnContextAvailableListener {
   public final RewardPointBaseActivity activity;

   public RewardPointInjectListener(RewardPointBaseActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onContextAvailable(Context context) {
      if (!activity.injected) {
            // The flag is set before the call, so later context callbacks on this instance do
            // nothing.
            activity.injected = true;
            ((RewardPointEntryPoint) activity.generatedComponent()).run();
      }
   }
}
