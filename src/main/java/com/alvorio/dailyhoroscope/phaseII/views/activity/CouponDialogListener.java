/*
 * Reacts to the coupon confirmation dialog: cancelling changes nothing, while confirming puts
 * couponCode in the cart's coupon field, removes three stored coupon preferences and asks the cart
 * to refresh its coupon.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity;

import com.alvorio.dailyhoroscope.data.preference.SharedPreferenceMethods;
import com.alvorio.dailyhoroscope.databinding.RewardCouponBinding;
import com.alvorio.dailyhoroscope.view.helper.ConfirmationDialog;

public final class CouponDialogListener implements ConfirmationDialog.ConfirmationCallback {
   public final CartActivity activity;
   public final String couponCode;

   public CouponDialogListener(CartActivity activity, String couponCode) {
      this.activity = activity;
      this.couponCode = couponCode;
   }

   @Override
   public final void onCancel() {
   }

   @Override
   public final void onConfirm() {
      CartActivity activity = this.activity;
      RewardCouponBinding binding = activity.rewardCouponBinding;
      if(binding == null) {
         binding = null;
      }

      binding.txtCoupon.setText(this.couponCode);
      // The keys couponDetails, deepLinkCoupon and notification_coupon are removed before
      // refreshCoupon is called, so the refresh runs after both the field and the stored values
      // have changed.
      SharedPreferenceMethods.removeSharedPreference(activity, "couponDetails");
      SharedPreferenceMethods.removeSharedPreference(activity, "deepLinkCoupon");
      SharedPreferenceMethods.removeSharedPreference(activity, "notification_coupon");
      activity.refreshCoupon();
   }
}
