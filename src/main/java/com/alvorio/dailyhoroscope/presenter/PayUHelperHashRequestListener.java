/*
 * Reuses the parent's parsing through its package-private constructor, taking the progress dialog
 * from the helper gateway's callbacks.
 */
package com.alvorio.dailyhoroscope.presenter;

import com.payu.ui.model.listeners.PayUHashGenerationListener;

/** Answer of GET_PAYU_HASH for the helper gateway's callbacks: as PayUHashRequestListener. */
public final class PayUHelperHashRequestListener extends PayUHashRequestListener {
    public PayUHelperHashRequestListener(PayUHelperCheckoutCallbacks callbacks, String hashName, PayUHashGenerationListener hashGenerationListener) {
        super(callbacks.progressDialog, hashName, hashGenerationListener);
    }
}
