/*
 * Once the billing client finishes connecting, asks it for the user's subscription purchases and
 * hands the answer to SubscriptionPurchaseListener. That listener reaches back through this
 * object's redemption and context.
 */
package com.alvorio.dailyhoroscope.view.helper;

import android.content.Context;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.QueryPurchasesParams;

public final class BillingSetupListener implements BillingClientStateListener {
    public final CouponCodeRedemption redemption;
    public final Context context;

    public BillingSetupListener(CouponCodeRedemption redemption, Context context) {
        this.redemption = redemption;
        this.context = context;
    }

    /**
     * Does nothing, so a lost connection is not re-established here.
     */
    @Override
    public void onBillingServiceDisconnected() {

    }

    @Override
    public final void onBillingSetupFinished(BillingResult billingResult) {
        // The query runs whatever the setup result code is, and any exception is dropped with no
        // retry.
        try {
            QueryPurchasesParams.Builder paramsBuilder = QueryPurchasesParams.newBuilder();
            paramsBuilder.setProductType("subs");
            redemption.billingClient.queryPurchasesAsync(paramsBuilder.build(),
                    new SubscriptionPurchaseListener(this));
        } catch (Exception ignored) {
        }
    }
}
