package com.alvorio.dailyhoroscope.phaseII.views.activity;

/**
 * Entry point that injects a CartActivity.
 */
public interface CartCallback {
   void onCartReady(CartActivity activity);
}
