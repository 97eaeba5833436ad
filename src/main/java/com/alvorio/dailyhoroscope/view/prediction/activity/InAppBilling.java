/*
 * Runs a single Google Play purchase for a product named in the launching intent, then reports the
 * outcome to a backend and shows a result dialog. onCreate reads the SKU, request id, language and
 * purchase type from the extras and a transaction id from preferences. It then either shows a
 * Google sign-in dialog, with billing resuming in onActivityResult, or builds the BillingClient at
 * once and passes a PurchaseFlowListener to startConnection. The billing library calls
 * onPurchasesUpdated, which sends success into handlePurchase and each failure kind into the
 * report methods before finishing the activity. The fields productId, purchaseType, requestId,
 * transactionId, reportLanguage and productName are shared state that every report path reads, so
 * they must be set in onCreate before any billing callback fires.
 */
package com.alvorio.dailyhoroscope.view.prediction.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.volley.VolleyError;
import com.alvorio.dailyhoroscope.data.components.CouponSuccessDialog;
import com.alvorio.dailyhoroscope.data.network.GoogleSync;
import com.alvorio.dailyhoroscope.data.network.VolleyClientHelper;
import com.alvorio.dailyhoroscope.data.network.VolleyDataListener;
import com.alvorio.dailyhoroscope.data.preference.SharedPreferenceMethods;
import com.alvorio.dailyhoroscope.model.UserVarients;
import com.alvorio.dailyhoroscope.phaseII.utils.AppConstants;
import com.alvorio.dailyhoroscope.presenter.CurrentSelectedStaticVariables;
import com.alvorio.dailyhoroscope.presenter.MessagingSubscriptionsHandler;
import com.alvorio.dailyhoroscope.presenter.PaymentResponseHelper;
import com.alvorio.dailyhoroscope.presenter.StaticMethods;
import com.alvorio.dailyhoroscope.view.helper.FirebaseTracker;
import com.alvorio.dailyhoroscope.view.helper.HandleAnonymousLogin;
import com.alvorio.dailyhoroscope.view.helper.MoEngageEventTracker;
import com.alvorio.horoscope.bengali.R;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InAppBilling extends CartMenuActivity implements PurchasesUpdatedListener {
    public static final int NO_FLAG = 0;
    /**
     * Empty until onCreate sets it, either from the service_name extra or from the SKU's display
     * name; it is sent as productName in success reports and to PaymentResponseHelper.
     */
    public String productName = "";
    public String profileJson = "";
    /**
     * Copied from the rptLang extra and may be null; only reportCancelledPayment falls back to the
     * app language, while the other reports send it as it is.
     */
    public String reportLanguage;
    /**
     * Holds the BillingClient product type string, "subs" or "inapp"; it is used for the product
     * query and decides whether a purchase is acknowledged or consumed.
     */
    public String purchaseType;
    public String productId;
    /**
     * Copied from the reqid extra and sent as reqid in every backend report.
     */
    public String requestId;
    /**
     * Read from the "gPayIdentification" key of the TRANSACTION-KEY preferences, so it is null
     * when that key was never stored.
     */
    public String transactionId;
    public ProgressBar progressBar;
    /**
     * Null until onCreate or the sign-in callback builds it, and reset to null in onDestroy after
     * the connection is ended.
     */
    public BillingClient billingClient;
    public FirebaseAnalytics firebaseAnalytics;
    public final FirebaseTracker tracker = new FirebaseTracker();

    /**
     * Callers always get a non-null string: the current Firebase user's email, or an empty string
     * when there is no user, the user has no email, or the lookup throws.
     */
    public static String getUserEmail() {
        try {
            FirebaseAuth mAuth = FirebaseAuth.getInstance();
            FirebaseUser mUser = mAuth.getCurrentUser();
            if (mUser != null && mUser.getEmail() != null) {
                return mAuth.getCurrentUser().getEmail();
            } else {
                return "";
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Hands the outcome to PaymentResponseHelper with the fixed gateway "googlePlay", the current
     * productId, its price from getProductPrice, and an empty JSONArray and list; the arguments
     * are status, purchase data and a reason text.
     */
    public final void reportPaymentStatus(String status, String purchaseData, String reason) {
        PaymentResponseHelper paymentResponseHelper = new PaymentResponseHelper();
        String price = StaticMethods.getProductPrice(productId);
        paymentResponseHelper.processPaymentResponse("googlePlay", productId, price, InAppBilling.this, purchaseData, status, productName, new JSONArray(), new ArrayList<>(), reason);
    }

    /**
     * The method is static and takes the activity, so productId and purchaseType must already be
     * set and billingClient must be connected; the result arrives asynchronously in a
     * PurchaseFlowListener built on the same instance.
     */
    public static void queryProductDetails(InAppBilling inAppBilling) {
        // Build and validate the single product query
        QueryProductDetailsParams.Product product = QueryProductDetailsParams.Product.newBuilder()
                .setProductId(inAppBilling.productId).setProductType(inAppBilling.purchaseType).build();
        // singletonList means each query asks for exactly one product, the one in productId.
        QueryProductDetailsParams productDetailsParams = QueryProductDetailsParams.newBuilder()
                .setProductList(Collections.singletonList(product)).build();
        // The listener gets the activity itself so that its callback can reach the billing client
        // and the shared fields.
        inAppBilling.billingClient.queryProductDetailsAsync(productDetailsParams, new PurchaseFlowListener(inAppBilling));
    }

    /***
     * Report cancelled payment in backend
     *
     * @param purchaseData String
     */
    public final void reportCancelledPayment(String purchaseData) {
        // The input JSON is built inside a try; a JSONException from put is only printed, and the
        // map is still filled and sent with whatever the object holds.
        JSONObject object = new JSONObject();
        try {
            object.put("message", "User either cancelled the payment or payment has been rejected by the gateway");
            // String concatenation turns a null purchaseData into the text "null", so the key is
            // always present instead of being dropped by put.
            object.put("purchaseData", "" + purchaseData);
        } catch (Exception e) {
            e.printStackTrace();
        }
        HashMap<String, String> paymentStatusHashmap = new HashMap<>();
        paymentStatusHashmap.put("email", getUserEmail());
        paymentStatusHashmap.put("input", object.toString());
        // CANCELED marks a gateway rejection or failure, while reportUserCancellation sends
        // userCancelled for an explicit user cancel.
        paymentStatusHashmap.put("status", "CANCELED");
        paymentStatusHashmap.put("txnid", transactionId);
        paymentStatusHashmap.put("reqid", requestId);
        paymentStatusHashmap.put("pg", "googlePlay");
        paymentStatusHashmap.put("sku", productId);
        paymentStatusHashmap.put("price", StaticMethods.getProductPrice(productId));
        // Language fallback: a null or empty reportLanguage, for example when the rptLang extra
        // was missing, sends CurrentSelectedStaticVariables.languageCode instead.
        if (reportLanguage != null && !reportLanguage.equals("")) {
            paymentStatusHashmap.put("rptLang", reportLanguage);
        } else {
            paymentStatusHashmap.put("rptLang", CurrentSelectedStaticVariables.languageCode);
        }
        paymentStatusHashmap.put("sku", productId);
        // rt carries the md5 helper's value for a fixed tag. Each report uses its own tag:
        // PAY_FAIL here, USER_CANCEL, PRODUCT_PURCHASE and INAPP_HISTORY elsewhere.
        paymentStatusHashmap.put("rt", StaticMethods.md5("PAY_FAIL"));
        paymentStatusHashmap.put("profileData", StaticMethods.getTempUser(InAppBilling.this).getUserPlaceJson());


        // Both the reply and the error callback clear the saved payment data, so any answer from
        // the request ends local retention of this report.
        VolleyClientHelper volleyClientHelper = new VolleyClientHelper(new VolleyDataListener() {
            @Override
            public void OnServerDataCompleted(String response) {
                StaticMethods.clearPaymentData(InAppBilling.this);
            }

            @Override
            public void OnErrorReturned(VolleyError volleyError) {
                StaticMethods.clearPaymentData(InAppBilling.this);
            }
        });
        // The map is saved before the network check. When no network is available getData is never
        // called, so the clearing callbacks never run and the saved data is left in place.
        StaticMethods.savePaymentData(InAppBilling.this, paymentStatusHashmap);
        if (StaticMethods.isNetworkAvailable(InAppBilling.this))
            volleyClientHelper.getData(InAppBilling.this, "https://backend.example/api/appcontroller.php", paymentStatusHashmap);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // endConnection runs only on a client whose connection is ready; nulling the field
        // afterwards keeps later code from touching the closed client.
        if (billingClient != null && billingClient.isReady()) {
            // End the billing connection
            billingClient.endConnection();
            billingClient = null;
        }
    }

    /***
     * Report user cancellation in backend
     */
    public final void reportUserCancellation() {
        // The purchaseData entry is always empty here, because this path runs only when no
        // purchase came back.
        JSONObject object = new JSONObject();
        try {
            object.put("message", "user cancelled payment");
            object.put("purchaseData", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        HashMap<String, String> paymentStatusHashmap = new HashMap<>();
        paymentStatusHashmap.put("email", getUserEmail());
        paymentStatusHashmap.put("input", object.toString());
        // Status is userCancelled and the rt tag is USER_CANCEL; unlike reportCancelledPayment,
        // rptLang has no fallback, so a null reportLanguage is sent as null.
        paymentStatusHashmap.put("status", "userCancelled");
        paymentStatusHashmap.put("txnid", transactionId);
        paymentStatusHashmap.put("pg", "googlePlay");
        paymentStatusHashmap.put("sku", productId);
        paymentStatusHashmap.put("price", StaticMethods.getProductPrice(productId));
        paymentStatusHashmap.put("reqid", requestId);
        paymentStatusHashmap.put("rptLang", reportLanguage);
        paymentStatusHashmap.put("rt", StaticMethods.md5("USER_CANCEL"));
        paymentStatusHashmap.put("profileData", StaticMethods.getTempUser(InAppBilling.this).getUserPlaceJson());


        // As in reportCancelledPayment, success and error both clear the saved payment data.
        VolleyClientHelper volleyClientHelper = new VolleyClientHelper(new VolleyDataListener() {
            @Override
            public void OnServerDataCompleted(String response) {
                StaticMethods.clearPaymentData(InAppBilling.this);
            }

            @Override
            public void OnErrorReturned(VolleyError volleyError) {
                StaticMethods.clearPaymentData(InAppBilling.this);
            }
        });
        // Saved first so the report survives a missing network; the request is sent only when
        // isNetworkAvailable is true.
        StaticMethods.savePaymentData(InAppBilling.this, paymentStatusHashmap);
        if (StaticMethods.isNetworkAvailable(InAppBilling.this))
            volleyClientHelper.getData(InAppBilling.this, "https://backend.example/api/appcontroller.php", paymentStatusHashmap);
    }

    /**
     * Reached from handlePurchase for products that are in none of the in-app, subscription or
     * coupon sets. A JSONException from parsing the purchase or profile JSON propagates to the
     * caller, which then reports a cancelled payment and finishes.
     */
    public final void reportSuccessfulPurchase(String purchaseData, String orderid) throws JSONException {

        String paidMessage = String.format(getResources().getString(R.string.payment_success), productId, getUserEmail());
        String title = getString(R.string.succeesful_payment);
        HashMap<String, String> paymentStatusHashmap = new HashMap<>();
        // In coupon-redemption mode the purchase JSON must contain purchaseTime and productId;
        // both are stored in preferences, the coupon code is taken from
        // AppConstants.lastSearchTerm, and the dialog title becomes the subscription text.
        if (AppConstants.defaultDayKey.equals("couponRedemption")) {
            JSONObject productSku = new JSONObject(purchaseData);
            title = getString(R.string.successful_subscription);
            SharedPreferenceMethods.setToSharedPreference(InAppBilling.this,
                    "couponPurchaseTime", productSku.getString("purchaseTime"));
            SharedPreferenceMethods.setToSharedPreference(InAppBilling.this,
                    "couponPurchaseProduct", productSku.getString("productId"));
            paymentStatusHashmap.put("couponCode", AppConstants.lastSearchTerm);
        }
        // The dialog is shown before the report is built, so the user sees success even if
        // building or sending the report fails afterwards.
        showPaymentResultDialog(orderid, title);

        UserVarients selectedSimilarUser =
                StaticMethods.getTempUser(InAppBilling.this);

        // This parse sits outside the try, so malformed profile JSON throws to the caller before
        // anything is saved or sent.
        JSONObject jsonUserObject = new JSONObject(selectedSimilarUser.getUserPlaceJson());

        MessagingSubscriptionsHandler messagSubHandler = new MessagingSubscriptionsHandler();
        try {
            // An empty install referrer is replaced by "NONE", so campaignData is never blank.
            String appReferrerUrl = SharedPreferenceMethods.getFromSharedPreference(InAppBilling.this, "installReferrerUrl");
            if (appReferrerUrl.equals(""))
                appReferrerUrl = "NONE";
            paymentStatusHashmap.put("campaignData", appReferrerUrl);
            paymentStatusHashmap.put("email", getUserEmail());
            paymentStatusHashmap.put("input", purchaseData);
            paymentStatusHashmap.put("status", "success");
            paymentStatusHashmap.put("reqid", requestId);
            paymentStatusHashmap.put("pg", "googlePlay");
            paymentStatusHashmap.put("txnid", transactionId);
            paymentStatusHashmap.put("sku", productId);
            paymentStatusHashmap.put("price", StaticMethods.getProductPrice(productId));
            // getString throws when the profile lacks "name". Inside this try that is only
            // printed, and the map is still saved and sent with the keys put before the failure.
            paymentStatusHashmap.put("name", jsonUserObject.getString("name"));
            paymentStatusHashmap.put("profileData", selectedSimilarUser.getUserPlaceJson());
            paymentStatusHashmap.put("rptLang", reportLanguage);
            paymentStatusHashmap.put("orderid", orderid);
            paymentStatusHashmap.put("productName", productName);
            paymentStatusHashmap.put("aaid", SharedPreferenceMethods.getFromSharedPreference(InAppBilling.this, "aaid"));
            // Match products attach their stored profiles once. For example, productId "SM" with
            // non-empty poruthamProfiles sends them as poruthamData and then clears that key; "CU"
            // does the same with COUPLESDATA.
            if (productId.equals("SM") && !SharedPreferenceMethods.getFromSharedPreference(this, "poruthamProfiles").equals("")) {
                paymentStatusHashmap.put("poruthamData", SharedPreferenceMethods.getFromSharedPreference(this, "poruthamProfiles"));
                StaticMethods.clearMarriageMatchProfiles(InAppBilling.this, "poruthamProfiles");
            } else if (productId.equals("CU") && !SharedPreferenceMethods.getFromSharedPreference(this, "COUPLESDATA").equals("")) {
                paymentStatusHashmap.put("poruthamData", SharedPreferenceMethods.getFromSharedPreference(this, "COUPLESDATA"));
                StaticMethods.clearMarriageMatchProfiles(InAppBilling.this, "COUPLESDATA");
            }
            paymentStatusHashmap.put("rt", StaticMethods.md5("PRODUCT_PURCHASE"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The reply is handled by PaymentClearListener, which is given this activity.
        VolleyClientHelper volleyClientHelper = new VolleyClientHelper(new PaymentClearListener(InAppBilling.this));
        // Saved before the network check, so the success report is kept locally even when it
        // cannot be sent now.
        StaticMethods.savePaymentData(InAppBilling.this, paymentStatusHashmap);
        if (StaticMethods.isNetworkAvailable(InAppBilling.this))
            volleyClientHelper.getData(InAppBilling.this, "https://backend.example/api/appcontroller.php", paymentStatusHashmap);
    }

    /**
     * The second argument becomes the dialog title. The message is chosen in this order:
     * coupon-redemption mode; then products in neither the in-app nor the subscription set, whose
     * text also includes the account email; then "muhurtha"; then the generic in-app text.
     */
    public final void showPaymentResultDialog(String orderId, String success) {
        Set<String> inAppProductSet, subsProductSet;
        inAppProductSet = StaticMethods.getInappProducts(InAppBilling.this);
        subsProductSet = StaticMethods.getSubscriptionProducts(InAppBilling.this);
        String message = "";
        if (AppConstants.defaultDayKey.equals("couponRedemption")) {
            // A formatting failure here is only printed, so the dialog still opens with an empty
            // message.
            try {
                message = String.format(getResources().getString(R.string.coupon_purchase_success_msg), StaticMethods.getSkuProducts(InAppBilling.this, productId), orderId);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (!inAppProductSet.contains(productId) && !subsProductSet.contains(productId)) {
            message = String.format(getResources().getString(R.string.payment_success_reports), StaticMethods.getSkuProducts(InAppBilling.this, productId), StaticMethods.getEmailId(InAppBilling.this), orderId);
        } else {
            if (productId.equals("muhurtha"))
                message = String.format(getResources().getString(R.string.payment_success_muhurtha), StaticMethods.getSkuProducts(InAppBilling.this, productId), orderId);
            else
                message = String.format(getResources().getString(R.string.payment_success_inapp), StaticMethods.getSkuProducts(InAppBilling.this, productId), orderId);
        }
        // Hides the progress bar that onPurchasesUpdated made visible when the purchase arrived.
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        CouponSuccessDialog coupon = new CouponSuccessDialog(InAppBilling.this, message);
        coupon.show();
        String ok = getResources().getString(R.string.ok);
        // The OK label and title are set after show(), on the dialog that is already on screen.
        coupon.setOkText(ok);
        coupon.setText(success);
        // Dismissing the dialog hands control to DialogDismissListener, which is given this
        // activity.
        coupon.setOnDismissListener(new DialogDismissListener(InAppBilling.this));
    }

    /**
     * Handles only request code 9001 while AppConstants.lastOrderId is "inAppBilling", the sign-in
     * detour that onCreate starts. On success it links the Google account and then starts billing
     * exactly as onCreate's direct path does; on failure it only dismisses the progress dialog, so
     * no purchase starts and the activity stays open.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 9001 && AppConstants.lastOrderId.equals("inAppBilling")) {
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            if (result.isSuccess()) {
                GoogleSignInAccount account = result.getSignInAccount();
                if (account != null) {
                    // The progress dialog is a shared static; it is shown only if it is not
                    // already showing, so a second one is never stacked.
                    if (StaticMethods.progressDialogGoogleLink == null || !StaticMethods.progressDialogGoogleLink.isShowing()) {
                        StaticMethods.showProgressDialogGoogleLink(InAppBilling.this);
                    }

                    GoogleSync googleSync = new GoogleSync(new GoogleSync.LoginResponseListener() {
                        @Override
                        public void onLoginComplete(String response) {
                            // Built only after linking completes, so the purchase runs under the
                            // linked account; enablePendingPurchases lets pending purchases reach
                            // onPurchasesUpdated, where handlePurchase skips them.
                            billingClient = BillingClient.newBuilder(InAppBilling.this)
                                    .setListener(InAppBilling.this).enablePendingPurchases().build();

                            billingClient.startConnection(new PurchaseFlowListener(InAppBilling.this));
                        }
                    }, this);
                    // linkWithCredentials is given the shared progress dialog as well as the
                    // account.
                    googleSync.linkWithCredentials(account, StaticMethods.progressDialogGoogleLink);
                }
            } else {
                if (StaticMethods.progressDialogGoogleLink != null && StaticMethods.progressDialogGoogleLink.isShowing()) {
                    StaticMethods.progressDialogGoogleLink.dismiss();
                }
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads from getIntent() must come after super.onCreate; nothing starts unless the extras
        // contain "sku".
        setContentView(R.layout.in_app_billing);
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        progressBar = findViewById(R.id.progressbar);
        Bundle paymentData = getIntent().getExtras();
        // The transaction id comes from private preferences rather than the intent, so it is null
        // if the key was never stored.
        SharedPreferences sharedPreferences = getSharedPreferences("TRANSACTION-KEY", Context.MODE_PRIVATE);
        transactionId = sharedPreferences.getString("gPayIdentification", null);
        profileJson = StaticMethods.getTempUser(InAppBilling.this)
                .getUserPlaceJson();

        // With no extras, or extras without "sku", no billing client is built and the activity
        // only shows its layout.
        if (paymentData != null) {
            if (paymentData.containsKey("sku")) {
                productId = paymentData
                        .getString("sku");
                requestId = paymentData.getString("reqid");
                reportLanguage = paymentData
                        .getString("rptLang");
                // Type mapping: "subscription" gives "subs"; any other value, a null value or a
                // missing key gives "inapp". Objects.equals makes the null case safe.
                if (paymentData.containsKey("purchaseType")) {
                    String type = paymentData
                            .getString("purchaseType");
                    if (Objects.equals(type, "subscription")) {
                        purchaseType = "subs";
                    } else {
                        purchaseType = "inapp";
                    }
                } else {
                    purchaseType = "inapp";
                }
                paymentData.getString("residing_city");
                paymentData.getString("residing_country");
                paymentData.getString("occupation");
                paymentData.getString("mobile_number");
                paymentData.getString("query");
                paymentData.getString("astrologer_name");
                paymentData.getString("service_type");
                paymentData.getString("consultation_type");
                paymentData.getString("activity");
                // A non-empty service_name wins; otherwise the display name for the SKU is looked
                // up.
                if (paymentData.getString("service_name") != null && !paymentData.getString("service_name").equals("")) {
                    productName = paymentData.getString("service_name");
                } else {
                    productName = StaticMethods.getSkuProducts(InAppBilling.this, productId);
                }

                // When a Firebase user exists and its E0() returns true, the Google sign-in dialog
                // is shown and billing waits for onActivityResult. With no user at all, or E0()
                // false, billing starts here at once.
                if (FirebaseAuth.getInstance().getCurrentUser() != null &&
                        FirebaseAuth.getInstance().getCurrentUser().E0()) {
                    HandleAnonymousLogin login = new HandleAnonymousLogin(InAppBilling.this);
                    String message = "paymentActivity";
                    StaticMethods.dialogSignInGoogle(InAppBilling.this, login, message);
                } else {
                    billingClient = BillingClient.newBuilder(InAppBilling.this)
                            .setListener(InAppBilling.this).enablePendingPurchases().build();

                    billingClient.startConnection(new PurchaseFlowListener(InAppBilling.this));
                }
            }
        }
    }

    @Override
    public final void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        // The response code picks one of four paths: OK with a list, user cancel, item already
        // owned, and everything else.
        int responseCode = billingResult.getResponseCode();
        // OK with a null purchase list fails this test and matches neither of the next two codes,
        // so it ends in the final failure branch.
        if (responseCode == BillingClient.BillingResponseCode.OK &&
                purchases != null) {
            for (Purchase purchase : purchases) {
                if (purchases.size() > 0) {
                    if (progressBar != null) {
                        progressBar.setVisibility(View.VISIBLE);
                    }
                    // Purchase date and SKU are published in shared static fields before the
                    // purchase is handled.
                    CurrentSelectedStaticVariables.purchaseDate = StaticMethods.getCurrentDate();
                    CurrentSelectedStaticVariables.productSku = productId;
                    // Every pass of the loop uses the original JSON of the first purchase in the
                    // list as the purchase data.
                    String purchaseData = purchases.get(0).getOriginalJson();
                    // The billing response code is passed through as the activity result code.
                    setResult(billingResult.getResponseCode());
                    // Subscriptions go in as non-consumable, so they are acknowledged; everything
                    // else is consumed. Both calls ask handlePurchase to send the reports.
                    if (purchaseType.equals("subs")) {
                        handlePurchase(purchase, purchaseData, false, true);
                    } else {
                        handlePurchase(purchase, purchaseData, true, true);
                    }
                }
            }
        } else if (responseCode == BillingClient.BillingResponseCode.USER_CANCELED) {
            // A user cancel is reported twice: through PaymentResponseHelper and through
            // reportUserCancellation to the backend.
            reportPaymentStatus("userCancelled", "", "user cancelled");
            Toast.makeText(getApplicationContext(), "Skipping payment..", Toast.LENGTH_SHORT).show();
            reportUserCancellation();
            // Only the LI, CP and WL products also send horoscope purchase details; a
            // payment-details call is made only when defaultDayKey is "today".
            if (productId.equals("LI") || productId.equals("CP") || productId.equals("WL")) {
                StaticMethods.sendHoroscopePurchaseDetails("cancelled", productId, reportLanguage, InAppBilling.this, profileJson);
            }
            // The null check comes first because defaultDayKey is compared with equals.
            if (AppConstants.defaultDayKey != null && !AppConstants.defaultDayKey.equals("") && AppConstants.defaultDayKey.equals("today")) {
                StaticMethods.sendPaymentDetails("cancelled", productId);
            }
            // Unlike the already-owned branch, this branch also records a payment failure through
            // the event tracker.
            MoEngageEventTracker.setPaymentFailureActions(getApplicationContext(), "N/A", "User Cancelled",
                    StaticMethods.getLanguageCode(getApplicationContext()), "Google Play Inapp billing", "N/A");
            InAppBilling.this.finish();
        } else if (responseCode == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            // An already-owned item uses the same status and reports as a cancel, differing only
            // in its reason text and toast.
            reportPaymentStatus("userCancelled", "", "item already owned");
            Toast.makeText(getApplicationContext(), "You already own this item..", Toast.LENGTH_SHORT).show();
            reportUserCancellation();
            if (productId.equals("LI") || productId.equals("CP") || productId.equals("WL")) {
                StaticMethods.sendHoroscopePurchaseDetails("cancelled", productId, reportLanguage, InAppBilling.this, profileJson);
            }
            if (AppConstants.defaultDayKey != null && !AppConstants.defaultDayKey.equals("") && AppConstants.defaultDayKey.equals("today")) {
                StaticMethods.sendPaymentDetails("cancelled", productId);
            }
            InAppBilling.this.finish();
        } else {
            // Any other code is reported as failed, sent to the backend as CANCELED with empty
            // purchase data, and logged as back_from_payment.
            reportPaymentStatus("failed", "", "failed");
            Toast.makeText(getApplicationContext(), getString(R.string.network_error), Toast.LENGTH_SHORT).show();
            reportCancelledPayment("");
            Bundle bundle = new Bundle();
            bundle.putString("purchase_type", productId);
            firebaseAnalytics.logEvent("back_from_payment", bundle);
            if (productId.equals("LI") || productId.equals("CP") || productId.equals("WL")) {
                StaticMethods.sendHoroscopePurchaseDetails("failed", productId, reportLanguage, InAppBilling.this, profileJson);
            }
            if (AppConstants.defaultDayKey != null && !AppConstants.defaultDayKey.equals("") && AppConstants.defaultDayKey.equals("today")) {
                StaticMethods.sendPaymentDetails("failed", productId);
            }
            InAppBilling.this.finish();
        }
    }

    /**
     * isConsumable chooses consume or acknowledge. sendPurchaseData, true at both shown call
     * sites, turns on the dialog and backend reports. Consume and acknowledge start
     * asynchronously, and reporting runs right away without waiting for their results.
     */
    public final void handlePurchase(Purchase purchase, String purchaseData, boolean isConsumable, boolean sendPurchaseData) {
        ConsumeResponseListener listener;
        // Logs app_purchases only when consumption returns OK; item_id carries the product price
        // and ITEM_NAME the SKU. Failed consumption is not reported.
        listener = (billingResult, purchaseToken) -> {
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                Bundle bundle = new Bundle();
                bundle.putString("item_id", StaticMethods.getProductPrice(productId));
                bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, productId);
                bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "Google Play");
                firebaseAnalytics.logEvent("app_purchases", bundle);
            }
        };

        // A pending purchase is left alone
        boolean isAcknowledged = purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED;
        // The flag is really "state is PURCHASED". Pending or unspecified purchases skip consume,
        // acknowledge and every report, so the activity stays open with the progress bar visible.
        if (isAcknowledged) {
            // Consumables are consumed whatever their acknowledgement state, and the library
            // counts a consume as an acknowledgement.
            if (isConsumable) {
                String purchaseToken = purchase.getPurchaseToken();
                // A missing token throws out of this method and therefore out of
                // onPurchasesUpdated, before any report is sent.
                if (purchaseToken == null) {
                    throw new IllegalArgumentException("Purchase token must be set");
                }
                ConsumeParams consumeParams = ConsumeParams.newBuilder().setPurchaseToken(purchaseToken).build();
                billingClient.consumeAsync(consumeParams, listener);
            } else if (!purchase.isAcknowledged()) {
                AcknowledgePurchaseParams.Builder builder = AcknowledgePurchaseParams.newBuilder();
                String purchaseToken = purchase.getPurchaseToken();
                if (purchaseToken == null) {
                    throw new IllegalArgumentException("Purchase token must be set");
                }
                AcknowledgePurchaseParams acknowledgePurchaseParams =
                        builder.setPurchaseToken(purchaseToken).build();

                // Logs app_subscription only on an OK acknowledgement, with the same fields as the
                // consume event.
                AcknowledgePurchaseResponseListener acknowledgeListener = billingResult -> {
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        Bundle bundle = new Bundle();
                        bundle.putString("item_id", StaticMethods.getProductPrice(productId));
                        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, productId);
                        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "Google Play");
                        firebaseAnalytics.logEvent("app_subscription", bundle);
                    }
                };
                billingClient.acknowledgePurchase(acknowledgePurchaseParams, acknowledgeListener);
            }
            if (sendPurchaseData) {
                String orderid = purchase.getOrderId();
                // TextUtils.isEmpty covers both null and "", so an absent order id is always
                // passed on as null.
                String orderId = TextUtils.isEmpty(orderid) ? null : orderid;
                reportPaymentStatus("success", orderId, purchaseData);
                Set<String> inAppProductSet, subsProductSet, couponProductSet;
                inAppProductSet = StaticMethods.getInappProducts(InAppBilling.this);
                couponProductSet = StaticMethods.getCouponProducts(InAppBilling.this);
                subsProductSet = StaticMethods.getSubscriptionProducts(InAppBilling.this);
                // Catalog products, meaning those in the in-app, subscription or coupon sets, are
                // reported here with the INAPP_HISTORY tag; all others go through
                // reportSuccessfulPurchase with PRODUCT_PURCHASE.
                if (inAppProductSet.contains(productId) || subsProductSet.contains(productId)
                        || couponProductSet.contains(productId)) {
                    String orderid1 = purchase.getOrderId();
                    String orderId1 = orderid1;
                    if (TextUtils.isEmpty(orderid1))
                        orderId1 = null;
                    try {
                        String paidMessage = String.format(getResources().getString(R.string.payment_success_inapp), StaticMethods.getSkuProducts(InAppBilling.this, productId), orderId1);
                        String title = getString(R.string.succeesful_payment);
                        Set<String> couponSet, subscriptionProductSet;
                        HashMap<String, String> paymentStatusHashmap = new HashMap<>();
                        couponSet = StaticMethods.getCouponProducts(InAppBilling.this);
                        subscriptionProductSet = StaticMethods.getSubscriptionProducts(InAppBilling.this);
                        // Coupon and subscription products get the subscription title. In
                        // coupon-redemption mode the purchase time, product and coupon code are
                        // stored; in any other mode subscriptionActive is set to true, and that
                        // includes coupon products bought outside that mode.
                        if (couponSet.contains(productId) || subscriptionProductSet.contains(productId)) {
                            title = getString(R.string.successful_subscription);
                            if (AppConstants.defaultDayKey.equals("couponRedemption")) {
                                JSONObject productSku = new JSONObject(purchaseData);
                                SharedPreferenceMethods.setToSharedPreference(InAppBilling.this,
                                        "couponPurchaseTime", productSku.getString("purchaseTime"));
                                SharedPreferenceMethods.setToSharedPreference(InAppBilling.this,
                                        "couponPurchaseProduct", productSku.getString("productId"));
                                paymentStatusHashmap.put("couponCode", AppConstants.lastSearchTerm);
                            } else {
                                SharedPreferenceMethods.setBoolean(InAppBilling.this, "subscriptionActive", true);
                            }
                        }
                        // The dialog opens before the map is built, so a later exception shows the
                        // error toast and finishes after the success dialog has appeared.
                        showPaymentResultDialog(orderId1, title);

                        UserVarients selectedSimilarUser =
                                StaticMethods.getTempUser(InAppBilling.this);

                        // Parsing the profile JSON and its name field can throw JSONException,
                        // which lands in the catch below.
                        JSONObject jsonUserObject = new JSONObject(selectedSimilarUser.getUserPlaceJson());

                        String appReferrerUrl = SharedPreferenceMethods.getFromSharedPreference(this, "installReferrerUrl");
                        if (appReferrerUrl.equals(""))
                            appReferrerUrl = "NONE";
                        paymentStatusHashmap.put("campaignData", appReferrerUrl);
                        paymentStatusHashmap.put("email", getUserEmail());
                        paymentStatusHashmap.put("input", purchaseData);
                        paymentStatusHashmap.put("reqid", requestId);
                        paymentStatusHashmap.put("pg", "googlePlay");
                        paymentStatusHashmap.put("txnid", transactionId);
                        paymentStatusHashmap.put("userid", StaticMethods.GetServerUserId(InAppBilling.this));
                        // Both puts use the key "name", and HashMap keeps the last one, so the
                        // name from the profile JSON is what gets sent.
                        paymentStatusHashmap.put("name", selectedSimilarUser.getUserName());
                        paymentStatusHashmap.put("orderid", orderId1);
                        paymentStatusHashmap.put("sku", productId);
                        paymentStatusHashmap.put("price", StaticMethods.getProductPrice(productId));
                        paymentStatusHashmap.put("name", jsonUserObject.getString("name"));
                        paymentStatusHashmap.put("profileData", selectedSimilarUser.getUserPlaceJson());
                        paymentStatusHashmap.put("productName", productName);
                        String aaid = SharedPreferenceMethods.getFromSharedPreference(this, "aaid");
                        paymentStatusHashmap.put("aaid", aaid);
                        paymentStatusHashmap.put("mobile_number", SharedPreferenceMethods.getFromSharedPreference(this, "phoneNumber"));
                        paymentStatusHashmap.put("campaign_name", SharedPreferenceMethods.getFromSharedPreference(this, "campaign_name"));
                        paymentStatusHashmap.put("rt", StaticMethods.md5("INAPP_HISTORY"));
                        // Saved before the network check, as in the other reports; the reply goes
                        // to PurchaseQueryListener.
                        StaticMethods.savePaymentData(InAppBilling.this, paymentStatusHashmap);
                        VolleyClientHelper volleyClientHelper = new VolleyClientHelper(new PurchaseQueryListener(InAppBilling.this));
                        if (StaticMethods.isNetworkAvailable(InAppBilling.this))
                            volleyClientHelper.getData(InAppBilling.this, "https://backend.example/api/appcontroller.php", paymentStatusHashmap);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(getApplicationContext(), getString(R.string.network_error), Toast.LENGTH_SHORT).show();
                        Bundle bundle = new Bundle();
                        bundle.putString("purchase_type", productId);
                        firebaseAnalytics.logEvent("back_from_payment", bundle);
                        InAppBilling.this.finish();
                    }
                } else {
                    String orderid2 = purchase.getOrderId();
                    String orderId2 = orderid2;
                    if (TextUtils.isEmpty(orderid2))
                        orderId2 = null;
                    try {
                        // If this throws, the completed purchase is reported to the backend as
                        // CANCELED with its purchase data before the activity finishes.
                        reportSuccessfulPurchase(purchaseData, orderId2);
                    } catch (Exception e) {
                        Toast.makeText(getApplicationContext(), getString(R.string.network_error), Toast.LENGTH_SHORT).show();
                        reportCancelledPayment(purchaseData);
                        Bundle bundle = new Bundle();
                        bundle.putString("purchase_type", productId);
                        firebaseAnalytics.logEvent("back_from_payment", bundle);
                        InAppBilling.this.finish();
                    }
                }
            }
        }
    }

}
