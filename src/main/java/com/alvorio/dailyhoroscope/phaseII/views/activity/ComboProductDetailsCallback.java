package com.alvorio.dailyhoroscope.phaseII.views.activity;

/**
 * Callback that delivers the ComboProductDetails activity for injection.
 */
public interface ComboProductDetailsCallback {
   public void onComboSelected(ComboProductDetails productDetails);
}
