/*
 * When the cart screen's dialog is dismissed, sets the shouldShowDialog preference to false
 * through the activity's context and then dismisses the CouponSuccessDialog it was given.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity;

import android.content.DialogInterface;

import com.alvorio.dailyhoroscope.data.components.CouponSuccessDialog;
import com.alvorio.dailyhoroscope.data.preference.SharedPreferenceMethods;

public final class CartDismissListener implements DialogInterface.OnDismissListener {

    public final CartActivity activity;
    public final CouponSuccessDialog dialogHelper;

    public CartDismissListener(CartActivity activity, CouponSuccessDialog dialogHelper) {
        this.activity = activity;
        this.dialogHelper = dialogHelper;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        CartActivity.CartActivityCompanion companion = CartActivity.Companion;
        // The dialog argument is ignored; the flag stays false until other code sets it again.
        SharedPreferenceMethods.setBoolean(activity, "shouldShowDialog", false);
        dialogHelper.dismiss();
    }
}
