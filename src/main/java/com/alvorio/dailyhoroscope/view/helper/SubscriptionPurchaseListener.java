/*
 * Handles the answer to the subscription purchase query. On a successful response it acknowledges
 * completed purchases, and when the user has none it clears the stored subscription and coupon
 * state. It reaches the billing client, the single-purchase check and the context through the
 * BillingSetupListener that created it.
 */
package com.alvorio.dailyhoroscope.view.helper;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.alvorio.dailyhoroscope.data.preference.SharedPreferenceMethods;

import java.util.List;

public final class SubscriptionPurchaseListener implements PurchasesResponseListener {
    public final BillingSetupListener listener;

    public SubscriptionPurchaseListener(BillingSetupListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases) {
        boolean isPurchased;
        // Response code 0 is the billing library's OK; any other code leaves all stored state as
        // it was.
        if (billingResult.getResponseCode() == 0) {
            if (purchases.size() > 0) {
                for (int i = 0; i < purchases.size(); i++) {
                    Purchase purchase = purchases.get(i);
                    // a pending purchase doesn't count as purchased
                    isPurchased = purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED;
                    // Only completed purchases not yet acknowledged are acknowledged, so repeated
                    // queries do not send them again. The result goes to AcknowledgeListener,
                    // which ignores it.
                    if (isPurchased && !purchase.isAcknowledged()) {
                        AcknowledgeListener acknowledge = new AcknowledgeListener();
                        AcknowledgePurchaseParams.Builder builder = AcknowledgePurchaseParams.newBuilder();
                        String token = purchase.getPurchaseToken();
                        // A missing token throws out of the callback, and the loop stops before
                        // any later purchases.
                        if (token == null) {
                            throw new IllegalArgumentException("Purchase token must be set");
                        }
                        AcknowledgePurchaseParams acknowledgePurchaseParams = builder.setPurchaseToken(token).build();
                        listener.redemption.billingClient.acknowledgePurchase(acknowledgePurchaseParams, acknowledge);
                    }
                }
            } else {
                // With no subscriptions, the active flag, exp_date and renewal count are kept only
                // while a 1-year single purchase is still valid. The coupon purchase details are
                // always removed.
                if (!listener.redemption.isSingleProductPurchaseValid()) {
                    SharedPreferenceMethods.removeBoolean(listener.context, "subscriptionActive");
                    SharedPreferenceMethods.removeSharedPreference(listener.context, "exp_date");
                    SharedPreferenceMethods.removeIntegerSharedPreference(listener.context, "arcount");
                }
                SharedPreferenceMethods.removeSharedPreference(listener.context, "couponPurchaseTime");
                SharedPreferenceMethods.removeSharedPreference(listener.context, "couponPurchaseProduct");

            }
        }
    }
}
