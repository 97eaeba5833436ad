package com.alvorio.dailyhoroscope.phaseII.views.activity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

// Injects CouponListActivity once its context becomes available.
public final class CouponListInjectionListener implements OnContextAvailableListener {
   public final HiltBaseActivity2 host;

   public CouponListInjectionListener(HiltBaseActivity2 host) {
      this.host = host;
   }

   @Override
   public final void onContextAvailable(Context context) {
      HiltBaseActivity2 host = this.host;
      // The flag is set before injecting, so a second context-available callback never injects
      // twice.
      if(!host.injected) {
         host.injected = true;
         // The Hilt component for this host must also implement CouponListEntryPoint, or this cast throws
         // ClassCastException.
         CouponListEntryPoint injector = (CouponListEntryPoint)host.generatedComponent();
         injector.injectCouponListActivity();
      }

   }
}
