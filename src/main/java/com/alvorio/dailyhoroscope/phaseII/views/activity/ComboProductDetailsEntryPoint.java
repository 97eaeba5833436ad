/*
 * HiltComponentActivity casts its generated component to this type and calls attach with itself.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity;

/**
 * Entry point that injects a ComboProductDetails activity.
 */
public interface ComboProductDetailsEntryPoint {
   public void attach(ComboProductDetails productDetails);
}
