package com.alvorio.dailyhoroscope.view.prediction.activity;

import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.room.h;

import com.android.billingclient.api.ProxyBillingActivity;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.c0;
import com.android.billingclient.api.e0;
import com.android.billingclient.api.f;
import com.android.billingclient.api.k;
import com.android.billingclient.api.p;
import com.android.billingclient.api.u;
import com.alvorio.dailyhoroscope.presenter.StaticMethods;
import com.alvorio.dailyhoroscope.view.helper.FirebaseTracker;
import com.google.android.gms.internal.play_billing.zzb;
import com.google.android.gms.internal.play_billing.zzm;
import com.google.android.gms.internal.play_billing.zzu;
import com.google.android.gms.internal.play_billing.zzz;
import com.google.common.collect.i;
import com.google.common.collect.r;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Connects to the billing client and, once ready, starts the purchase-history query and then the
 * purchase flow for the billing activity's product. It implements both the setup callback and the
 * product-details callback.
 */
public final class PurchaseFlowListener implements com.android.billingclient.api.e, com.android.billingclient.api.l {
    public final InAppBilling billing;

    @Override // com.android.billingclient.api.e
    public void b() {
    }

    @Override // com.android.billingclient.api.e
    public void a(final com.android.billingclient.api.g billingResult) {
        // Only a zero response code (success) goes on to query purchases; any other setup result
        // is dropped without notice.
        if (billingResult.a == 0) {
            InAppBilling inAppBilling = billing;
            com.android.billingclient.api.d client = inAppBilling.billingClient;
            p.a_2 queryBuilder = new p.a_2();
            // The builder's product type is assigned and checked in one step, so a null
            // purchaseType stops the query here with an exception instead of failing later in the
            // client.
            if ((queryBuilder.a = inAppBilling.purchaseType) == null) {
                throw new IllegalArgumentException("Product type must be set");
            }
            client.b(new p(queryBuilder), new PurchaseQueryListener(inAppBilling));
        }
    }

    public PurchaseFlowListener(InAppBilling inAppBilling) {
        billing = inAppBilling;
    }

    /**
     * Handles the product details reply. Only the entry whose id matches inAppBilling.productId
     * launches a purchase; the others are passed over.
     */
    public void c(final com.android.billingclient.api.g billingResult, final ArrayList productDetails) {
        if (billingResult.a == 0) {
            Iterator productIterator = productDetails.iterator();
            while (productIterator.hasNext()) {
                k product = (k) productIterator.next();
                // The position of the product in the reply list is also used as the index into
                // that product's offer list. With two products, the second one uses its second
                // offer.
                int indexOf = productDetails.indexOf(product);
                String detailsProductId = product.c;
                InAppBilling inAppBilling = billing;
                if (inAppBilling.productId.equals(detailsProductId)) {
                    if (inAppBilling.purchaseType.equals("subs")) {
                        StaticMethods.setProductName(inAppBilling.productId, product.e);
                    }
                    // This fails if the matched product has fewer offers than its position in the
                    // list.
                    String offerToken = ((k.c_2) product.h.get(indexOf)).a;
                    f.a_2.a_3 paramsBuilder = new f.a_2.a_3();
                    paramsBuilder.a = product;
                    // Any token set from product.a() is replaced on the next line by the offer
                    // token, so the offer token always wins.
                    if (product.a() != null) {
                        product.a().getClass();
                        paramsBuilder.b = product.a().a;
                    }
                    paramsBuilder.b = offerToken;
                    zzm.zzc(paramsBuilder.a, "ProductDetails is required for constructing ProductDetailsParams.");
                    zzm.zzc(paramsBuilder.b, "offerToken is required for constructing ProductDetailsParams.");
                    f.a_2 productParams = new f.a_2(paramsBuilder);
                    Object[] paramsArray = {productParams};
                    // Only one element is checked because the array always holds exactly one
                    // parameter set.
                    for (int paramIndex = 0; paramIndex < 1; paramIndex++) {
                        if (paramsArray[paramIndex] == null) {
                            throw new NullPointerException(androidx.activity.j.f(20, "at index ", paramIndex));
                        }
                    }
                    r immutableParams = i.p(1, paramsArray);
                    ArrayList paramsList = new ArrayList(immutableParams);
                    boolean hasParams = !paramsList.isEmpty();
                    if (!hasParams) {
                        throw new IllegalArgumentException("Details of the products must be provided.");
                    }
                    f.a_2 firstParams = (f.a_2) paramsList.get(0);
                    int index = 0;
                    while (index < paramsList.size()) {
                        f.a_2 currentParams = (f.a_2) paramsList.get(index);
                        if (currentParams == null) {
                            throw new IllegalArgumentException("ProductDetailsParams cannot be null.");
                        }
                        // Every entry after the first must share the first entry's product type,
                        // except for entries of type play_pass_subs.
                        if (index != 0) {
                            k currentProduct = currentParams.a;
                            if (!currentProduct.d.equals(firstParams.a.d) && !currentProduct.d.equals("play_pass_subs")) {
                                throw new IllegalArgumentException("All products should have same ProductType.");
                            }
                        }
                        index++;
                    }
                    String packageName = firstParams.a.b.optString("packageName");
                    Iterator paramsIterator = paramsList.iterator();
                    while (paramsIterator.hasNext()) {
                        f.a_2 otherParams = (f.a_2) paramsIterator.next();
                        // Package names are compared only when neither side is play_pass_subs; a
                        // missing packageName compares as an empty string.
                        if (!firstParams.a.d.equals("play_pass_subs") && !otherParams.a.d.equals("play_pass_subs") && !packageName.equals(otherParams.a.b.optString("packageName"))) {
                            throw new IllegalArgumentException("All products must have the same package name.");
                        }
                    }
                    f flowParams = new f();
                    // hasParams is always true at this point, so the flag only tracks whether the
                    // first product has a non-empty packageName.
                    flowParams.a = (!hasParams || ((f.a_2) paramsList.get(0)).a.b.optString("packageName").isEmpty()) ? false : true;
                    flowParams.b = null;
                    flowParams.c = null;
                    // Old purchase data and the external transaction id are never set here, so
                    // this check cannot throw.
                    boolean hasOldPurchaseInfo = !(TextUtils.isEmpty(null) && TextUtils.isEmpty(null));
                    boolean hasExternalTransactionId = !TextUtils.isEmpty(null);
                    if (hasOldPurchaseInfo && hasExternalTransactionId) {
                        throw new IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.");
                    }
                    f.b_2 subscriptionParams = new f.b_2();
                    subscriptionParams.a = null;
                    subscriptionParams.c = 0;
                    subscriptionParams.d = 0;
                    subscriptionParams.b = null;
                    flowParams.d = subscriptionParams;
                    flowParams.f = new ArrayList();
                    flowParams.g = false;
                    flowParams.e = zzu.zzj(paramsList);
                    com.android.billingclient.api.d client = inAppBilling.billingClient;
                    // Any failure in this chain is logged and reported through client.f. This
                    // method returns nothing and does not show the error to the user.
                    if (!client.c()) {
                        h logger = client.f;
                        com.android.billingclient.api.g errorResult = u.j;
                        logger.e(com.payu.custombrowser.util.d.Z(2, 2, errorResult));
                        client.f(errorResult);
                    } else {
                        ArrayList skuDetailsList = new ArrayList();
                        skuDetailsList.addAll(flowParams.f);
                        List detailsParams = flowParams.e;
                        // skuDetailsList is built from the empty list in flowParams.f, so
                        // skuDetails is null and the branch that throws is never taken.
                        SkuDetails skuDetails = (SkuDetails) zzz.zza(skuDetailsList, null);
                        f.a_2 firstDetailsParams = (f.a_2) zzz.zza(detailsParams, null);
                        if (skuDetails != null) {
                            throw null;
                        }
                        k firstProduct = firstDetailsParams.a;
                        String skuId = firstProduct.c;
                        String skuType = firstProduct.d;
                        if (skuType.equals("subs") && !client.i) {
                            zzb.zzj("BillingClient", "Current client doesn't support subscriptions.");
                            h logger = client.f;
                            com.android.billingclient.api.g errorResult = u.l;
                            logger.e(com.payu.custombrowser.util.d.Z(9, 2, errorResult));
                            client.f(errorResult);
                        } else {
                            f.b_2 updateParams = flowParams.d;
                            boolean hasExtraParams;
                            // A non-empty packageName alone sets hasExtraParams. In that case the
                            // client must support extra params or the launch is refused.
                            if (flowParams.b == null && flowParams.c == null && updateParams.b == null && updateParams.c == 0 && updateParams.d == 0 && !flowParams.a && !flowParams.g) {
                                hasExtraParams = false;
                            } else {
                                hasExtraParams = true;
                            }
                            if (hasExtraParams && !client.k) {
                                zzb.zzj("BillingClient", "Current client doesn't support extra params for buy intent.");
                                h logger = client.f;
                                com.android.billingclient.api.g errorResult = u.f;
                                logger.e(com.payu.custombrowser.util.d.Z(18, 2, errorResult));
                                client.f(errorResult);
                            } else if (skuDetailsList.size() > 1 && !client.o) {
                                zzb.zzj("BillingClient", "Current client doesn't support multi-item purchases.");
                                h logger = client.f;
                                com.android.billingclient.api.g errorResult = u.m;
                                logger.e(com.payu.custombrowser.util.d.Z(19, 2, errorResult));
                                client.f(errorResult);
                            } else if (!detailsParams.isEmpty() && !client.p) {
                                zzb.zzj("BillingClient", "Current client doesn't support purchases with ProductDetails.");
                                h logger = client.f;
                                com.android.billingclient.api.g errorResult = u.o;
                                logger.e(com.payu.custombrowser.util.d.Z(20, 2, errorResult));
                                client.f(errorResult);
                            } else {
                                com.android.billingclient.api.g okResult = u.a;
                                Handler handler = client.c;
                                Future future;
                                if (client.k) {
                                    boolean pendingPurchasesEnabled = client.l;
                                    boolean alternativeBillingEnabled = client.s_2;
                                    Bundle bundle = new Bundle();
                                    bundle.putString("playBillingLibraryVersion", client.b);
                                    // updateParams.d takes priority over c when both are non-zero.
                                    // Both are zero here, so no prorationMode is written.
                                    if (updateParams.d != 0) {
                                        bundle.putInt("prorationMode", updateParams.d);
                                    } else if (updateParams.c != 0) {
                                        bundle.putInt("prorationMode", updateParams.c);
                                    }
                                    if (!TextUtils.isEmpty(flowParams.b)) {
                                        bundle.putString("accountId", flowParams.b);
                                    }
                                    if (!TextUtils.isEmpty(flowParams.c)) {
                                        bundle.putString("obfuscatedProfileId", flowParams.c);
                                    }
                                    if (flowParams.g) {
                                        bundle.putBoolean("isOfferPersonalizedByDeveloper", true);
                                    }
                                    if (!TextUtils.isEmpty(null)) {
                                        bundle.putStringArrayList("skusToReplace", new ArrayList<>(Arrays.asList(new String[]{null})));
                                    }
                                    if (!TextUtils.isEmpty(updateParams.a)) {
                                        bundle.putString("oldSkuPurchaseToken", updateParams.a);
                                    }
                                    if (!TextUtils.isEmpty(null)) {
                                        bundle.putString("oldSkuPurchaseId", null);
                                    }
                                    if (!TextUtils.isEmpty(updateParams.b)) {
                                        bundle.putString("originalExternalTransactionId", updateParams.b);
                                    }
                                    if (!TextUtils.isEmpty(null)) {
                                        bundle.putString("paymentsPurchaseParams", null);
                                    }
                                    if (pendingPurchasesEnabled) {
                                        bundle.putBoolean("enablePendingPurchases", true);
                                    }
                                    if (alternativeBillingEnabled) {
                                        bundle.putBoolean("enableAlternativeBilling", true);
                                    }
                                    if (!skuDetailsList.isEmpty()) {
                                        ArrayList<String> skuDetailsTokens = new ArrayList<>();
                                        new ArrayList<>();
                                        new ArrayList<>();
                                        new ArrayList<>();
                                        new ArrayList<>();
                                        Iterator skuIterator = skuDetailsList.iterator();
                                        while (skuIterator.hasNext()) {
                                            ((SkuDetails) skuIterator.next()).getClass();
                                            throw null;
                                        }
                                        if (!skuDetailsTokens.isEmpty()) {
                                            bundle.putStringArrayList("skuDetailsTokens", skuDetailsTokens);
                                        }
                                        if (skuDetailsList.size() > 1) {
                                            ArrayList<String> additionalSkus = new ArrayList<>(skuDetailsList.size() - 1);
                                            ArrayList<String> additionalSkuTypes = new ArrayList<>(skuDetailsList.size() - 1);
                                            for (int skuIndex = 1; skuIndex < skuDetailsList.size(); skuIndex++) {
                                                ((SkuDetails) skuDetailsList.get(skuIndex)).getClass();
                                                throw null;
                                            }
                                            bundle.putStringArrayList("additionalSkus", additionalSkus);
                                            bundle.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
                                        }
                                    } else {
                                        // The list capacity is size minus one, which is never
                                        // negative because detailsParams always holds at least one
                                        // entry.
                                        ArrayList<String> additionalSkus = new ArrayList<>(detailsParams.size() - 1);
                                        ArrayList<String> additionalSkuTypes = new ArrayList<>(detailsParams.size() - 1);
                                        ArrayList<String> detailsTokens = new ArrayList<>();
                                        ArrayList<String> offerTokens = new ArrayList<>();
                                        ArrayList<String> serializedDocIds = new ArrayList<>();
                                        for (int paramIndex = 0; paramIndex < detailsParams.size(); paramIndex++) {
                                            f.a_2 detailsParam = (f.a_2) detailsParams.get(paramIndex);
                                            k detailsProduct = detailsParam.a;
                                            if (!detailsProduct.f.isEmpty()) {
                                                detailsTokens.add(detailsProduct.f);
                                            }
                                            offerTokens.add(detailsParam.b);
                                            String serializedDocId = detailsProduct.g;
                                            if (!TextUtils.isEmpty(serializedDocId)) {
                                                serializedDocIds.add(serializedDocId);
                                            }
                                            // The first product is the main item; only products
                                            // after it go into additionalSkus and
                                            // additionalSkuTypes.
                                            if (paramIndex > 0) {
                                                additionalSkus.add(((f.a_2) detailsParams.get(paramIndex)).a.c);
                                                additionalSkuTypes.add(((f.a_2) detailsParams.get(paramIndex)).a.d);
                                            }
                                        }
                                        bundle.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerTokens);
                                        if (!detailsTokens.isEmpty()) {
                                            bundle.putStringArrayList("skuDetailsTokens", detailsTokens);
                                        }
                                        if (!serializedDocIds.isEmpty()) {
                                            bundle.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", serializedDocIds);
                                        }
                                        if (!additionalSkus.isEmpty()) {
                                            bundle.putStringArrayList("additionalSkus", additionalSkus);
                                            bundle.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
                                        }
                                    }
                                    // Offer tokens are always added in this branch, so a client
                                    // without offer-token support (m false) refuses every launch.
                                    // The continue moves on to the next product.
                                    if (bundle.containsKey("SKU_OFFER_ID_TOKEN_LIST") && !client.m) {
                                        h logger = client.f;
                                        com.android.billingclient.api.g errorResult = u.n;
                                        logger.e(com.payu.custombrowser.util.d.Z(21, 2, errorResult));
                                        client.f(errorResult);
                                        continue;
                                    } else {
                                        if (skuDetails != null) {
                                            throw null;
                                        }
                                        if (!TextUtils.isEmpty(firstProduct.b.optString("packageName"))) {
                                            bundle.putString("skuPackageName", firstProduct.b.optString("packageName"));
                                        }
                                        if (!TextUtils.isEmpty(null)) {
                                            bundle.putString("accountName", null);
                                        }
                                        // The PROXY_PACKAGE extra from the activity's intent is
                                        // passed along together with that package's version name.
                                        // If the package is not installed, the version is recorded
                                        // as "package not found".
                                        Intent intent = inAppBilling.getIntent();
                                        if (intent == null) {
                                            zzb.zzj("BillingClient", "Activity's intent is null.");
                                        } else if (!TextUtils.isEmpty(intent.getStringExtra("PROXY_PACKAGE"))) {
                                            String stringExtra = intent.getStringExtra("PROXY_PACKAGE");
                                            bundle.putString("proxyPackage", stringExtra);
                                            try {
                                                bundle.putString("proxyPackageVersion", client.e.getPackageManager().getPackageInfo(stringExtra, 0).versionName);
                                            } catch (PackageManager.NameNotFoundException e) {
                                                bundle.putString("proxyPackageVersion", "package not found");
                                            }
                                        }
                                        // The path is chosen by capability, highest first: product
                                        // details (17), then a package name (15), then pending
                                        // purchases (9), then the basic path (6).
                                        if (client.p && !detailsParams.isEmpty()) {
                                            future = client.i(new e0(client, 17, skuId, skuType, flowParams, bundle), 5000L, null, handler);
                                        } else if (client.n && !TextUtils.isEmpty(firstProduct.b.optString("packageName"))) {
                                            future = client.i(new e0(client, 15, skuId, skuType, flowParams, bundle), 5000L, null, handler);
                                        } else if (client.l) {
                                            future = client.i(new e0(client, 9, skuId, skuType, flowParams, bundle), 5000L, null, handler);
                                        } else {
                                            future = client.i(new e0(client, 6, skuId, skuType, flowParams, bundle), 5000L, null, handler);
                                        }
                                    }
                                } else {
                                    future = client.i(new c0(client, skuId, skuType, 1), 5000L, null, handler);
                                }
                                try {
                                    // This blocks the calling thread for up to 5000 ms while the
                                    // buy intent is fetched. A timeout or cancellation is reported
                                    // separately from other exceptions.
                                    Bundle buyIntentBundle = (Bundle) future.get(5000L, TimeUnit.MILLISECONDS);
                                    int responseCode = zzb.zzb(buyIntentBundle, "BillingClient");
                                    String debugMessage = zzb.zzf(buyIntentBundle, "BillingClient");
                                    if (responseCode != 0) {
                                        zzb.zzj("BillingClient", "Unable to buy item, Error response code: " + responseCode);
                                        com.android.billingclient.api.g errorResult = new com.android.billingclient.api.g();
                                        errorResult.a = responseCode;
                                        errorResult.b = debugMessage;
                                        client.f.e(com.payu.custombrowser.util.d.Z(3, 2, errorResult));
                                        client.f(errorResult);
                                    } else {
                                        // A zero response launches the PendingIntent through
                                        // ProxyBillingActivity. Any other code is reported along
                                        // with its debug message.
                                        Intent proxyIntent = new Intent(inAppBilling, ProxyBillingActivity.class);
                                        proxyIntent.putExtra("BUY_INTENT", (PendingIntent) buyIntentBundle.getParcelable("BUY_INTENT"));
                                        inAppBilling.startActivity(proxyIntent);
                                    }
                                } catch (CancellationException | TimeoutException e) {
                                    zzb.zzk("BillingClient", "Time out while launching billing flow. Try to reconnect", e);
                                    h logger = client.f;
                                    com.android.billingclient.api.g errorResult = u.k;
                                    logger.e(com.payu.custombrowser.util.d.Z(4, 2, errorResult));
                                    client.f(errorResult);
                                } catch (Exception e) {
                                    zzb.zzk("BillingClient", "Exception while launching billing flow. Try to reconnect", e);
                                    h logger = client.f;
                                    com.android.billingclient.api.g errorResult = u.j;
                                    logger.e(com.payu.custombrowser.util.d.Z(5, 2, errorResult));
                                    client.f(errorResult);
                                }
                            }
                        }
                    }
                }
            }
            return;
        }
        // Failure codes 4 and 7 show a toast to the user and send a debug event to the tracker;
        // all other failure codes are dropped without notice.
        if (billingResult.a == 4) {
            Toast.makeText(billing, "Item not available", 1).show();
            String[] eventParams = new String[4];
            eventParams[0] = "error";
            eventParams[1] = "in_app_billing";
            eventParams[2] = "";
            eventParams[3] = "Item not available";
            billing.tracker.track(billing, FirebaseTracker.MCA_DEBUG, eventParams);
        } else if (billingResult.a == 7) {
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
