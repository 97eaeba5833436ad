/*
 * Covers subscription plans and Play Billing through InAppBilling under SDK 35: the plan pager,
 * the billing screen's handling of purchase results, the subscriptionActive flag and the
 * coupon-based validity window. setUp signs in a user with an address unique to the run, stores a
 * server id and default profile, and loads the subscription products; tearDown clears the sign-in.
 * With no Play Store the real billing client answers unavailable, so each test calls
 * onPurchasesUpdated or onQueryPurchasesResponse directly with built results. Server-side effects
 * are checked by polling CheckoutTest.post until the order or attempt shows up.
 */
package com.alvorio.dailyhoroscope.subscription;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvorio.dailyhoroscope.StandIn;
import com.alvorio.dailyhoroscope.data.preference.SharedPreferenceMethods;
import com.alvorio.dailyhoroscope.model.UserVarients;
import com.alvorio.dailyhoroscope.pay.CheckoutTest;
import com.alvorio.dailyhoroscope.presenter.StaticMethods;
import com.alvorio.dailyhoroscope.view.helper.BillingSetupListener;
import com.alvorio.dailyhoroscope.view.helper.CouponCodeRedemption;
import com.alvorio.dailyhoroscope.view.helper.SubscriptionPurchaseListener;
import com.alvorio.dailyhoroscope.view.prediction.activity.InAppBilling;
import com.alvorio.dailyhoroscope.view.subscription.SubscriptionList;
import com.alvorio.horoscope.bengali.R;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.google.firebase.auth.FirebaseAuth;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Collections;

/** The plans, the Play Billing purchase through InAppBilling, and the subscription flag that follows billing. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class SubscriptionTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * The nanoTime suffix keeps the address unique, so the server's purchase history and attempt
     * list for it hold only this run's entries.
     */
    private final String email = "subscriber" + System.nanoTime() + "@example.com";

    @Before
    public void setUp() throws Exception {
        StandIn.server();
        // Signs the user in through f; tearDown sets f back to null after every test.
        FirebaseAuth.getInstance().f = CheckoutTest.user(email);
        StaticMethods.SetServerUserId(context, "7");
        UserVarients u = new UserVarients();
        u.setUserId(1);
        u.setUserName("Asha");
        u.setUserPlaceJson("{\"name\":\"Asha\",\"time_zone\":\"5.5\"}");
        StaticMethods.setAsDefaultProfile(context, u);
        // Stores the subscription products before any screen reads the plans.
        StaticMethods.setSubscriptionProducts(context);
    }

    @After
    public void tearDown() {
        FirebaseAuth.getInstance().f = null;
    }

    private Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void plansShowTheirPricesAndSubscribingStartsPlayBilling() throws Exception {
        SubscriptionList list = Robolectric.buildActivity(SubscriptionList.class,
                new Intent(context, SubscriptionList.class).putExtra("sku", "dailypredictions_6month")).setup().get();
        RecyclerView pages = list.viewPager;
        // The pager is a RecyclerView, so the page at adapter position 1 exists only once it has
        // been bound; the test polls until it has a view holder.
        assertTrue(StandIn.await(() -> pages.findViewHolderForAdapterPosition(1) != null));
        View page = pages.findViewHolderForAdapterPosition(1).itemView;
        assertTrue(((TextView) page.findViewById(R.id.curprice)).getText().toString().contains("349"));
        page.findViewById(R.id.subscribenowbtn).performClick();
        // The subscribe button has to start InAppBilling with both the plan's sku and a
        // "subscription" purchase type.
        Intent billing = next();
        assertEquals(InAppBilling.class.getName(), billing.getComponent().getClassName());
        assertEquals("dailypredictions_6month", billing.getStringExtra("sku"));
        assertEquals("subscription", billing.getStringExtra("purchaseType"));

        // Play Billing is the real client; with no Play Store here it answers unavailable, and nothing is bought.
        InAppBilling screen = Robolectric.buildActivity(InAppBilling.class, billing).setup().get();
        // The "subscription" extra must end up as "subs", the billing library's product type for
        // subscriptions.
        assertEquals("subs", screen.purchaseType);
        // A condition that is never true makes the wait run for its full time, giving the real
        // client its chance to answer; the result is ignored.
        StandIn.await(() -> false);
        assertFalse(SharedPreferenceMethods.getBoolean(context, "subscriptionActive"));
        assertFalse(screen.isFinishing());

        // The test plays Play Billing: the purchase it reports for this flow is told to the server.
        screen.onPurchasesUpdated(BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build(),
                Collections.singletonList(purchase("dailypredictions_6month", "GPA.1")));
        // The flag is already set when onPurchasesUpdated returns, while the server is told
        // asynchronously, hence the poll.
        assertTrue(SharedPreferenceMethods.getBoolean(context, "subscriptionActive"));
        assertTrue(StandIn.await(() -> serverHas("GPA.1")));
    }

    private static Purchase purchase(String sku, String order) throws Exception {
        // Builds a Purchase from its JSON and the signature "sig"; the token is derived from the
        // order, so "GPA.1" gives "tok-GPA.1", with purchaseState 0, unacknowledged and
        // auto-renewing.
        return new Purchase("{\"orderId\":\"" + order + "\",\"productId\":\"" + sku + "\",\"purchaseTime\":" + System.currentTimeMillis()
                + ",\"purchaseState\":0,\"purchaseToken\":\"tok-" + order + "\",\"acknowledged\":false,\"autoRenewing\":true}", "sig");
    }

    private boolean serverHas(String order) {
        try {
            // Asks for this email's purchase history, with rt set to the md5 of the request name,
            // and looks for the order id; any failure counts as not yet, so the wait keeps
            // polling.
            return CheckoutTest.post("/app/appcontroller.php", "rt", StaticMethods.md5("PURCHASE_HISTORY"), "email", email).contains(order);
        } catch (Exception e) {
            return false;
        }
    }

    @Test
    public void aReportBoughtThroughPlayBillingIsToldToTheServer() throws Exception {
        // The product screen keeps the price before it opens the billing screen.
        StaticMethods.setProductPrice("CP", "499");
        InAppBilling report = Robolectric.buildActivity(InAppBilling.class, new Intent(context, InAppBilling.class)
                .putExtra("sku", "CP").putExtra("reqid", "REQ-2").putExtra("rptLang", "BEN")).setup().get();
        report.onPurchasesUpdated(BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build(),
                Collections.singletonList(purchase("CP", "GPA.2")));
        assertTrue(StandIn.await(() -> serverHas("GPA.2")));
    }

    @Test
    public void pastPurchasesThatBillingNoLongerHasEndTheSubscription() throws Exception {
        SharedPreferenceMethods.setBoolean(context, "subscriptionActive", true);
        CouponCodeRedemption redemption = new CouponCodeRedemption(valid -> { }, context);
        // The check runs through the real client, which answers unavailable here and leaves the
        // flag untouched.
        redemption.checkIfUserIsSubscribed(context);
        // The real client answers unavailable here: the flag stays as it was.
        StandIn.await(() -> false);
        assertTrue(SharedPreferenceMethods.getBoolean(context, "subscriptionActive"));
        // The test plays Play Billing: its answer to the query has no subscription.
        new SubscriptionPurchaseListener(new BillingSetupListener(redemption, context)).onQueryPurchasesResponse(
                BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build(), Collections.emptyList());
        assertFalse(SharedPreferenceMethods.getBoolean(context, "subscriptionActive"));
    }

    @Test
    public void aCouponPlanCountsOnlyWithinItsDays() throws Exception {
        boolean[] valid = new boolean[1];
        CouponCodeRedemption redemption = new CouponCodeRedemption(v -> valid[0] = v, context);
        // One day in milliseconds: 24 × 3600 × 1000 = 86,400,000.
        long day = 24L * 3600 * 1000;
        SharedPreferenceMethods.setToSharedPreference(context, "couponPurchaseProduct", "dailypredictions_1month");
        // A one-month plan bought 10 days ago is within its days, so the callback gets true; moved
        // back to 40 days ago it falls outside and gets false.
        SharedPreferenceMethods.setToSharedPreference(context, "couponPurchaseTime", String.valueOf(System.currentTimeMillis() - 10 * day));
        redemption.checkSubscriptionStatus();
        assertTrue(valid[0]);
        SharedPreferenceMethods.setToSharedPreference(context, "couponPurchaseTime", String.valueOf(System.currentTimeMillis() - 40 * day));
        redemption.checkSubscriptionStatus();
        assertFalse(valid[0]);
        // A product that is no plan never counts.
        assertFalse(redemption.isCouponValid(String.valueOf(System.currentTimeMillis()), "CP"));
    }

    @Test
    public void aCancelInPlayBillingIsReportedAndClosesTheScreen() throws Exception {
        StaticMethods.setProductPrice("dailypredictions_1year", "1249");
        InAppBilling screen = Robolectric.buildActivity(InAppBilling.class, new Intent(context, InAppBilling.class)
                .putExtra("sku", "dailypredictions_1year").putExtra("reqid", "REQ-3").putExtra("rptLang", "BEN")
                .putExtra("purchaseType", "subscription")).setup().get();
        // A cancel comes with no purchase list; the screen must finish without setting the flag.
        screen.onPurchasesUpdated(BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.USER_CANCELED).build(), null);
        assertTrue(screen.isFinishing());
        assertFalse(SharedPreferenceMethods.getBoolean(context, "subscriptionActive"));
        // Polls the attempts list for an entry with this email, status userCancelled and pg
        // googlePlay; a failed request or parse counts as not yet.
        assertTrue(StandIn.await(() -> {
            try {
                org.json.JSONArray a = new org.json.JSONArray(CheckoutTest.post("/__test__/attempts"));
                for (int i = 0; i < a.length(); i++) {
                    org.json.JSONObject o = a.getJSONObject(i);
                    if (o.getString("email").equals(email) && o.getString("status").equals("userCancelled") && o.getString("pg").equals("googlePlay")) return true;
                }
                return false;
            } catch (Exception e) {
                return false;
            }
        }));
    }
}
