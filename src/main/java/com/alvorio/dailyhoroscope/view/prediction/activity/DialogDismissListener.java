/*
 * Finishes the InAppBilling activity it was built with on any dismissal of the dialog it is
 * attached to, whether by button, back key or a dismiss call.
 */
package com.alvorio.dailyhoroscope.view.prediction.activity;

import android.content.DialogInterface;

/**
 * Closes the billing screen once its payment result dialog is dismissed.
 */
public final class DialogDismissListener implements DialogInterface.OnDismissListener {
    public final InAppBilling billing;

    public DialogDismissListener(InAppBilling billing) {
        this.billing = billing;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        billing.finish();
    }
}
