/*
 * ShippingDetailsInjectListener passes the activity to attach on the activity's component.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity;

public interface ShippingDetailsEntryPoint {
   void attach(ShippingDetailsActivity activity);
}
