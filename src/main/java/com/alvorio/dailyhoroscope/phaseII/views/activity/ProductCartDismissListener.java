/*
 * When the product cart dialog is dismissed, sets shouldShowDialog to false through the activity
 * and then dismisses the CouponSuccessDialog helper.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity;

import android.content.DialogInterface;

import com.alvorio.dailyhoroscope.data.components.CouponSuccessDialog;
import com.alvorio.dailyhoroscope.data.preference.SharedPreferenceMethods;

public final class ProductCartDismissListener implements DialogInterface.OnDismissListener {

    public final ProductCartActivity activity;
    public final CouponSuccessDialog dialogHelper;

    public ProductCartDismissListener(ProductCartActivity activity, CouponSuccessDialog dialogHelper) {
        this.activity = activity;
        this.dialogHelper = dialogHelper;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        int DEFAULT_INDEX = ProductCartActivity.DEFAULT_INDEX;
        // Same key as CartDismissListener, so dismissing on either cart screen clears the one
        // shared flag.
        SharedPreferenceMethods.setBoolean(activity, "shouldShowDialog", false);
        dialogHelper.dismiss();
    }
}
