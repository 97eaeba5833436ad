/*
 * Starts the app from SplashActivity under Robolectric and checks where the splash hands on for
 * each kind of launch intent: a first launch, category ids with optional deepLinkAction and
 * deepLinkData extras, and browsable links resolved through the manifest's filters. next() builds
 * a splash through started(), which waits for the first activity it starts and keeps that splash
 * in a field for later checks. Whether the launch counts as a returning user depends on shared
 * preferences and the stored profile set up before the call. The signed-in test also waits on
 * server-fed state: the local purchase history, reward points and the sold counts.
 */
package com.alvorio.dailyhoroscope.start;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alvorio.dailyhoroscope.Home;
import com.alvorio.dailyhoroscope.MyApplication;
import com.alvorio.dailyhoroscope.StandIn;
import com.alvorio.dailyhoroscope.data.preference.SharedPreferenceMethods;
import com.alvorio.dailyhoroscope.model.UserVarients;
import com.alvorio.dailyhoroscope.phaseII.views.activity.ChangeLanguageActivity;
import com.alvorio.dailyhoroscope.phaseII.views.activity.ComboProductDetails;
import com.alvorio.dailyhoroscope.phaseII.views.activity.LauncherActivity;
import com.alvorio.dailyhoroscope.phaseII.views.activity.ProductDetails;
import com.alvorio.dailyhoroscope.phaseII.views.activity.SplashActivity;
import com.alvorio.dailyhoroscope.phaseII.views.activity.YourOrdersActivity;
import com.alvorio.dailyhoroscope.phaseII.views.fragment.PremiumReportFragment;
import com.alvorio.dailyhoroscope.phaseII.views.fragment.ReportParentFragment;
import com.alvorio.dailyhoroscope.presenter.StaticMethods;
import com.alvorio.dailyhoroscope.view.WebViewActivity;
import com.alvorio.dailyhoroscope.data.database.HoroscopeDatabaseHelper;
import com.alvorio.dailyhoroscope.data.database.PurchaseDatabaseHelper;
import com.alvorio.dailyhoroscope.phaseII.views.activity.RewardPointActivity;
import com.alvorio.dailyhoroscope.view.consultancy.activity.AstrologerDetails;
import com.alvorio.dailyhoroscope.view.consultancy.activity.StartConsultation;
import com.alvorio.dailyhoroscope.view.prediction.activity.DownloadSampleActivity;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.internal.zzx;
import com.alvorio.dailyhoroscope.view.prediction.useractivity.UserListAll;
import com.alvorio.dailyhoroscope.view.subscription.SubscriptionList;
import com.alvorio.horoscope.bengali.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start: MyApplication, then the launcher activity SplashActivity, and where the splash hands on. */
@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void aReturningUsersStartGoesFromTheSplashToTheHomeScreenWithTheReportsSoldCounts() throws Exception {
        // Every test calls StandIn.server() before anything in the app reaches the network.
        StandIn.server();
        assertTrue(context instanceof MyApplication);
        // Clearing the static instance means no helper held over from an earlier test is reused
        // here.
        HoroscopeDatabaseHelper.instance = null;
        // A false isFirstAppLaunch, a server user id and a stored profile together make this a
        // returning user; with the flag still at its default the splash goes to language choice
        // instead, as firstLaunchGoesToLanguageChoice shows.
        SharedPreferenceMethods.setBoolean(context, "isFirstAppLaunch", false);
        StaticMethods.SetServerUserId(context, "7");
        Home.store(Home.profile("Asha", "Female", "01-01-1990", "10:30:00"));
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
        // Resolving MAIN plus LAUNCHER through the package manager checks that the manifest itself
        // names SplashActivity as the entry point, not just that it can be built.
        List<ResolveInfo> found = context.getPackageManager().queryIntentActivities(launch, 0);
        assertEquals(SplashActivity.class.getName(), found.get(0).activityInfo.name);
        Activity splash = Robolectric.buildActivity(SplashActivity.class, launch.setClass(context, SplashActivity.class)).setup().get();
        assertEquals("V 2.0.4.5-Ben", ((TextView) splash.findViewById(R.id.tv_version)).getText().toString());
        // Both parts happen asynchronously: the splash stores the fetched sold counts and starts
        // its next activity. Peeking leaves the intent in the queue for the get below.
        assertTrue(StandIn.await(() -> !SharedPreferenceMethods.getFromSharedPreference(context, "premium_report_sold_count").isEmpty()
                && shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LauncherActivity.class.getName(), next.getComponent().getClassName());
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class, next).setup().get();
        Home.laidOut(launcher.getWindow().getDecorView());
        // The first report card shows the sold count that the splash fetched (the stand-in's figure and its sales so far).
        ReportParentFragment reports = Home.tab(launcher, ReportParentFragment.class);
        // A one-element array because the lambda may only capture effectively final locals; the
        // polling loop writes the found list into it.
        RecyclerView[] list = new RecyclerView[1];
        // The premium report page is created later than the tabs, so the loop polls until one
        // child fragment of that type has a view and its product list shows three rows.
        assertTrue(StandIn.await(() -> {
            for (Fragment page : reports.getChildFragmentManager().getFragments()) {
                if (page instanceof PremiumReportFragment && page.getView() != null) list[0] = Home.laidOut(page.requireView()).findViewById(R.id.product_list);
            }
            return list[0] != null && list[0].getChildCount() == 3;
        }));
        TextView sold = list[0].getChildAt(0).findViewById(R.id.txt_label_twelve);
        // The expected figure is read back from the stored JSON, under the "CP" object's
        // soldcount, rather than fixed in the test.
        int count = new JSONObject(SharedPreferenceMethods.getFromSharedPreference(context, "premium_report_sold_count")).getJSONObject("CP").getInt("soldcount");
        assertTrue(count >= 12480);
        // The label groups digits and appends a plus sign, so a count of 12480 must read "12,480+
        // " followed by the reports_purchased text.
        assertEquals(String.format(Locale.ENGLISH, "%,d+ %s", count, context.getString(R.string.reports_purchased)), sold.getText().toString());
    }

    /** Where the splash goes, after its two seconds, for the launch intent given. */
    private String next(Intent intent) throws Exception {
        // Returns the started class name, with ":" and the sku appended when the intent carries a
        // sku extra, for example SubscriptionList's name followed by ":dailypredictions_6month".
        Intent started = started(intent);
        return started.getComponent().getClassName() + (started.hasExtra("sku") ? ":" + started.getStringExtra("sku") : "");
    }

    /** The splash that started() built last. */
    private Activity splash;

    private Intent started(Intent intent) throws Exception {
        // The built splash is also kept in the field so a caller can check it after next()
        // returns, as the web-page case does with isFinishing.
        Activity splash = this.splash = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
        // The wait's own result is not asserted; the intent read below decides the outcome.
        StandIn.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Fails only when the splash finished without starting anything.
        assertFalse(splash.isFinishing() && started == null);
        return started;
    }

    /** A tapped link, resolved as Android resolves it: through the manifest's filters. */
    private Intent link(String url) {
        // The BROWSABLE category makes the query match the manifest's filters the way a tapped
        // link is matched; exactly one activity has to claim the URL.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addCategory(Intent.CATEGORY_BROWSABLE);
        List<ResolveInfo> found = context.getPackageManager().queryIntentActivities(link, 0);
        assertEquals(1, found.size());
        // Naming the resolved class makes the intent explicit so Robolectric can build it, while
        // the data URI and its query parameters stay for the splash to read.
        return link.setClassName(context, found.get(0).activityInfo.name);
    }

    /** The Launcher tab (category) that a whatsapp link opens. */
    private String whatsappTab(String path) throws Exception {
        // Each path carries utm_source=whatsapp, and the result has to be the launcher, with the
        // tab chosen by its category_id extra.
        Intent started = started(link("https://www.horoscope-portal.example/" + path + "?utm_source=whatsapp"));
        assertEquals(LauncherActivity.class.getName(), started.getComponent().getClassName());
        return started.getStringExtra("category_id");
    }

    private Intent category(String id, String action, String data) {
        Intent intent = new Intent(context, SplashActivity.class).putExtra("category_id", id);
        // Extras are put only when the argument is not null, so a null action and an empty one
        // differ: "6" selects the six-month plan, while "" falls back to the one-month plan.
        if (action != null) intent.putExtra("deepLinkAction", action);
        if (data != null) intent.putExtra("deepLinkData", data);
        return intent;
    }

    @Test
    public void firstLaunchGoesToLanguageChoiceAndAStoredProfileToItsDeepLink() throws Exception {
        StandIn.server();
        // On a first launch the language choice wins over the category id given.
        assertEquals(ChangeLanguageActivity.class.getName(), next(category("2", null, null)));

        SharedPreferenceMethods.setBoolean(context, "isFirstAppLaunch", false);
        StaticMethods.SetServerUserId(context, "7");
        UserVarients user = new UserVarients();
        user.setUserId(1);
        user.setUserName("Asha");
        user.setUserDob("01-01-1990");
        user.setUserTob("10:30");
        user.setUserPob("Kolkata");
        user.setUserPlaceJson("{\"time_zone\":\"5.5\"}");
        StaticMethods.setAsDefaultProfile(context, user);

        assertEquals(LauncherActivity.class.getName(), next(category("100", null, null)));
        assertEquals(SubscriptionList.class.getName() + ":dailypredictions_6month", next(category("31", "6", null)));
        assertEquals(SubscriptionList.class.getName() + ":dailypredictions_1month", next(category("31", "", null)));
        // deepLinkData is parsed as JSON: a sku alone opens ProductDetails, isCombo true opens
        // ComboProductDetails, and text that does not parse falls back to the launcher.
        assertEquals(ProductDetails.class.getName() + ":AB", next(category("14", null, "{\"sku\":\"AB\"}")));
        assertEquals(ComboProductDetails.class.getName() + ":CD", next(category("14", null, "{\"sku\":\"CD\",\"isCombo\":true}")));
        assertEquals(LauncherActivity.class.getName(), next(category("14", null, "not json")));
        assertEquals(UserListAll.class.getName(), next(category("9", null, null)));
        assertEquals(YourOrdersActivity.class.getName(), next(category("2", null, null)));
        // Here category_id and deepLinkAction come from the link's query parameters instead of
        // extras, after the link is resolved through the manifest.
        assertEquals(WebViewActivity.class.getName(), next(link("https://www.horoscope-portal.example/x?category_id=30&deepLinkAction=1")));
        assertTrue(splash.isFinishing()); // so it does not open the page again when shown again
        assertEquals(DownloadSampleActivity.class.getName(), next(category("15", null, null)));
        assertEquals(StartConsultation.class.getName(), next(category("11", null, null)));
        assertEquals(AstrologerDetails.class.getName(), next(category("10", null, null)));
        assertEquals(ChangeLanguageActivity.class.getName(), next(category("8", null, null)));
        assertEquals(RewardPointActivity.class.getName(), next(category("32", null, null)));
        // The whatsapp paths map to launcher tabs: horoscopes and redeem_reward to "0",
        // show_reward to "32", astrology-consultancy to "7".
        assertEquals("0", whatsappTab("horoscopes"));
        assertEquals("0", whatsappTab("redeem_reward"));
        assertEquals("32", whatsappTab("show_reward"));
        assertEquals("7", whatsappTab("astrology-consultancy"));
    }

    @Test
    public void signedInStartTakesTheDailyPointAndStoresThePurchaseHistory() throws Exception {
        StandIn.server();
        PurchaseDatabaseHelper.instance = null;
        // Records a CP purchase for user id 77 on the server before the splash runs, so the
        // history fetched during the start has exactly one entry.
        StandIn.post("/horo/appcontroller.php", "PRODUCT_PURCHASE", "userid", "77", "sku", "CP", "price", "499", "profileData", "{\"name\":\"Asha\"}");
        // The user is set into FirebaseAuth through f and cleared again in finally, so later tests
        // do not inherit a signed-in state.
        zzx user = new zzx(FirebaseAuth.getInstance(), "g77", false);
        user.e_3.i = "asha77@example.org";
        FirebaseAuth.getInstance().f = user;
        try {
            SharedPreferenceMethods.setBoolean(context, "isFirstAppLaunch", false);
            StaticMethods.SetServerUserId(context, "77");
            StaticMethods.SetEmailId(context, "asha77@example.org");
            UserVarients profile = new UserVarients();
            profile.setUserId(1);
            profile.setUserName("Asha");
            profile.setUserDob("01-01-1990");
            profile.setUserTob("10:30");
            profile.setUserPob("Kolkata");
            profile.setUserPlaceJson("{\"time_zone\":\"5.5\"}");
            StaticMethods.setAsDefaultProfile(context, profile);

            assertEquals(LauncherActivity.class.getName(), next(category("100", null, null)));
            // The history is fetched and stored asynchronously, so the count is polled until it
            // reaches one.
            assertTrue(StandIn.await(() -> PurchaseDatabaseHelper.getInstance(context).getPurchaseCount() == 1));
            assertEquals("CP", PurchaseDatabaseHelper.getInstance(context).getAllPurchases().get(0).getProductType());
            assertEquals("1", SharedPreferenceMethods.getFromSharedPreference(context, "reward_points"));
            // Waiting for the sold counts lets the first start's background work finish before the
            // second start begins.
            assertTrue(StandIn.await(() -> !SharedPreferenceMethods.getFromSharedPreference(context, "premium_report_sold_count").isEmpty()));
            // A second start the same day earns no second point.
            SharedPreferenceMethods.setToSharedPreference(context, "reward_points", "");
            assertEquals(LauncherActivity.class.getName(), next(category("100", null, null)));
            assertTrue(StandIn.await(() -> !SharedPreferenceMethods.getFromSharedPreference(context, "reward_points").isEmpty()));
            assertEquals("1", SharedPreferenceMethods.getFromSharedPreference(context, "reward_points"));
        } finally {
            FirebaseAuth.getInstance().f = null;
        }
    }
}
