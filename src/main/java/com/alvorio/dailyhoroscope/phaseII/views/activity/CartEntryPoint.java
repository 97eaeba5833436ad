/*
 * A component implementing this fills in the CartActivity handed to attach.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity;

/**
 * Entry point that injects a CartActivity.
 */
public interface CartEntryPoint {
   void attach(CartActivity activity);
}
