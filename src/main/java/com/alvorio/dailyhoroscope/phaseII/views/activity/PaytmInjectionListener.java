package com.alvorio.dailyhoroscope.phaseII.views.activity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

// Injects PaytmActivity once its context becomes available.
public final class PaytmInjectionListener implements OnContextAvailableListener {
   public final CartHiltBaseActivity host;

   public PaytmInjectionListener(CartHiltBaseActivity host) {
      this.host = host;
   }

   @Override
   public final void onContextAvailable(Context context) {
      // The flag is set before injection, so repeated callbacks inject once.
      CartHiltBaseActivity host = this.host;
      if(!host.injected) {
         host.injected = true;
         // The cast requires the component to be a PaytmEntryPoint.
         PaytmEntryPoint injector = (PaytmEntryPoint)host.generatedComponent();
         injector.injectPaytmActivity();
      }

   }
}
