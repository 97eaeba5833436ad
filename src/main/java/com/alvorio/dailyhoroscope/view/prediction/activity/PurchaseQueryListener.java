/*
 * Receives the purchase query result that PurchaseFlowListener starts. It either processes the
 * existing purchases or asks for product details so a new purchase can begin. As a Volley listener
 * it clears payment data after a server error, and both payment and campaign data after success.
 */
package com.alvorio.dailyhoroscope.view.prediction.activity;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.volley.VolleyError;
import com.alvorio.dailyhoroscope.data.network.VolleyDataListener;
import com.alvorio.dailyhoroscope.presenter.StaticMethods;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class PurchaseQueryListener implements PurchasesResponseListener, VolleyDataListener {
    public final InAppBilling billing;

    @Override
    public void onQueryPurchasesResponse(final BillingResult billingResult, final List<Purchase> list) {
        // A non-OK query result does nothing, so neither handling nor a product details query
        // follows.
        if (billingResult.getResponseCode() == 0) {
            // With no existing purchases, the code goes straight to a product details query.
            if (list.size() > 0) {
                // Each purchase is decided separately, so several subscription purchases that fail
                // the check below each start their own product details query.
                for (int i = 0; i < list.size(); i++) {
                    InAppBilling inAppBilling = billing;
                    if (inAppBilling.purchaseType.equals("subs")) {
                        String originalJson = ((Purchase) list.get(i)).getOriginalJson();
                        boolean autoRenewing = false;
                        boolean acknowledged = false;
                        // If the JSON fails to parse, both flags stay false and the purchase falls
                        // through to the product details query.
                        try {
                            JSONObject json = new JSONObject(originalJson);
                            autoRenewing = json.getBoolean("autoRenewing");
                            acknowledged = json.getBoolean("acknowledged");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Only an auto-renewing subscription that is not yet acknowledged is
                        // handled here. For example, autoRenewing true with acknowledged true
                        // leads to queryProductDetails instead.
                        if (autoRenewing && !acknowledged) {
                            inAppBilling.handlePurchase((Purchase) list.get(i), ((Purchase) list.get(i)).getOriginalJson(), false, false);
                        } else {
                            InAppBilling.queryProductDetails(inAppBilling);
                        }
                    } else {
                        // Purchases that are not subscriptions are always handled, with true as
                        // the third argument, unlike the subscription path.
                        inAppBilling.handlePurchase((Purchase) list.get(i), ((Purchase) list.get(i)).getOriginalJson(), true, false);
                    }
                }
            } else {
                InAppBilling.queryProductDetails(billing);
            }
        }
    }

    @Override // com.alvorio.dailyhoroscope.data.network.VolleyDataListener
    public void OnErrorReturned(VolleyError volleyError) {
        StaticMethods.clearPaymentData(billing);
    }

    @Override // com.alvorio.dailyhoroscope.data.network.VolleyDataListener
    public void OnServerDataCompleted(String response) {
        // Success clears campaign data as well as payment data, while an error clears payment data
        // only.
        InAppBilling inAppBilling = billing;
        StaticMethods.clearPaymentData(inAppBilling);
        StaticMethods.clearCampaginData(inAppBilling);
    }

    public PurchaseQueryListener(InAppBilling inAppBilling) {
        billing = inAppBilling;
    }
}
