/*
 * Handles Google Play Billing callbacks for an InAppBilling activity and reads its billingClient,
 * purchaseType, productId and tracker fields. A successful setup queries existing purchases of
 * purchaseType and passes them to PurchaseQueryListener. A product details response launches the
 * billing flow for the product that matches productId. Failures for unavailable or already-owned
 * items show a toast and send a tracking event. The billing fields must be set before the client
 * connects.
 */
package com.alvorio.dailyhoroscope.view.prediction.activity;

import android.widget.Toast;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.QueryPurchasesParams;
import com.alvorio.dailyhoroscope.presenter.StaticMethods;
import com.alvorio.dailyhoroscope.view.helper.FirebaseTracker;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class PurchaseFlowListener implements BillingClientStateListener, ProductDetailsResponseListener {
    public final InAppBilling billing;

    /**
     * A disconnect is ignored, and nothing here reconnects.
     */
    @Override
    public void onBillingServiceDisconnected() {
    }

    @Override
    public void onBillingSetupFinished(final BillingResult billingResult) {
        // Code 0 is BillingResponseCode.OK; the purchase query runs only on that code, and any
        // other setup result is dropped.
        if (billingResult.getResponseCode() == 0) {
            InAppBilling inAppBilling = billing;
            BillingClient client = inAppBilling.billingClient;
            QueryPurchasesParams.Builder queryBuilder = QueryPurchasesParams.newBuilder();
            // A null purchaseType stops the query here with an exception instead of failing later
            // in the client.
            if (inAppBilling.purchaseType == null) {
                throw new IllegalArgumentException("Product type must be set");
            }
            client.queryPurchasesAsync(queryBuilder.setProductType(inAppBilling.purchaseType).build(), new PurchaseQueryListener(inAppBilling));
        }
    }

    public PurchaseFlowListener(InAppBilling inAppBilling) {
        billing = inAppBilling;
    }

    @Override
    public void onProductDetailsResponse(final BillingResult billingResult, final List<ProductDetails> productDetails) {
        if (billingResult.getResponseCode() == 0) {
            // Every returned product is checked, and each one whose id equals productId launches
            // its own billing flow.
            Iterator productIterator = productDetails.iterator();
            while (productIterator.hasNext()) {
                ProductDetails product = (ProductDetails) productIterator.next();
                // The product's position in the response list is reused as the index into that
                // product's subscription offers, so the first product takes offer 0 and the second
                // takes offer 1.
                int indexOf = productDetails.indexOf(product);
                String detailsProductId = product.getProductId();
                InAppBilling inAppBilling = billing;
                if (inAppBilling.productId.equals(detailsProductId)) {
                    // Only subscriptions record the product's display name through StaticMethods.
                    if (inAppBilling.purchaseType.equals("subs")) {
                        StaticMethods.setProductName(inAppBilling.productId, product.getName());
                    }
                    String offerToken = ((ProductDetails.SubscriptionOfferDetails) product.getSubscriptionOfferDetails().get(indexOf)).getOfferToken();
                    BillingFlowParams.ProductDetailsParams.Builder paramsBuilder = BillingFlowParams.ProductDetailsParams.newBuilder();
                    paramsBuilder.setProductDetails(product);
                    // A one-time offer's token taken from the product is replaced on the next line
                    // by the offer token, so the offer token always wins.
                    paramsBuilder.setOfferToken(offerToken);
                    BillingFlowParams.ProductDetailsParams productParams = paramsBuilder.build();
                    // The flow always carries exactly one product, wrapped in a single-element
                    // list.
                    BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                            .setProductDetailsParamsList(Collections.singletonList(productParams)).build();
                    // A failed launch is reported through InAppBilling.onPurchasesUpdated; nothing
                    // is shown from here.
                    inAppBilling.billingClient.launchBillingFlow(inAppBilling, flowParams);
                }
            }
            // Returning here keeps an OK response out of the error branches below.
            return;
        }
        // Code 4 means the item is unavailable. Any code other than 0, 4 or 7 gives no feedback at
        // all.
        if (billingResult.getResponseCode() == 4) {
            Toast.makeText(billing, "Item not available", 1).show();
            // Event slots: category "error", source "in_app_billing", an empty third value, then
            // the message shown in the toast.
            String[] eventParams = new String[4];
            eventParams[0] = "error";
            eventParams[1] = "in_app_billing";
            eventParams[2] = "";
            eventParams[3] = "Item not available";
            billing.tracker.track(billing, FirebaseTracker.MCA_DEBUG, eventParams);
        } else if (billingResult.getResponseCode() == 7) {
            Toast.makeText(billing, "Item already owned", 1).show();
            String[] ownedEventParams = new String[4];
            ownedEventParams[0] = "error";
            ownedEventParams[1] = "in_app_billing";
            ownedEventParams[2] = "";
            ownedEventParams[3] = "Item already owned";
            billing.tracker.track(billing, FirebaseTracker.MCA_DEBUG, ownedEventParams);
        }
    }
}
