/*
 * Declares a single method, attach, which takes the CheckoutActivity to work on.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity;

public interface CheckoutEntryPoint {
   void attach(CheckoutActivity activity);
}
