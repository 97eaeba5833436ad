/*
 * Tests the Couples tab and the screens it opens by building each started activity from the intent
 * Robolectric records on the application. pairPicked() stores two profiles, opens the launcher on
 * the Couples page, picks the partner from the dialog list, and then drops any starts recorded so
 * far. The database helper singleton and FirebaseAuth's f field are shared across tests, so
 * @Before and @After reset them. Buy buttons fill the cart, which is read back for the SKU, and
 * paid() runs the checkout so the report address changes from mask=1 to mask=0 for the bought pair
 * only.
 */
package com.alvorio.dailyhoroscope.couples;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvorio.dailyhoroscope.StandIn;
import com.alvorio.dailyhoroscope.data.database.HoroscopeDatabaseHelper;
import com.alvorio.dailyhoroscope.data.preference.SharedPreferenceMethods;
import com.alvorio.dailyhoroscope.model.CartDataModel;
import com.alvorio.dailyhoroscope.model.UserVarients;
import com.alvorio.dailyhoroscope.phaseII.utils.AppConstants;
import com.alvorio.dailyhoroscope.phaseII.views.activity.CheckoutActivity;
import com.alvorio.dailyhoroscope.phaseII.views.activity.ChooseCompatabilityProfileActivity;
import com.alvorio.dailyhoroscope.phaseII.views.activity.LauncherActivity;
import com.alvorio.dailyhoroscope.phaseII.views.activity.ProductCartActivity;
import com.alvorio.dailyhoroscope.phaseII.views.activity.user.UserAddActivity;
import com.alvorio.dailyhoroscope.Home;
import com.alvorio.dailyhoroscope.view.compatibility.CompatibilityWebView;
import com.alvorio.dailyhoroscope.view.prediction.activity.CouplesReportActivity;
import com.alvorio.dailyhoroscope.view.prediction.fragment.CouplesMatchingFragment;
import com.alvorio.horoscope.bengali.R;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

/** The Couples tab and the compatibility screens: the pair is matched, the result shows, the reports open or go to the cart. */
@RunWith(RobolectricTestRunner.class)
public class CouplesTabTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Each test has a new app and data folder; the database helper, a process-wide singleton, is made again for it, and
     * the sign-in stand-in's user (an anonymous one left by an earlier test would ask for a Google link) is cleared.
     */
    @Before
    public void freshInstall() {
        HoroscopeDatabaseHelper.instance = null;
        com.google.firebase.auth.FirebaseAuth.getInstance().f = null;
    }

    /**
     * These screens' starts are recorded on the application's shadow. The wait uses peek so the
     * intent is still there; the return then consumes it, so each call yields the next start.
     */
    private Intent next() throws Exception {
        assertTrue(StandIn.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null));
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The home screen on its Couples tab, with the partner picked from the stored profiles. */
    private CouplesMatchingFragment pairPicked() throws Exception {
        StandIn.server();
        Home.store(Home.profile("Asha", "Female", "21-03-1992", "18:05:00"));
        Home.store(Home.profile("Ravi", "Male", "05-11-1990", "10:30:00"));
        LauncherActivity launcher = Home.launcher();
        ((androidx.viewpager.widget.ViewPager) launcher.findViewById(R.id.viewPager)).setCurrentItem(AppConstants.pageTypeG);
        CouplesMatchingFragment tab = Home.tab(launcher, CouplesMatchingFragment.class);
        tab.requireView().findViewById(R.id.tap_to_parner).performClick();
        // The partner dialog opens after an asynchronous load, so the wait checks both that it
        // exists and that it is showing.
        assertTrue(StandIn.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        RecyclerView list = ShadowDialog.getLatestDialog().findViewById(R.id.recycler_profile);
        Home.laidOut(list);
        // Row 0 is the stored male profile, as the name check below confirms.
        list.getChildAt(0).findViewById(R.id.profilelayout).performClick();
        assertEquals("Ravi", ((TextView) tab.requireView().findViewById(R.id.nxtprofilename)).getText().toString());
        // Starts made during setup are discarded, so next() returns only what the test's own
        // clicks start.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        return tab;
    }

    @Test
    public void thePairIsMatchedAndTheResultShowsAndGoesToTheCart() throws Exception {
        // The cart is emptied so the purchase this test makes is the only row read back.
        HoroscopeDatabaseHelper.getInstance(context).clearCart();
        CouplesMatchingFragment tab = pairPicked();
        tab.requireView().findViewById(R.id.btngetcompatibility).performClick();
        Intent result = next();
        assertEquals(CompatibilityWebView.class.getName(), result.getComponent().getClassName());

        CompatibilityWebView page = Robolectric.buildActivity(CompatibilityWebView.class, result).setup().get();
        // The result page is given to the WebView as data with a base URL, not as an address, so
        // the HTML is taken from the last loadDataWithBaseURL call.
        String shown = shadowOf(page.webView).getLastLoadDataWithBaseURL().data;
        // The page is passed as the assertion message, so a failed check prints it.
        assertTrue(shown, shown.contains("Ravi &amp; Asha") && shown.contains("<table>"));
        // The price details load asynchronously, so the buy button is clicked only once they have
        // arrived.
        assertTrue(StandIn.await(() -> page.getPriceDetails().size() > 0));
        page.findViewById(R.id.compatibilityBuy).performClick();
        assertEquals(ProductCartActivity.class.getName(), next().getComponent().getClassName());
        ArrayList<CartDataModel> cart = HoroscopeDatabaseHelper.getInstance(context).getCartItems();
        // The compatibility purchase is the last cart row and carries SKU SM.
        assertEquals("SM", cart.get(cart.size() - 1).getProductSku());
    }

    /**
     * Builds a new report screen from the intent and returns the address its WebView last loaded;
     * the tests read the mask value at the end of it.
     */
    private String reportAddress(Intent intent) {
        CouplesReportActivity report = Robolectric.buildActivity(CouplesReportActivity.class, intent).setup().get();
        return shadowOf((android.webkit.WebView) report.findViewById(R.id.web_view)).getLastLoadedUrl();
    }

    @After
    public void signOut() {
        // paid() sets f to a signed-in user, so it is cleared after every test.
        com.google.firebase.auth.FirebaseAuth.getInstance().f = null;
    }

    /** A signed-in user pays for the cart at the checkout with a card; the test plays Razorpay's success callback. */
    private void paid(String total) throws Exception {
        // f is set to the user built by CheckoutTest.user, so the checkout runs signed in.
        com.google.firebase.auth.FirebaseAuth.getInstance().f = com.alvorio.dailyhoroscope.pay.CheckoutTest.user("couple@example.org");
        // Robolectric then returns false to any bindService call for that action, so the checkout
        // goes on without the service.
        shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable("com.google.android.gms.ads.identifier.service.START");
        SharedPreferenceMethods.setToSharedPreference(context, "phoneNumber", "98765432");
        SharedPreferenceMethods.setBoolean(context, "is_whatsapp_permission_enabled", true);
        CheckoutActivity checkout = Robolectric.buildActivity(CheckoutActivity.class, new Intent(context, CheckoutActivity.class)
                .putExtra("TOTAL_AMOUNT", total).putExtra("WALLET_BALANCE", "0.0").putExtra("CASHBACK_AMT", "0.0")).setup().get();
        RecyclerView options = checkout.getBinding().paymentRecyclerView;
        // Waits until the one cart item appears in the products JSON and the payment list has
        // bound a holder at position 3, the option clicked next.
        assertTrue(StandIn.await(() -> checkout.getProductsJson().length() == 1 && options.findViewHolderForAdapterPosition(3) != null));
        options.findViewHolderForAdapterPosition(3).itemView.performClick();
        // The option starts a payment screen. Consuming that start here keeps it away from the
        // test's later next() calls.
        next();
        // Calling onPaymentSuccess directly with a payment id plays the success callback.
        checkout.onPaymentSuccess("pay_CU", null);
    }

    @Test
    public void theCouplesReportOpensMaskedUnlessThePairWasBought() throws Exception {
        HoroscopeDatabaseHelper.getInstance(context).clearCart();
        CouplesMatchingFragment tab = pairPicked();
        // A partner not yet stored is added through the profile form, of the other gender.
        tab.requireView().findViewById(R.id.chooseprofile2).performClick();
        // The form is asked for a Male profile, the gender opposite the stored female default.
        Intent add = next();
        assertEquals(UserAddActivity.class.getName(), add.getComponent().getClassName());
        assertEquals("Male", add.getStringExtra("required"));

        tab.requireView().findViewById(R.id.btngetcouplehoro).performClick();
        Intent intent = next();
        assertEquals(CouplesReportActivity.class.getName(), intent.getComponent().getClassName());
        CouplesReportActivity report = Robolectric.buildActivity(CouplesReportActivity.class, intent).setup().get();
        // An address ending in mask=1 means a pair that has not been bought opens masked.
        assertTrue(shadowOf((android.webkit.WebView) report.findViewById(R.id.web_view)).getLastLoadedUrl().endsWith("&mask=1"));
        // The masked page's buy button puts the couples report in the cart, at the prices loaded for it.
        assertTrue(StandIn.await(() -> report.getPriceDetails() != null));
        // The report's inner JavaScriptInterface is created and called directly, playing the
        // page's buy button with the arguments 7 and IN.
        report.new JavaScriptInterface(report).continueToPayment("7", "IN");
        assertEquals(ProductCartActivity.class.getName(), next().getComponent().getClassName());
        // The cart was cleared at the start, so its first row is the couples report, with SKU CU.
        assertEquals("CU", HoroscopeDatabaseHelper.getInstance(context).getCartItems().get(0).getProductSku());

        // Once paid, the open report reloads unmasked, and so does the screen opened again for this pair.
        paid(HoroscopeDatabaseHelper.getInstance(context).getCartItems().get(0).getAmount());
        WebView page = report.findViewById(R.id.web_view);
        // The open WebView reloads asynchronously after the payment, so its last address is polled
        // until it ends in mask=0.
        assertTrue(StandIn.await(() -> shadowOf(page).getLastLoadedUrl().endsWith("&mask=0")));
        // A new screen built from the same intent also ends in mask=0, so the purchase is
        // remembered for the pair and not only in the open screen.
        assertTrue(reportAddress(intent).endsWith("&mask=0"));
        // Another pair is still masked.
        Home.store(Home.profile("Kiran", "Male", "12-07-1989", "08:15:00"));
        tab.requireView().findViewById(R.id.tap_to_parner).performClick();
        assertTrue(StandIn.await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.recycler_profile) != null));
        RecyclerView list = ShadowDialog.getLatestDialog().findViewById(R.id.recycler_profile);
        Home.laidOut(list);
        // The newly stored male profile is row 1; row 0 is still the partner picked earlier.
        list.getChildAt(1).findViewById(R.id.profilelayout).performClick();
        assertEquals("Kiran", ((TextView) tab.requireView().findViewById(R.id.nxtprofilename)).getText().toString());
        tab.requireView().findViewById(R.id.btngetcouplehoro).performClick();
        // The purchase covers only the first pair, so this second pair's report still ends in
        // mask=1.
        assertTrue(reportAddress(next()).endsWith("&mask=1"));
    }

    @Test
    public void theProfilePickerMatchesTheChosenPair() throws Exception {
        StandIn.server();
        UserVarients asha = Home.store(Home.profile("Asha", "Female", "21-03-1992", "18:05:00"));
        Home.store(Home.profile("Ravi", "Male", "05-11-1990", "10:30:00"));
        // Opened for the stored female profile with language ENG and buy_now; the buy_now value
        // must reach the result intent unchanged.
        Intent intent = new Intent(context, ChooseCompatabilityProfileActivity.class).putExtra("user_data", new Gson().toJson(asha))
                .putExtra("LANGUAGE", "ENG").putExtra("cart_product_status", "buy_now");
        ChooseCompatabilityProfileActivity picker = Robolectric.buildActivity(ChooseCompatabilityProfileActivity.class, intent).setup().get();
        assertTrue(StandIn.await(() -> picker.findViewById(R.id.boysprofileselect).isShown()));

        // Checking with one side empty only shakes that side.
        picker.findViewById(R.id.checkcompampatibilitybtn).performClick();
        // With the boy's side empty, the click starts nothing.
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());

        picker.findViewById(R.id.boysprofileselect).performClick();
        RecyclerView list = ShadowDialog.getLatestDialog().findViewById(R.id.recycler_profile);
        Home.laidOut(list);
        // The boy's side offers only one row, the stored male profile.
        assertEquals(1, list.getAdapter().getItemCount());
        // Here the row view itself takes the click, while in the tab's dialog it is profilelayout.
        list.getChildAt(0).performClick();
        picker.findViewById(R.id.checkcompampatibilitybtn).performClick();
        Intent result = next();
        assertEquals(CompatibilityWebView.class.getName(), result.getComponent().getClassName());
        // The match HTML reaches CompatibilityWebView in the data extra, escaped just as on the
        // Couples tab.
        assertTrue(result.getStringExtra("data").contains("Ravi &amp; Asha"));
        assertEquals("buy_now", result.getStringExtra("cart_product_status"));
        // The progress bar is hidden again once the match has finished.
        assertEquals(View.GONE, picker.findViewById(R.id.progressBar).getVisibility());
    }
}
