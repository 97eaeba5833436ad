/*
 * Drives the cart screens end to end under Robolectric: the older CartActivity, the newer
 * ProductCartActivity, CouponListActivity and the hand-off to CheckoutActivity. Each test fills
 * cartDataTable, either directly through addRow or through buyNow on the product screen. It then
 * opens a cart, taps its views and waits with StandIn.await for asynchronous loads before checking
 * totals, rows and started intents. Started activities are taken from the application's shadow
 * with next(), so an intent left over from earlier must be consumed or cleared before a new one is
 * expected. Tests that sign a user in or change the remote setting undo that in finally blocks, so
 * the next test starts without them.
 */
package com.alvorio.dailyhoroscope.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvorio.dailyhoroscope.StandIn;
import com.alvorio.dailyhoroscope.data.database.HoroscopeDatabaseHelper;
import com.alvorio.dailyhoroscope.data.preference.SharedPreferenceMethods;
import com.alvorio.dailyhoroscope.phaseII.views.activity.CartActivity;
import com.alvorio.dailyhoroscope.phaseII.views.activity.CheckoutActivity;
import com.alvorio.dailyhoroscope.phaseII.views.activity.CouponListActivity;
import com.alvorio.dailyhoroscope.phaseII.views.activity.ProductCartActivity;
import com.alvorio.dailyhoroscope.phaseII.views.activity.ProductDetails;
import com.alvorio.horoscope.bengali.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;


/** The carts as a user meets them: CartMenuActivity's choice, the old cart, the new cart and the coupon list. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class CartScreensTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * The cart table helper is rebuilt in setUp for every test.
     */
    private HoroscopeDatabaseHelper db;

    @Before
    public void setUp() throws Exception {
        StandIn.server();
        // Each test has a new app and data folder; the database helper, a process-wide singleton, is made again for it.
        HoroscopeDatabaseHelper.instance = null;
        db = HoroscopeDatabaseHelper.getInstance(context);
        // Emptying the cart table means every count and total below comes only from the rows the
        // test adds.
        db.getWritableDatabase().delete("cartDataTable", null, null);
    }

    /**
     * Inserts one cart row with the given SKU, name and price and returns its row id. amount and
     * basePrice are equal, so the row carries no discount.
     */
    private long addRow(String sku, String name, String base) {
        ContentValues v = new ContentValues();
        // Text columns that the cart reads but these tests never vary are left blank.
        for (String k : new String[]{"poruthamData", "couponCode", "partnerProfileIndex", "consultationData"}) v.put(k, "");
        // All four discount columns start at zero.
        for (String k : new String[]{"defaultDiscount", "appDiscount", "subscriptionDiscount", "couponDiscount"}) v.put(k, "0");
        v.put("productName", name);
        v.put("productSku", sku);
        v.put("amount", base);
        v.put("basePrice", base);
        v.put("userProfile", "{\"name\":\"Asha\"}");
        v.put("reportLanguage", "Bengali");
        v.put("profileIndex", "1");
        // nanoTime gives each row a later stamp than the row added before it, and that stamp sets
        // the display order.
        v.put("timeStamp", String.valueOf(System.nanoTime()));
        return db.getWritableDatabase().insert("cartDataTable", null, v);
    }

    /**
     * Takes the next activity the app started off Robolectric's list and returns it, or null if
     * none is waiting.
     */
    private Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The product screen's Buy now, as a user taps it once the screen shows its price; returns the cart it opens. */
    private Intent buyNow(String sku) throws Exception {
        // A profile is stored only when the default user has no name, so a second buyNow call in
        // the same test keeps the first profile.
        if (com.alvorio.dailyhoroscope.presenter.StaticMethods.getDefaultUser(context).getUserName() == null)
            com.alvorio.dailyhoroscope.Home.store(com.alvorio.dailyhoroscope.Home.profile("Asha", "Female", "01-01-1990", "10:30:00"));
        ProductDetails details = Robolectric.buildActivity(ProductDetails.class,
                new Intent(context, ProductDetails.class).putExtra("sku", sku).putExtra("source", "premium_show_details").putExtra("screen_name", sku)).setup().get();
        TextView price = details.findViewById(R.id.txtprice);
        // Buy now is tapped only after the price text is filled, that is, once the product has
        // loaded.
        assertTrue(StandIn.await(() -> price.getText().length() > 0));
        // Anything started while the page loaded is dropped, so the intent returned below is the
        // one Buy now started.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        details.findViewById(R.id.btnbuynow).performClick();
        // Peeking waits for the new intent without consuming it; next() then takes it.
        assertTrue(StandIn.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null));
        return next();
    }

    private String rowText(LinearLayout row) {
        // A row's first child is the TextView holding the name and the price, for example "Career
        // Report  ₹400" with two spaces between them.
        return ((TextView) row.getChildAt(0)).getText().toString();
    }

    @Test
    public void oldCartShowsItemsRemovesOneAndTakesACouponFromTheList() throws Exception {
        addRow("CP", "Career Report", "400");
        addRow("WL", "Wealth Report", "300");
        CartActivity cart = Robolectric.buildActivity(CartActivity.class).setup().get();
        // The rows load asynchronously, so the test waits until both are shown.
        assertTrue(StandIn.await(() -> cart.binding.cartList.getChildCount() == 2));
        // Newest first: the wealth report, then the career report.
        assertEquals("Career Report  ₹400", rowText((LinearLayout) cart.binding.cartList.getChildAt(1)));
        // The total is 400 + 300 = 700.
        assertEquals("₹700", cart.binding.txtTotal.getText().toString());

        ((LinearLayout) cart.binding.cartList.getChildAt(1)).getChildAt(2).performClick();
        // Tapping the career row's third child, its remove control, takes the row out of the list
        // and the table, and the total drops to 700 − 400 = 300.
        assertTrue(StandIn.await(() -> cart.binding.cartList.getChildCount() == 1));
        assertEquals(1, db.getCartItems().size());
        assertEquals("₹300", cart.binding.txtTotal.getText().toString());

        // Apply coupon opens CouponListActivity. The test then answers for that screen with the
        // result it returns in couponListShowsTheOffersAndReturnsThePickedCode.
        cart.rewardCouponBinding.btnApplyCoupon.performClick();
        Intent list = next();
        assertEquals(CouponListActivity.class.getName(), list.getComponent().getClassName());
        // The picked code comes back under the "COUPON" extra.
        shadowOf(cart).receiveResult(list, Activity.RESULT_OK, new Intent().putExtra("COUPON", "SAVE10"));
        // SAVE10 on 300 takes 30, leaving 270.
        assertTrue(StandIn.await(() -> "₹270".equals(cart.binding.txtTotal.getText().toString())));
        assertEquals("SAVE10", cart.couponCode);
        // Closing the coupon restores the 300 total at once, with no wait.
        cart.rewardCouponBinding.imgCouponClose.performClick();
        assertEquals("₹300", cart.binding.txtTotal.getText().toString());
        // A removed coupon leaves the rows too.
        assertTrue(StandIn.await(() -> db.getCartItems().get(0).getCouponCode().isEmpty()));
    }

    @Test
    public void oldCartRedeemsWalletPointsAndWithoutAnAccountHasNone() throws Exception {
        addRow("CP", "Career Report", "400");
        CartActivity cart = Robolectric.buildActivity(CartActivity.class).setup().get();
        assertTrue(StandIn.await(() -> cart.binding.cartList.getChildCount() == 1));
        // Not signed in: the wallet has nothing to redeem.
        cart.rewardCouponBinding.btnApplyCashback.performClick();
        // The redeem label is compared with the redeem_points string formatted with "0".
        assertTrue(StandIn.await(() -> cart.rewardCouponBinding.txtApplyPoints.getText().toString()
                .equals(String.format(cart.getString(R.string.redeem_points), "0"))));
        // With nothing redeemed, the total stays 400.
        assertEquals("₹400", cart.binding.txtTotal.getText().toString());

        // A new address on every run, so the wallet holds only the 60 credited below.
        String email = "wallet" + System.nanoTime() + "@example.com";
        // Credits 60 points to that address through the cashback endpoint, with rt set to the md5
        // of "CASHBACK_API".
        com.alvorio.dailyhoroscope.pay.CheckoutTest.post("/api/cashback/index.php", "rt", com.alvorio.dailyhoroscope.presenter.StaticMethods.md5("CASHBACK_API"),
                "action", "add_cashback", "email", email, "amount", "60", "reason", "test", "date", "2026-01-01");
        // FirebaseAuth's f is set to CheckoutTest.user(email) before the second cart is built, so
        // that cart sees this user from setup onward.
        com.google.firebase.auth.FirebaseAuth.getInstance().f = com.alvorio.dailyhoroscope.pay.CheckoutTest.user(email);
        try {
            CartActivity signedIn = Robolectric.buildActivity(CartActivity.class).setup().get();
            assertTrue(StandIn.await(() -> signedIn.binding.cartList.getChildCount() == 1));
            signedIn.rewardCouponBinding.btnApplyCashback.performClick();
            // Redeeming the 60 points gives 400 − 60 = 340.
            assertTrue(StandIn.await(() -> "₹340".equals(signedIn.binding.txtTotal.getText().toString())));
        } finally {
            // Cleared even when an assertion fails, so later tests run with f back at null.
            com.google.firebase.auth.FirebaseAuth.getInstance().f = null;
        }
    }

    @Test
    public void anUnknownOrTooLargeCouponLeavesTheTotal() throws Exception {
        // A 200 cart, below FLAT50's minimum of 300.
        addRow("WL", "Wealth Report", "200");
        CartActivity cart = Robolectric.buildActivity(CartActivity.class).setup().get();
        assertTrue(StandIn.await(() -> cart.binding.cartList.getChildCount() == 1));
        // A mistyped code: the server knows no such coupon.
        cart.rewardCouponBinding.txtCoupon.setText("SAVE1O");
        cart.refreshCoupon();
        // A refused code leaves the total unchanged, so the test waits for the loader to hide
        // instead.
        assertTrue(StandIn.await(() -> cart.binding.progressLoader.getVisibility() == View.GONE));
        assertEquals("", cart.couponCode);
        // FLAT50 needs a cart over 300: it is refused, naming the minimum.
        cart.rewardCouponBinding.txtCoupon.setText("FLAT50");
        cart.refreshCoupon();
        // The refusal message, searched for across the whole window, names the 300 minimum, which
        // a 200 cart does not exceed.
        assertTrue(StandIn.await(() -> text(cart.getWindow().getDecorView()).contains("₹300")));
        assertEquals("", cart.couponCode);
        assertEquals("₹200", cart.binding.txtTotal.getText().toString());
    }

    /**
     * Types a code into the coupon field and checks it, as the apply field does.
     */
    private void applyCode(CartActivity cart, String code) {
        cart.rewardCouponBinding.txtCoupon.setText(code);
        cart.refreshCoupon();
    }

    @Test
    public void oldCartTakesAnOfferOnItsSkusAndAFreeProductItHolds() throws Exception {
        addRow("CP", "Career Report", "400");
        addRow("WL", "Wealth Report", "300");
        addRow("WL", "Wealth Report", "350");
        CartActivity cart = Robolectric.buildActivity(CartActivity.class).setup().get();
        assertTrue(StandIn.await(() -> cart.binding.cartList.getChildCount() == 3));
        // The total is 400 + 300 + 350 = 1050.
        assertEquals("₹1050", cart.binding.txtTotal.getText().toString());
        // FLAT50: 50 off each career or wealth report in the cart, three of them.
        applyCode(cart, "FLAT50");
        // FLAT50 takes 3 × 50 = 150 off, and 1050 − 150 = 900.
        assertTrue(StandIn.await(() -> "₹900".equals(cart.binding.txtTotal.getText().toString())));
        // couponAmount shows the 150 taken off.
        assertEquals("₹150", cart.binding.couponAmount.getText().toString());
        cart.rewardCouponBinding.imgCouponClose.performClick();
        assertFalse(cart.binding.couponAmount.isShown()); // the amount goes with its row
        // FREECP: the career report in the cart comes free.
        applyCode(cart, "FREECP");
        // FREECP makes the 400 career report free: 1050 − 400 = 650.
        assertTrue(StandIn.await(() -> "₹650".equals(cart.binding.txtTotal.getText().toString())));
        assertEquals("FREECP", cart.couponCode);

        // Without the career report the coupon has nothing to make free: it is refused, naming it.
        for (int i = 0; i < cart.binding.cartList.getChildCount(); i++) {
            // Each row's remove control carries the row's SKU as its content description, and only
            // the career row's control is tapped.
            View remove = ((LinearLayout) cart.binding.cartList.getChildAt(i)).getChildAt(2);
            if ("CP".contentEquals(remove.getContentDescription())) remove.performClick();
        }
        // The two wealth reports remain, still totalling 300 + 350 = 650.
        assertTrue(StandIn.await(() -> cart.binding.cartList.getChildCount() == 2));
        applyCode(cart, "FREECP");
        assertTrue(StandIn.await(() -> cart.binding.progressLoader.getVisibility() == View.GONE));
        // The refusal fills coupon_freeproduct_offervalue_error with the product name that
        // getSkuProducts gives for "CP".
        assertTrue(StandIn.await(() -> text(cart.getWindow().getDecorView()).contains(String.format(cart.getString(R.string.coupon_freeproduct_offervalue_error),
                com.alvorio.dailyhoroscope.presenter.StaticMethods.getSkuProducts(cart, "CP")))));
        assertEquals("", cart.couponCode);
        // The refused coupon leaves the 650 total as it was.
        assertEquals("₹650", cart.binding.txtTotal.getText().toString());
    }

    @Test
    public void oldCartHandsThePayableAmountAndItsCouponToCheckout() throws Exception {
        // The remote setting that makes Buy now open the old cart.
        com.alvorio.dailyhoroscope.Home.remote("{\"BEN_payment_info\":\"2\"}");
        // Declared outside the try block so the cart can be opened after the remote setting has
        // been reset.
        Intent opened;
        try {
            opened = buyNow("CP");
        } finally {
            // Reset before any assertion, so later buyNow calls take the default path to
            // ProductCartActivity even if this test fails.
            com.alvorio.dailyhoroscope.Home.remote(null);
        }
        assertEquals(CartActivity.class.getName(), opened.getComponent().getClassName());
        // The cart is opened with the intent that Buy now started, along with any extras it set.
        CartActivity cart = Robolectric.buildActivity(CartActivity.class, opened).setup().get();
        assertTrue(StandIn.await(() -> cart.binding.cartList.getChildCount() == 1));
        cart.rewardCouponBinding.btnApplyCoupon.performClick();
        shadowOf(cart).receiveResult(next(), Activity.RESULT_OK, new Intent().putExtra("COUPON", "SAVE10"));
        // The product costs 349 here, the price the new cart shows. SAVE10 takes 34.9 of it,
        // leaving 314.1.
        assertTrue(StandIn.await(() -> "₹314.1".equals(cart.binding.txtTotal.getText().toString())));
        // The coupon's details are stored in the row's couponCode as JSON holding "cpcode".
        assertTrue(StandIn.await(() -> db.getCartItems().get(0).getCouponCode().contains("\"cpcode\":\"SAVE10\"")));
        // Proceed fills the list of payment options.
        cart.binding.btnProceed.performClick();
        RecyclerView options = cart.binding.paymentList;
        assertTrue(StandIn.await(() -> options.getChildCount() > 0));
        // Choosing the first option starts CheckoutActivity.
        options.getChildAt(0).performClick();
        Intent checkout = next();
        assertEquals(CheckoutActivity.class.getName(), checkout.getComponent().getClassName());
        // TOTAL_AMOUNT carries the displayed total without the currency symbol.
        assertEquals("314.1", checkout.getStringExtra("TOTAL_AMOUNT"));
        // The order's items carry the coupon.
        CheckoutActivity pay = Robolectric.buildActivity(CheckoutActivity.class, checkout).setup().get();
        // The checkout builds its products JSON asynchronously; with one cart row it holds one
        // item.
        assertTrue(StandIn.await(() -> pay.getProductsJson().length() == 1));
        assertEquals("SAVE10", pay.getProductsJson().getJSONObject(0).getString("couponName"));
    }

    @Test
    public void newCartShowsAnItemBoughtFromItsScreenAndContinuesToCheckout() throws Exception {
        // With no remote setting, Buy now opens ProductCartActivity.
        Intent opened = buyNow("CP");
        assertEquals(ProductCartActivity.class.getName(), opened.getComponent().getClassName());
        ProductCartActivity cart = Robolectric.buildActivity(ProductCartActivity.class, opened).setup().get();
        // Here tvPgDescription is the RecyclerView that holds the cart items.
        RecyclerView items = (RecyclerView) cart.getMainBinding().tvPgDescription;
        assertTrue(StandIn.await(() -> items.getChildCount() == 1));
        View row = items.getChildAt(0);
        assertTrue(text(row).contains("Career Report"));
        // 349 is the product's price.
        assertTrue(text(row).contains("349"));
        // The payable amount is 349 with 18 % GST: 349 × 1.18 = 411.82.
        cart.getPayableBinding().btnProceed.performClick();
        Intent checkout = next();
        assertEquals(CheckoutActivity.class.getName(), checkout.getComponent().getClassName());
        // The payable amount carries the GST of 18 %.
        assertEquals("411.82", checkout.getStringExtra("TOTAL_AMOUNT"));
    }

    @Test
    public void newCartOffersNoRedeemAtAZeroWallet() throws Exception {
        // A new address that is never credited, so the wallet is empty.
        com.google.firebase.auth.FirebaseAuth.getInstance().f = com.alvorio.dailyhoroscope.pay.CheckoutTest.user("nowallet" + System.nanoTime() + "@example.com");
        try {
            addRow("CP", "Career Report", "400");
            ProductCartActivity cart = Robolectric.buildActivity(ProductCartActivity.class).setup().get();
            // With an empty wallet, the points label shows no_redeem_point_warning instead of a
            // balance.
            assertTrue(StandIn.await(() -> cart.getString(R.string.no_redeem_point_warning).equals(cart.getCouponBinding().txtApplyPoints.getText().toString())));
        } finally {
            com.google.firebase.auth.FirebaseAuth.getInstance().f = null;
        }
    }

    @Test
    public void newCartRedeemsWalletPointsAndPaysTheRest() throws Exception {
        // A new address, credited with 60 points on the next line.
        String email = "cartwallet" + System.nanoTime() + "@example.com";
        com.alvorio.dailyhoroscope.pay.CheckoutTest.post("/api/cashback/index.php", "rt", com.alvorio.dailyhoroscope.presenter.StaticMethods.md5("CASHBACK_API"),
                "action", "add_cashback", "email", email, "amount", "60", "reason", "test", "date", "2026-01-01");
        com.google.firebase.auth.FirebaseAuth.getInstance().f = com.alvorio.dailyhoroscope.pay.CheckoutTest.user(email);
        try {
            addRow("CP", "Career Report", "400");
            ProductCartActivity cart = Robolectric.buildActivity(ProductCartActivity.class).setup().get();
            // The wallet's points are redeemed as the cart opens: the redeem row and the reward line show them.
            assertTrue(StandIn.await(() -> cart.getCouponBinding().btnCashbackPoints.getVisibility() == View.VISIBLE));
            // points_redeemed is formatted with the balance as a double, giving 60.0.
            assertEquals(String.format(cart.getString(R.string.points_redeemed), 60.0), cart.getCouponBinding().txtRedeemed.getText().toString());
            assertEquals(View.VISIBLE, cart.getPayableBinding().layoutRewardTotal.getVisibility());
            // The reward line shows the redeemed points as money, ₹60.0.
            assertEquals("₹60.0", cart.getPayableBinding().txtRewardAmount.getText().toString());
            cart.getPayableBinding().btnProceed.performClick();
            Intent checkout = next();
            // The redeemed points go to checkout as CASHBACK_AMT. The total is then 340 × 1.18 =
            // 401.2.
            assertEquals("60.0", checkout.getStringExtra("CASHBACK_AMT"));
            // (400 - 60) with 18 % GST.
            assertEquals("401.2", checkout.getStringExtra("TOTAL_AMOUNT"));
            // Proceeding also sets the view model's payment state to true.
            assertTrue(StandIn.await(() -> Boolean.TRUE.equals(cart.getViewModel().getPaymentState().getValue())));

            // Closing the row puts the points back.
            cart.getCouponBinding().imgRewardClose.performClick();
            // Once the reward row is closed, the reward total hides and Apply cashback shows
            // again.
            assertTrue(StandIn.await(() -> cart.getPayableBinding().layoutRewardTotal.getVisibility() == View.GONE));
            assertEquals(View.VISIBLE, cart.getCouponBinding().btnApplyCashback.getVisibility());
        } finally {
            com.google.firebase.auth.FirebaseAuth.getInstance().f = null;
        }
    }

    @Test
    public void newCartTakesACouponFromTheListAndRemovesAnItem() throws Exception {
        // Removing "couponDetails" means no earlier value stored under that key can reach this
        // cart.
        SharedPreferenceMethods.removeSharedPreference(context, "couponDetails");
        // The first Buy now only adds the career row; the intent it started is not used.
        buyNow("CP");
        // The second Buy now adds the wealth row and opens the cart on both, for a subtotal of 349
        // + 349 = 698.
        ProductCartActivity cart = Robolectric.buildActivity(ProductCartActivity.class, buyNow("WL")).setup().get();
        RecyclerView items = (RecyclerView) cart.getMainBinding().tvPgDescription;
        assertTrue(StandIn.await(() -> items.getChildCount() == 2));
        cart.getCouponBinding().btnApplyCoupon.performClick();
        Intent list = next();
        assertEquals(CouponListActivity.class.getName(), list.getComponent().getClassName());
        // The coupon list's result is delivered as if the user had picked SAVE10.
        shadowOf(cart).receiveResult(list, Activity.RESULT_OK, new Intent().putExtra("COUPON", "SAVE10"));
        // 10 % of the 698 subtotal; that is what the user saves.
        assertTrue(StandIn.await(() -> cart.getPayableBinding().layoutCouponTotal.getVisibility() == View.VISIBLE));
        // 10 % of 698 is 69.8.
        assertEquals("₹69.8", cart.getPayableBinding().txtCouponPrice.getText().toString());
        assertEquals("You saved ₹69.8", cart.getPayableBinding().txtSavedPrice.getText().toString());
        // The cart rows keep the coupon's details for the order.
        assertTrue(StandIn.await(() -> db.getCartItems().get(0).getCouponCode().contains("\"cpcode\":\"SAVE10\"")));

        // Removing an item asks first, then takes it out of the cart table.
        items.getChildAt(0).findViewById(R.id.img_close).performClick();
        // The close icon opens a confirmation; the dialog's positive button confirms the removal.
        android.app.Dialog ask = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((androidx.appcompat.app.AlertDialog) ask).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(StandIn.await(() -> db.getCartItems().size() == 1));
    }

    @Test
    public void newCartChangesAnItemsReportLanguage() throws Exception {
        // The reports list the app loaded earlier (ReportDataListener keeps its "single" part).
        org.json.JSONObject all = new org.json.JSONObject(com.alvorio.dailyhoroscope.pay.CheckoutTest.post("/app/appcontroller.php",
                "rt", com.alvorio.dailyhoroscope.presenter.StaticMethods.md5("GET_ALL_PRODUCTS")));
        // The "single" part of the reply fetched with the md5 of "GET_ALL_PRODUCTS" is stored
        // under reportsJsonData before the cart opens.
        SharedPreferenceMethods.setToSharedPreference(context, "reportsJsonData", all.getString("single"));
        addRow("CP", "Career Report", "400");
        ProductCartActivity cart = Robolectric.buildActivity(ProductCartActivity.class).setup().get();
        RecyclerView items = (RecyclerView) cart.getMainBinding().tvPgDescription;
        assertTrue(StandIn.await(() -> items.getChildCount() == 1));
        // The row's language edit icon opens a dialog listing the languages.
        items.getChildAt(0).findViewById(R.id.img_lang_edit).performClick();
        assertTrue(StandIn.await(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null
                && org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing()));
        // The list is looked up by android.R.id.list first, and otherwise found by walking the
        // dialog's view tree.
        android.widget.ListView languages = org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(android.R.id.list) != null
                ? org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(android.R.id.list) : findList(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView());
        // Two languages are offered, with English in the second place.
        assertEquals(2, languages.getCount());
        assertEquals("English", languages.getItemAtPosition(1));
        shadowOf(languages).performItemClick(1);
        // A report keeps the language as its three-letter code.
        assertTrue(StandIn.await(() -> "ENG".equals(db.getCartItems().get(0).getReportLanguage())));
    }

    /**
     * Depth-first search for the first ListView at or under the given view; returns null if there
     * is none.
     */
    private static android.widget.ListView findList(View v) {
        if (v instanceof android.widget.ListView) return (android.widget.ListView) v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            android.widget.ListView l = findList(((ViewGroup) v).getChildAt(i));
            if (l != null) return l;
        }
        return null;
    }

    /**
     * Joins the text of every TextView under a view, depth first, each followed by "|", so
     * contains() can search a whole screen. Views that are neither TextView nor ViewGroup add
     * nothing.
     */
    private static String text(View v) {
        if (v instanceof TextView) return ((TextView) v).getText() + "|";
        StringBuilder b = new StringBuilder();
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) b.append(text(((ViewGroup) v).getChildAt(i)));
        return b.toString();
    }

    @Test
    public void couponListShowsTheOffersAndReturnsThePickedCode() throws Exception {
        ActivityController<CouponListActivity> c = Robolectric.buildActivity(CouponListActivity.class).setup();
        CouponListActivity list = c.get();
        // The adapter holds three coupons, and at least two rows must be laid out so the second
        // one can be tapped.
        assertTrue(StandIn.await(() -> list.binding.couponList.getAdapter().getItemCount() == 3 && list.binding.couponList.getChildCount() >= 2));
        // Loaded: the progress gives way to the list and its app bar.
        assertEquals(View.GONE, list.binding.progressBar.getVisibility());
        assertEquals(View.VISIBLE, list.toolbarBinding.getAppBarLayout().getVisibility());
        assertTrue(text(list.binding.couponList.getChildAt(0)).contains("10 % off any report"));
        // Taps Apply on the second coupon, FLAT50.
        list.binding.couponList.getChildAt(1).findViewById(R.id.btn_apply).performClick();
        assertTrue(list.isFinishing());
        // Apply finishes the list and returns the code under "COUPON", the extra that the carts
        // read.
        assertEquals("FLAT50", shadowOf(list).getResultIntent().getStringExtra("COUPON"));
    }
}
