/*
 * Robolectric tests of the launcher's first page, the daily prediction tab. @Before calls
 * StandIn.server(), resets the database helper and saves a profile through the add screen. It then
 * sets a remote config with one offer and seven section descriptions, builds the launcher, takes
 * page 0 from its pager adapter and polls until the sun-sign text is no longer the no-prediction
 * message. The tests click views inside that page and use StandIn.await to poll for results that
 * arrive later. @After resets static state that lasts from one test to the next.
 */
package com.alvorio.dailyhoroscope.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.alvorio.dailyhoroscope.Home;
import com.alvorio.dailyhoroscope.StandIn;
import com.alvorio.dailyhoroscope.data.database.HoroscopeDatabaseHelper;
import com.alvorio.dailyhoroscope.data.preference.SharedPreferenceMethods;
import com.alvorio.dailyhoroscope.phaseII.views.activity.LauncherActivity;
import com.alvorio.dailyhoroscope.phaseII.views.activity.ProductDetails;
import com.alvorio.dailyhoroscope.phaseII.views.activity.user.UserAddActivity;
import com.alvorio.dailyhoroscope.presenter.StaticMethods;
import com.alvorio.dailyhoroscope.view.prediction.adapter.PredictionPagerAdapter;
import com.alvorio.dailyhoroscope.view.prediction.fragment.YourTodayFragment;
import com.alvorio.dailyhoroscope.view.prediction.useractivity.UserListAll;
import com.alvorio.horoscope.bengali.R;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.firebase.auth.FirebaseAuth;

import org.json.JSONArray;
import org.json.JSONObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashSet;

/**
 * The Your-today tab, the launcher's first: the default profile's predictions fetched from the server, also after the
 * profile is switched from its name; day switch, share, the sections' and the highlighted offer's products, the Google
 * link for an anonymous buyer.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class YourTodayTabTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * The controller is kept, and not only the activity, so a test can pause and stop the launcher
     * while the profile list is in front and restart it afterwards.
     */
    private ActivityController<LauncherActivity> home;
    private LauncherActivity launcher;
    private YourTodayFragment today;
    /**
     * The first page's root view; text() and the clicks search only inside it.
     */
    private View tab;

    @Before
    public void open() throws Exception {
        // Called first, before the add screen or the launcher runs.
        StandIn.server();
        HoroscopeDatabaseHelper.instance = null; // a fresh install's database; no predictions stored
        SharedPreferenceMethods.setBoolean(context, "isFirstAppLaunch", false);
        // The profile is added through the app: a typed name, the picked date (01-01-1999) and time, a searched place.
        UserAddActivity add = Home.filledAdd("Asha");
        // The action button saves the profile, and the add screen finishing marks the save as
        // done; await's result is asserted, so a save that never finishes fails the setup.
        add.getBinding().txtUserAction.performClick();
        assertTrue(StandIn.await(add::isFinishing));
        StringBuilder categories = new StringBuilder();
        // Seven objects joined by commas, the first without a leading comma: About section 0 up to
        // About section 6. The help test expects section 3 on the sun-sign menu.
        for (int i = 0; i < 7; i++) categories.append(i == 0 ? "" : ",").append("{\"description\":\"About section ").append(i).append("\"}");
        // today_offers names the one highlighted product, LI, which the offer tests expect from
        // the banner; it is set before the launcher is built.
        Home.remote("{\"BEN_app_config\":{\"today_offers\":[{\"sku\":\"LI\"}],\"prediction_categories\":[" + categories + "]}}");
        home = Robolectric.buildActivity(LauncherActivity.class, new Intent(context, LauncherActivity.class)).setup();
        launcher = home.get();
        // requireView throws unless setup() has already created the fragment's view.
        today = (YourTodayFragment) ((PredictionPagerAdapter) launcher.rootBinding.viewPager.getAdapter()).getFragmentAt(0);
        tab = today.requireView();
        // The day's predictions come from the server.
        assertTrue(StandIn.await(() -> !text(R.id.sunSignBody).equals(context.getString(R.string.no_prediction_yet))));
    }

    @After
    public void noRemoteSettings() throws Exception {
        Home.remote(null);
        FirebaseAuth.getInstance().f = null; // the Auth stand-in's user outlives the test
        FirebaseAuth.GOOGLE_ACCOUNTS.clear();
        // So does the source of the last sign-in dialog, which routes a later sign-in result (the finder's).
        com.alvorio.dailyhoroscope.phaseII.utils.AppConstants.googleLinkSource = "";
        UserListAll.mAdapter = null; // the profile list's adapter is static: a later list test waits for its own
    }

    private String text(int id) {
        return ((TextView) tab.findViewById(id)).getText().toString();
    }

    @Test
    public void fetchesStoresAndShowsTheDefaultProfilesPredictionsOfTodayAndTheNextDay() throws Exception {
        assertEquals(0, launcher.rootBinding.viewPager.getCurrentItem());
        // Stored per section and day for the profile, from its birth data: born 01-01-1999, a Capricorn.
        JSONArray sunSign = today.getPredictionsJson("sun_sign_prediction");
        // Two entries per section: index 0 is today and index 1 the next day, matching the current
        // and next buttons.
        assertEquals(2, sunSign.length());
        // Each key in today.languageOptions is another stored section, and each one also holds
        // both days.
        for (String section : today.languageOptions) assertEquals(2, today.getPredictionsJson(section).length());
        assertTrue(text(R.id.sunSignBody).contains("Capricorn")); // one of the day's texts puts the sign later
        assertEquals(sunSign.getJSONObject(0).getString("prediction"), text(R.id.sunSignBody));
        assertTrue(text(R.id.moonSignBody).startsWith("Moon sign "));
        Home.laidOut(tab);
        assertEquals(3, ((RecyclerView) tab.findViewById(R.id.muhurthaList)).getAdapter().getItemCount());
        assertEquals(5, ((RecyclerView) tab.findViewById(R.id.panchangaList)).getAdapter().getItemCount());
        // The next button is enabled because a second day is stored; it shows index 1, and the
        // current button goes back to index 0.
        assertTrue(tab.findViewById(R.id.nextSunSignText).isEnabled());
        tab.findViewById(R.id.nextSunSignText).performClick();
        assertEquals(sunSign.getJSONObject(1).getString("prediction"), text(R.id.sunSignBody));
        tab.findViewById(R.id.currentSunSignText).performClick();
        assertEquals(sunSign.getJSONObject(0).getString("prediction"), text(R.id.sunSignBody));
    }

    @Test
    public void aProfileAddedAndPickedFromTheNameIsShownWithItsOwnPredictionsBackOnTheTab() throws Exception {
        assertEquals("Asha", text(R.id.profileText));
        // The name opens the profile list; its add button opens the add screen.
        tab.findViewById(R.id.profileText).performClick();
        // Robolectric does not start the list itself, so its recorded Intent is handed to
        // buildActivity.
        Intent profiles = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        home.pause().stop();
        UserListAll list = Robolectric.buildActivity(UserListAll.class, profiles).setup().get();
        list.findViewById(R.id.fab).performClick();
        assertEquals(UserAddActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
        UserAddActivity add = Home.filledAdd("Ravi Sen");
        add.getBinding().txtDob.performClick(); // born 15-08-1995, a Leo
        AlertDialog date = (AlertDialog) ShadowDialog.getLatestDialog();
        ((DatePicker) ((ViewGroup) date.findViewById(android.R.id.custom)).getChildAt(0)).updateDate(1995, 7, 15);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        add.getBinding().txtUserAction.performClick();
        assertTrue(StandIn.await(add::isFinishing));
        // Back on the tab, the name is still the first profile, because adding one did not make it
        // the default.
        home.restart().start().resume();
        assertEquals("Asha", text(R.id.profileText));
        // Again from the name: his card makes him the default profile; back to the tab.
        tab.findViewById(R.id.profileText).performClick();
        home.pause().stop();
        UserListAll again = Robolectric.buildActivity(UserListAll.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        // The list's static adapter is filled later, so the poll waits until it holds both
        // profiles.
        assertTrue(StandIn.await(() -> UserListAll.mAdapter != null && UserListAll.mAdapter.getItemCount() == 2));
        Home.laidOut(UserListAll.profileCardRV);
        // After layout, child 1 is the second card; its name is checked before the tap.
        View card = UserListAll.profileCardRV.getChildAt(1);
        assertEquals("Ravi Sen", ((TextView) card.findViewById(R.id.profile_name)).getText().toString());
        // Tapping the card makes that profile the default, and back then leaves the list.
        card.performClick();
        again.onBackPressed();
        home.restart().start().resume();
        // The page is compared with the static AppConstants.counter, not with a fixed index.
        assertEquals(com.alvorio.dailyhoroscope.phaseII.utils.AppConstants.counter, launcher.rootBinding.viewPager.getCurrentItem());
        assertEquals("Ravi Sen", text(R.id.profileText));
        // His days are asked for and stored under his profile, and shown.
        assertTrue(StandIn.await(() -> text(R.id.sunSignBody).startsWith("Leo")));
        JSONArray his = today.getPredictionsJson("sun_sign_prediction");
        assertEquals(2, his.length());
        assertEquals(his.getJSONObject(0).getString("prediction"), text(R.id.sunSignBody));
    }

    @Test
    public void aSectionsPurchaseButtonShowsThatSectionsProductFromTheServer() throws Exception {
        // The dialog appears once the product arrives; the poll waits for one holding
        // purchaseTitle, so an earlier dialog does not match.
        tab.findViewById(R.id.numerologyBuy).performClick();
        assertTrue(StandIn.await(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.purchaseTitle) != null));
        assertEquals("Numerology Predictions", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.purchaseTitle)).getText().toString());
    }

    @Test
    public void menuShowsTheSectionsHelpAndSharesTheShownDay() throws Exception {
        Toolbar sunSign = tab.findViewById(R.id.sunSignToolbar);
        // The help item opens a popup whose content is a single TextView holding section 3's
        // description.
        sunSign.getMenu().performIdentifierAction(R.id.help, 0);
        PopupWindow help = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertEquals("About section 3", ((TextView) help.getContentView()).getText().toString());
        shadowOf(launcher).clearNextStartedActivities();
        // Switching to the next day first makes the share carry index 1 instead of today.
        tab.findViewById(R.id.nextSunSignText).performClick();
        sunSign.getMenu().performIdentifierAction(R.id.share, 0);
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The chooser wraps the ACTION_SEND Intent in EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        JSONObject next = today.getPredictionsJson("sun_sign_prediction").getJSONObject(1);
        // The shared text ends with the day's date in brackets, a newline and that day's
        // prediction.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("(" + next.getString("date") + ")\n" + next.getString("prediction")));
    }

    @Test
    public void theHighlightedOfferShowsItsFeaturesFromTheServerAndOpensItsProduct() throws Exception {
        tab.findViewById(R.id.offerBanner).performClick();
        assertTrue(StandIn.await(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.purchaseTitle) != null));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("In-depth Horoscope", ((TextView) dialog.findViewById(R.id.purchaseTitle)).getText().toString());
        // The price is the rupee_price string with 599 filled in.
        assertEquals(context.getString(R.string.rupee_price, "599"), ((TextView) dialog.findViewById(R.id.purchasePrice)).getText().toString());
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        dialog.findViewById(R.id.purchaseBuy).performClick();
        Intent product = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ProductDetails.class.getName(), product.getComponent().getClassName());
        // The product screen receives the SKU taken from the remote config's today_offers.
        assertEquals("LI", product.getStringExtra("sku"));
    }

    @Test
    public void anAnonymousUserBuyingTheOfferLinksTheGoogleAccountPicked() throws Exception {
        // With an anonymous sign-in first, the buy button leads to the sign-in offer and not to
        // the product screen.
        FirebaseAuth.getInstance().signInAnonymously();
        tab.findViewById(R.id.offerBanner).performClick();
        assertTrue(StandIn.await(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.purchaseBuy) != null));
        ShadowDialog.getLatestDialog().findViewById(R.id.purchaseBuy).performClick();
        // The sign-in offer shows on the launcher; its button opens the account picker (request 9001).
        assertEquals(launcher, ((ContextWrapper) ShadowDialog.getLatestDialog().getContext()).getBaseContext());
        ShadowDialog.getLatestDialog().findViewById(R.id.btnsignin).performClick();
        assertEquals(9001, shadowOf(launcher).getNextStartedActivityForResult().requestCode);
        // The picked account's token and email go into FirebaseAuth.GOOGLE_ACCOUNTS before the
        // result is delivered; @After clears the map.
        FirebaseAuth.GOOGLE_ACCOUNTS.put("tok-asha", "asha@example.com");
        GoogleSignInAccount picked = GoogleSignInAccount.zaa("id-asha", "tok-asha", "asha@example.com", "Asha Roy", "Asha", "Roy",
                Uri.parse("https://example.com/a.png"), Long.MAX_VALUE, "xtok-asha", new HashSet<>());
        // The result is delivered by hand, with request 9001 and the account under
        // googleSignInAccount.
        shadowOf(launcher).callOnActivityResult(9001, Activity.RESULT_OK, new Intent().putExtra("googleSignInAccount", picked));
        // Linked, and registered with the server (USER-UPDATE).
        assertTrue(StandIn.await(() -> "asha@example.com".equals(StaticMethods.getEmailId(launcher))));
        assertFalse(FirebaseAuth.getInstance().f.isAnonymous());
    }

    @Test
    public void withNoOfferConfiguredTheBannerAsksForNothing() throws Exception {
        // The remote config is removed after the launcher has loaded, so the banner tap finds no
        // offer.
        Home.remote(null);
        tab.findViewById(R.id.offerBanner).performClick();
        // The condition never holds, so await runs to its limit as a plain wait for any late
        // dialog; its result is ignored.
        StandIn.await(() -> false);
        Dialog shown = ShadowDialog.getLatestDialog();
        // Passes when there is no dialog, or when the latest one has no purchase title.
        assertNull(shown == null ? null : shown.findViewById(R.id.purchaseTitle));
    }
}
