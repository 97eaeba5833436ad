/*
 * Dismiss listener with no effect: unlike CartDismissListener, closing the dialog writes no
 * preference and dismisses nothing else.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity;

import android.content.DialogInterface;

public final class NoopDismissListener implements DialogInterface.OnDismissListener {

    @Override
    public final void onDismiss(DialogInterface dialog) {
        CartActivity.CartActivityCompanion companion = CartActivity.Companion;
    }
}
