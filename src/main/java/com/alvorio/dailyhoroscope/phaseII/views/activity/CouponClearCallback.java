/*
 * Confirmation-dialog callback for the cart. Confirming writes the code given at construction into
 * the coupon field, clears three saved coupon preferences and applies the code; cancelling does
 * nothing.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity;

import com.alvorio.dailyhoroscope.data.preference.SharedPreferenceMethods;
import com.alvorio.dailyhoroscope.databinding.RewardCouponBinding;
import com.alvorio.dailyhoroscope.view.helper.ConfirmationDialog;

public final class CouponClearCallback implements ConfirmationDialog.ConfirmationCallback {
   public final ProductCartActivity activity;
   public final String couponCode;
   public CouponClearCallback(ProductCartActivity activity, String couponCode) {
      this.activity = activity;
      this.couponCode = couponCode;
   }

   @Override
   public void onConfirm() {
      ProductCartActivity activity = this.activity;
      String code = this.couponCode;
      RewardCouponBinding couponBinding = activity.couponBinding;
      if (couponBinding == null) couponBinding = null;
      // couponBinding must already be inflated on the activity, or this line throws.
      couponBinding.txtCoupon.setText(code);
      // The saved coupons are removed before applyEnteredCoupon runs, so only the code now in
      // txtCoupon is left to apply.
      SharedPreferenceMethods.removeSharedPreference(activity, "couponDetails");
      SharedPreferenceMethods.removeSharedPreference(activity, "deepLinkCoupon");
      SharedPreferenceMethods.removeSharedPreference(activity, "notification_coupon");
      activity.applyEnteredCoupon();
   }

   @Override
   public void onCancel() {
   }
}
