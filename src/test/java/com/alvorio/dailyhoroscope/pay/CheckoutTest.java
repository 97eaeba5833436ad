/*
 * Drives the checkout screen under Robolectric, starting from a seeded cart and going through each
 * payment gateway, then checks what the server at StandIn.server() has recorded. setUp builds the
 * state every test relies on: remote config loaded from a file, a signed-in FirebaseUser assigned
 * to FirebaseAuth's f, a default profile, a saved phone number and exactly one cart row. tearDown
 * undoes the user. Each test opens the screen with open(), taps a payment option by adapter
 * position with tap(), and then calls the gateway's success, error or cancel callback itself.
 * Outcomes are read back by posting to server endpoints with post(), and polled with StandIn.await
 * until they appear.
 */
package com.alvorio.dailyhoroscope.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.alvorio.dailyhoroscope.Home;
import com.alvorio.dailyhoroscope.StandIn;
import com.alvorio.dailyhoroscope.data.database.HoroscopeDatabaseHelper;
import com.alvorio.dailyhoroscope.data.preference.SharedPreferenceMethods;
import com.alvorio.dailyhoroscope.model.UserVarients;
import com.alvorio.dailyhoroscope.phaseII.views.activity.CheckoutActivity;
import com.alvorio.dailyhoroscope.phaseII.views.activity.PaytmActivity;
import com.alvorio.dailyhoroscope.phaseII.views.activity.ShippingDetailsActivity;
import com.alvorio.dailyhoroscope.presenter.StaticMethods;
import com.alvorio.horoscope.bengali.R;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.UserProfileChangeRequest;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.payu.checkoutpro.PayUCheckoutPro;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/** The checkout as a user meets it after the cart: summary, payment option, gateways, and what the server is told. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class CheckoutTest {
    /**
     * The application context, used by every preference write, database call and intent in these
     * tests.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * The nanoTime suffix gives each test instance its own email. Purchase history, cash-back
     * totals and payment attempts that earlier tests left on the server therefore never match this
     * test's queries.
     */
    private final String email = "buyer" + System.nanoTime() + "@example.com";

    /** A signed-in account, as a Google sign-in would leave it (the test asks for it). */
    public static FirebaseUser user(String email) {
        return new FirebaseUser() {
            public String getUid() { return "uid-" + email; }
            public String getEmail() { return email; }
            public String getDisplayName() { return "Asha"; }
            public Uri getPhotoUrl() { return null; }
            public boolean isAnonymous() { return false; }
            public FirebaseApp S0() { return null; }
            public Task<Void> N0(UserProfileChangeRequest request) { return null; }
        };
    }

    /**
     * Callers pass alternating keys and values, so kv must have an even length; an odd length
     * throws on the last key. Only values are URL-encoded. For example, post("/x", "rt", "abc",
     * "email", "a@b") sends the body "rt=abc&email=a%40b".
     */
    public static String post(String path, String... kv) throws Exception {
        StringBuilder form = new StringBuilder();
        // The i == 0 check keeps a leading "&" off the first pair.
        for (int i = 0; i < kv.length; i += 2)
            form.append(i == 0 ? "" : "&").append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
        HttpURLConnection c = (HttpURLConnection) new URL(StandIn.server() + path).openConnection();
        // With no pairs nothing is written and doOutput stays false, so the request goes out as a
        // GET. Writing a body makes HttpURLConnection send a POST.
        if (kv.length > 0) {
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) { out.write(form.toString().getBytes(StandardCharsets.UTF_8)); }
        }
        // getInputStream throws on an HTTP error status, so a failed call reaches the caller as an
        // exception. The polling helpers below turn that into false.
        try (InputStream in = c.getInputStream()) {
            ByteArrayOutputStream b = new ByteArrayOutputStream();
            in.transferTo(b);
            return b.toString("UTF-8");
        }
    }

    /**
     * Sends no form fields, so this is a GET of the server's record of payment attempts: a JSON
     * array that attemptsFor searches.
     */
    static String attempts() throws Exception {
        return post("/__test__/attempts");
    }

    @Before
    public void setUp() throws Exception {
        // The returned address is ignored here; only the call itself matters before the rest of
        // the setup.
        StandIn.server();
        // The app's remote settings as the README's start uses them: its payment options and cash-back percentages.
        System.setProperty("firebase.remoteconfig.file", "stubs/com/google/firebase/remoteconfig/remote_config.json");
        FirebaseRemoteConfig.getInstance().b();
        // No Play services here: Razorpay's advertising-id lookup would wait for the service forever on AsyncTask's
        // serial executor (holding up every later AsyncTask in this JVM); the bind is refused, as on a phone without it.
        shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable("com.google.android.gms.ads.identifier.service.START");
        // Assigned a user built from this test's email; tearDown sets f back to null.
        FirebaseAuth.getInstance().f = user(email);
        UserVarients u = new UserVarients();
        u.setUserId(1);
        u.setUserName("Asha");
        // time_zone is stored as the string "5.5" inside the place JSON, not as a number.
        u.setUserPlaceJson("{\"name\":\"Asha\",\"time_zone\":\"5.5\"}");
        StaticMethods.setAsDefaultProfile(context, u);
        // With a phone number already saved, choosing an option goes straight to the gateway. The
        // first test blanks it to reach the phone form instead.
        SharedPreferenceMethods.setToSharedPreference(context, "phoneNumber", "98765432");
        SharedPreferenceMethods.setBoolean(context, "is_whatsapp_permission_enabled", true);
        HoroscopeDatabaseHelper db = HoroscopeDatabaseHelper.getInstance(context);
        // Every row is removed first, so the screen loads exactly the one item that open() waits
        // for.
        db.getWritableDatabase().delete("cartDataTable", null, null);
        ContentValues v = new ContentValues();
        // The remaining columns get an empty string or "0", so the inserted row has no null text
        // columns.
        for (String k : new String[]{"poruthamData", "couponCode", "partnerProfileIndex", "consultationData"}) v.put(k, "");
        for (String k : new String[]{"defaultDiscount", "appDiscount", "subscriptionDiscount", "couponDiscount"}) v.put(k, "0");
        v.put("productName", "Career Report");
        v.put("productSku", "CP");
        // The row's amount is 400, but every total, gateway amount and cash-back check below
        // follows the 472.0 passed as TOTAL_AMOUNT in open().
        v.put("amount", "400");
        v.put("basePrice", "400");
        v.put("userProfile", "{\"name\":\"Asha\"}");
        v.put("reportLanguage", "Bengali");
        v.put("profileIndex", "1");
        v.put("timeStamp", "1");
        db.getWritableDatabase().insert("cartDataTable", null, v);
    }

    @After
    public void tearDown() throws Exception {
        FirebaseAuth.getInstance().f = null;
        Home.remote(null);
    }

    private CheckoutActivity open() throws Exception {
        // All three extras are strings. The summary shows TOTAL_AMOUNT as "₹472.0", and each
        // gateway is expected to receive "472.0".
        Intent i = new Intent(context, CheckoutActivity.class).putExtra("TOTAL_AMOUNT", "472.0")
                .putExtra("WALLET_BALANCE", "0.0").putExtra("CASHBACK_AMT", "0.0");
        // setup() takes the activity through create, start and resume, so its views exist and its
        // loading has begun.
        CheckoutActivity checkout = Robolectric.buildActivity(CheckoutActivity.class, i).setup().get();
        // Waits until the single cart product is loaded and the payment list has drawn at least
        // one row. Without this, tap() could look for a holder that does not exist yet.
        assertTrue(StandIn.await(() -> checkout.getProductsJson().length() == 1 && checkout.getBinding().paymentRecyclerView.getChildCount() > 0));
        return checkout;
    }

    /** Taps the payment option at this position: 0 Google Pay, 1 UPI, 2 Paytm, 3 cards (Razorpay), 4 net banking, 5 PayU. */
    private void tap(CheckoutActivity checkout, int position) throws Exception {
        androidx.recyclerview.widget.RecyclerView list = checkout.getBinding().paymentRecyclerView;
        // A RecyclerView binds holders only for positions on screen, so the list scrolls first.
        // The wait below covers the layout pass that follows, until
        // findViewHolderForAdapterPosition stops returning null.
        list.scrollToPosition(position);
        assertTrue(StandIn.await(() -> list.findViewHolderForAdapterPosition(position) != null));
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private Intent next() {
        // getNextStartedActivity removes the intent from the queue, while the
        // peekNextStartedActivity used in the waits leaves it there. Tests peek to wait, then
        // consume here, so the next check reads the intent that came after.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void summaryShowsAndAChosenOptionAsksForAPhoneFirst() throws Exception {
        // The blank number makes choosing an option open the phone form instead of a gateway.
        SharedPreferenceMethods.setToSharedPreference(context, "phoneNumber", "");
        CheckoutActivity checkout = open();
        assertEquals("₹472.0", ((TextView) checkout.getSummaryBinding().txtTotalAmount).getText().toString());
        tap(checkout, 3);
        // The dialog opened by tapping position 3, the cards option.
        android.app.Dialog form = ShadowDialog.getLatestDialog();
        TextView error = form.findViewById(R.id.txt_error);
        TextView phone = form.findViewById(R.id.edit_phone);
        // A blank number is the mistake the form checks for.
        form.findViewById(R.id.ok_btn).performClick();
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals(checkout.getString(R.string.valid_msg), error.getText().toString());
        phone.setText("98765432");
        form.findViewById(R.id.ok_btn).performClick();
        // A valid number is written to preferences, and the chosen option then goes ahead as
        // razorPay.
        assertEquals("98765432", SharedPreferenceMethods.getFromSharedPreference(context, "phoneNumber"));
        assertEquals("razorPay", checkout.paymentMethod);
    }

    @Test
    public void razorpaySuccessRecordsThePurchaseAndItsCashback() throws Exception {
        CheckoutActivity checkout = open();
        tap(checkout, 3);
        // The hash call answers, and the real Razorpay checkout opens with the order's amount.
        assertTrue(StandIn.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null));
        Intent razorpay = next();
        assertEquals("com.razorpay.CheckoutActivity", razorpay.getComponent().getClassName());
        // The transaction id is read from preferences once the Razorpay screen has started. The
        // recorded order's order_id must equal it.
        String txn = checkout.getSharedPreferences("TRANSACTION-KEY", 0).getString("gPayIdentification", null);
        assertNotNull(txn);
        // The test plays Razorpay: its success callback.
        checkout.onPaymentSuccess("pay_TEST1", null);
        // Polls the purchase history until it contains the quoted SKU "CP"; a failed request
        // counts as not yet.
        assertTrue(StandIn.await(() -> {
            try {
                return post("/app/appcontroller.php", "rt", StaticMethods.md5("PURCHASE_HISTORY"), "email", email).contains("\"CP\"");
            } catch (Exception e) {
                return false;
            }
        }));
        // Taking entry 0 is enough because this test's unique email has only this one purchase.
        JSONObject order = new JSONArray(post("/app/appcontroller.php", "rt", StaticMethods.md5("PURCHASE_HISTORY"), "email", email)).getJSONObject(0);
        assertEquals(txn, order.getString("order_id"));
        // 5 % of 472 is credited to the wallet, and the cart is emptied.
        assertTrue(StandIn.await(() -> walletIs("23.6")));
        assertTrue(StandIn.await(() -> HoroscopeDatabaseHelper.getInstance(context).getCartItems().isEmpty()));
    }

    /**
     * Asks the cash-back API for the email's total and looks for it as a quoted string, such as
     * "23.6". Any failure returns false, so await keeps polling.
     */
    private boolean walletIs(String total) {
        try {
            return post("/api/cashback/index.php", "rt", StaticMethods.md5("CASHBACK_API"), "action", "get_total", "email", email).contains("\"" + total + "\"");
        } catch (Exception e) {
            return false;
        }
    }

    @Test
    public void anActiveCouponSubscriberEarnsTheHigherCashback() throws Exception {
        // This flag set to true is what earns the higher rate. The flag is only set back at the
        // end of the test if every assertion before it passes.
        SharedPreferenceMethods.setBoolean(context, "couponPurchaseActive", true);
        CheckoutActivity checkout = open();
        tap(checkout, 3);
        assertTrue(StandIn.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null));
        checkout.onPaymentSuccess("pay_SUB", null);
        // 10 % of 472.
        assertTrue(StandIn.await(() -> walletIs("47.2")));
        SharedPreferenceMethods.setBoolean(context, "couponPurchaseActive", false);
    }

    @Test
    public void aFailedOrCancelledPaymentIsReported() throws Exception {
        CheckoutActivity checkout = open();
        // The call comes with no gateway opened first: error code 2 with message "declined" is
        // expected to show the failure layout and record a razorPay attempt as CANCELED.
        checkout.onPaymentError(2, "declined", null);
        assertTrue(StandIn.await(() -> checkout.getBinding().layoutPaymentFail.getVisibility() == View.VISIBLE));
        assertTrue(StandIn.await(() -> attemptsFor("razorPay", "CANCELED")));
        // Paytm: its screen gets a checksum from the server and hands the order to the Paytm SDK.
        tap(checkout, 2);
        assertTrue(StandIn.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null));
        Intent paytmIntent = next();
        assertEquals("472.0", paytmIntent.getStringExtra("txnAmount"));
        // Cleared so the wait below only passes once this new PaytmActivity has registered its own
        // callback.
        com.paytm.pgsdk.b_2.lastCallback = null;
        Activity paytm = Robolectric.buildActivity(PaytmActivity.class, paytmIntent).setup().get();
        assertTrue(StandIn.await(() -> com.paytm.pgsdk.b_2.lastCallback != null));
        // The test plays Paytm: the user backs out of its page.
        com.paytm.pgsdk.b_2.lastCallback.d();
        // The Paytm screen is already finishing right after the callback, with no wait.
        assertTrue(paytm.isFinishing());
        assertTrue(StandIn.await(() -> attemptsFor("paytm", "userCancelled")));
    }

    @Test
    public void afterAFailedCardPaymentTheOptionsStayAndOfferARetry() throws Exception {
        CheckoutActivity checkout = open();
        tap(checkout, 3);
        assertTrue(StandIn.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null));
        // The Razorpay intent is consumed so it does not stay queued.
        next();
        // This time error code 0 with "cancelled" is used; it also shows the failure layout.
        checkout.onPaymentError(0, "cancelled", null);
        assertTrue(StandIn.await(() -> checkout.getBinding().layoutPaymentFail.getVisibility() == View.VISIBLE));
        // After the failure, the options heading switches to the retry text and the list stays
        // visible.
        assertEquals(checkout.getString(R.string.retry_payment_option), checkout.getBinding().txtPaymentOptions.getText().toString());
        assertTrue(checkout.getBinding().paymentRecyclerView.isShown());
        // The failed gateway, tapped again, is offered for a retry beside the five other options.
        tap(checkout, 3);
        assertTrue(checkout.paymentDialog.isShowing());
        assertEquals(checkout.getString(R.string.credit_debit), ((TextView) checkout.paymentDialog.findViewById(R.id.tv_pg_heading)).getText().toString());
        // The retry dialog, headed with the failed gateway's name, lists five other options.
        assertEquals(5, ((androidx.recyclerview.widget.RecyclerView) checkout.paymentDialog.findViewById(R.id.payment_fail_recycler_view)).getAdapter().getItemCount());
    }

    /**
     * A row matches only when email, pg and status are all equal. A JSON or network error returns
     * false, so await retries.
     */
    private boolean attemptsFor(String pg, String status) {
        try {
            JSONArray a = new JSONArray(attempts());
            for (int i = 0; i < a.length(); i++) {
                JSONObject o = a.getJSONObject(i);
                if (o.getString("email").equals(email) && o.getString("pg").equals(pg) && o.getString("status").equals(status)) return true;
            }
        } catch (Exception e) {
            return false;
        }
        return false;
    }

    @Test
    public void upiOpensAPayIntentAndAFailedAnswerIsReported() throws Exception {
        // The device's chooser, which takes the pay intent to an installed UPI app.
        android.content.ComponentName chooserActivity = new android.content.ComponentName("android", "com.android.internal.app.ChooserActivity");
        shadowOf(context.getPackageManager()).addActivityIfNotPresent(chooserActivity);
        android.content.IntentFilter chooserFilter = new android.content.IntentFilter(Intent.ACTION_CHOOSER);
        chooserFilter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(context.getPackageManager()).addIntentFilterForActivity(chooserActivity, chooserFilter);
        CheckoutActivity checkout = open();
        tap(checkout, 1);
        assertTrue(StandIn.await(() -> shadowOf(checkout).peekNextStartedActivityForResult() != null));
        // The activity starts the chooser for a result, and the actual upi: pay intent travels
        // inside it as EXTRA_INTENT.
        Intent chooser = shadowOf(checkout).getNextStartedActivityForResult().intent;
        Intent pay = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("upi", pay.getData().getScheme());
        // The amount travels as the am query parameter of the upi URI.
        assertEquals("472.0", pay.getData().getQueryParameter("am"));
        // Even with RESULT_OK, a response whose Status is FAILURE is expected to be recorded as a
        // upi CANCELED attempt.
        shadowOf(checkout).receiveResult(chooser, Activity.RESULT_OK, new Intent().putExtra("response", "txnId=1&Status=FAILURE"));
        assertTrue(StandIn.await(() -> attemptsFor("upi", "CANCELED")));
    }

    @Test
    public void googlePayOpensTheGooglePayAppAndACancelIsReported() throws Exception {
        // Installs a package with Google Pay's name, so the app finds the app present and targets
        // it directly rather than through a chooser.
        android.content.pm.PackageInfo gpay = new android.content.pm.PackageInfo();
        gpay.packageName = "com.google.android.apps.nbu.paisa.user";
        shadowOf(context.getPackageManager()).installPackage(gpay);
        CheckoutActivity checkout = open();
        tap(checkout, 0);
        assertTrue(StandIn.await(() -> shadowOf(checkout).peekNextStartedActivityForResult() != null));
        org.robolectric.shadows.ShadowActivity.IntentForResult started = shadowOf(checkout).getNextStartedActivityForResult();
        // The test expects request code 493 and the Google Pay package; the result is delivered
        // back through the same started intent.
        assertEquals(493, started.requestCode);
        assertEquals("com.google.android.apps.nbu.paisa.user", started.intent.getPackage());
        assertEquals("472.0", started.intent.getData().getQueryParameter("am"));
        // RESULT_CANCELED with an empty intent is expected to be recorded as googlePay
        // userCancelled.
        shadowOf(checkout).receiveResult(started.intent, Activity.RESULT_CANCELED, new Intent());
        assertTrue(StandIn.await(() -> attemptsFor("googlePay", "userCancelled")));
    }

    /** PayU chosen: the checkout gets its hash from the server; returns the transaction id. */
    private String payU(CheckoutActivity checkout) throws Exception {
        // Cleared so the wait below only passes on hashes produced by this tap.
        PayUCheckoutPro.lastHashes = null;
        // The gateway ignores a second tap within a second of device uptime.
        org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofSeconds(2));
        tap(checkout, 5);
        assertTrue(StandIn.await(() -> PayUCheckoutPro.lastHashes != null));
        // The transaction id the app passed to PayU; payUAnswer builds the gateway's reply around
        // it.
        return PayUCheckoutPro.lastParams.getTransactionId();
    }

    /** PayU's answer map: its payuResponse is the transaction JSON. */
    private static java.util.HashMap<String, String> payUAnswer(String status, String txn) {
        java.util.HashMap<String, String> answer = new java.util.HashMap<>();
        // txn is inserted into the JSON without escaping, so it must contain no quotes or
        // backslashes. For example, ("failure", "T1") gives
        // {"status":"failure","txnid":"T1","result":{"txnid":"T1"}}, with the id both at the top
        // level and under result.
        answer.put("payuResponse", "{\"status\":\"" + status + "\",\"txnid\":\"" + txn + "\",\"result\":{\"txnid\":\"" + txn + "\"}}");
        return answer;
    }

    @Test
    public void payUGetsItsHashFromTheServerAndASuccessRecordsTheOrder() throws Exception {
        CheckoutActivity checkout = open();
        String txn = payU(checkout);
        assertEquals("472.0", PayUCheckoutPro.lastParams.getAmount());
        // The payment hash fetched from the server is expected to be 128 characters long.
        assertEquals(128, PayUCheckoutPro.lastHashes.get("payment").length());
        // The test plays PayU: the payment succeeds.
        PayUCheckoutPro.lastListener.onPaymentSuccess(payUAnswer("success", txn));
        assertTrue(StandIn.await(() -> {
            try {
                return post("/app/appcontroller.php", "rt", StaticMethods.md5("PURCHASE_HISTORY"), "email", email).contains("\"" + txn + "\"");
            } catch (Exception e) {
                return false;
            }
        }));
    }

    @Test
    public void aFailedPayUPaymentIsReported() throws Exception {
        CheckoutActivity checkout = open();
        String txn = payU(checkout);
        // A failure answer for the same transaction is expected to show the failure layout and
        // record a payU CANCELED attempt.
        PayUCheckoutPro.lastListener.onPaymentFailure(payUAnswer("failure", txn));
        assertTrue(StandIn.await(() -> checkout.getBinding().layoutPaymentFail.getVisibility() == View.VISIBLE));
        assertTrue(StandIn.await(() -> attemptsFor("payU", "CANCELED")));
    }

    @Test
    public void aPaidPrintedReportGoesThroughShippingDetailsWhichCheckTheAddress() throws Exception {
        ContentValues v = new ContentValues();
        v.put("productSku", "PCOL");
        // With no where clause, the update changes every row. Here that is only the single row
        // from setUp, now with SKU PCOL.
        HoroscopeDatabaseHelper.getInstance(context).getWritableDatabase().update("cartDataTable", v, null, null);
        CheckoutActivity checkout = open();
        tap(checkout, 3);
        assertTrue(StandIn.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null));
        next();
        // Read before the success callback, so the id can be compared with the purchase history at
        // the end.
        String txn = checkout.getSharedPreferences("TRANSACTION-KEY", 0).getString("gPayIdentification", null);
        checkout.onPaymentSuccess("pay_SHIP", null);
        // After payment for this SKU, the next started activity is the shipping form.
        Intent form = next();
        assertEquals(ShippingDetailsActivity.class.getName(), form.getComponent().getClassName());
        ShippingDetailsActivity shipping = Robolectric.buildActivity(ShippingDetailsActivity.class, form).setup().get();
        // The name field is filled in from the default profile.
        assertEquals("Asha", shipping.getBinding().etName.getText().toString());
        shipping.getBinding().etAddress.setText("12 Lake Road");
        shipping.getBinding().etDistrict.setText("Kolkata");
        shipping.getBinding().etState.setText("West Bengal");
        shipping.getBinding().etMobile.setText("9876543210");
        // A five-digit pincode is refused.
        shipping.getBinding().etPincode.setText("70001");
        // Proceed with a five-digit pincode leaves the screen open.
        shipping.getBinding().btnProceed.performClick();
        assertTrue(!shipping.isFinishing());
        // Back first warns that the address is not saved, and the screen stays to take it.
        shipping.onBackPressed();
        assertTrue(!shipping.isFinishing());
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        // A six-digit pincode passes, and Proceed then finishes the screen.
        shipping.getBinding().etPincode.setText("700001");
        shipping.getBinding().btnProceed.performClick();
        assertTrue(shipping.isFinishing());
        assertTrue(StandIn.await(() -> {
            try {
                // Matches the transaction id without quotes, anywhere in the history text.
                return post("/app/appcontroller.php", "rt", StaticMethods.md5("PURCHASE_HISTORY"), "email", email).contains(txn);
            } catch (Exception e) {
                return false;
            }
        }));
    }
}
