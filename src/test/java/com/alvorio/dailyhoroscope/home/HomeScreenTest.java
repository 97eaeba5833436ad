/*
 * Checks LauncherActivity's home screen under Robolectric: which tab it opens on, what the drawer
 * and bottom-bar items start, which cart the toolbar button opens, and that the home survives
 * failing Play calls. Every test starts with a profile from Home.signIn. Remote settings are given
 * to Home.remote as JSON, and they and FirebaseAuth's f are cleared after each test. Started
 * activities are compared as strings through next(), which turns each started Intent into its
 * class name or action.
 */
package com.alvorio.dailyhoroscope.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.MenuItem;
import android.view.View;

import com.alvorio.dailyhoroscope.Home;
import com.alvorio.dailyhoroscope.StandIn;
import com.alvorio.dailyhoroscope.data.database.PurchaseDatabaseHelper;
import com.alvorio.dailyhoroscope.data.preference.SharedPreferenceMethods;
import com.alvorio.dailyhoroscope.pay.CheckoutTest;
import com.alvorio.dailyhoroscope.phaseII.utils.AppConstants;
import com.alvorio.dailyhoroscope.phaseII.views.activity.CartActivity;
import com.alvorio.dailyhoroscope.phaseII.views.activity.ChangeLanguageActivity;
import com.alvorio.dailyhoroscope.phaseII.views.activity.LauncherActivity;
import com.alvorio.dailyhoroscope.phaseII.views.activity.ProductCartActivity;
import com.alvorio.dailyhoroscope.phaseII.views.activity.RewardPointActivity;
import com.alvorio.dailyhoroscope.phaseII.views.activity.YourOrdersActivity;
import com.alvorio.dailyhoroscope.view.prediction.activity.AboutActivity;
import com.alvorio.dailyhoroscope.view.prediction.fragment.CategoryFragment;
import com.alvorio.dailyhoroscope.view.prediction.activity.GetSupportActivity;
import com.alvorio.dailyhoroscope.view.prediction.activity.SettingsActivity;
import com.alvorio.dailyhoroscope.view.prediction.useractivity.UserListAll;
import com.alvorio.horoscope.bengali.R;
import com.google.firebase.auth.FirebaseAuth;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/** The home screen: its tabs, drawer, bottom bar, cart button and Play update check. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class HomeScreenTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void profile() throws Exception {
        Home.signIn();
    }

    @After
    public void noRemoteSettings() throws Exception {
        Home.remote(null);
        FirebaseAuth.getInstance().f = null;
    }

    /**
     * Returns null when nothing was started, the action for an implicit intent such as the share,
     * and otherwise the target class name.
     */
    private static String next(LauncherActivity launcher) {
        Intent started = shadowOf(launcher).getNextStartedActivity();
        return started == null ? null : started.getComponent() == null ? started.getAction() : started.getComponent().getClassName();
    }

    @Test
    public void opensOnTheTabTheIntentOrTheSavedPositionAsks() {
        // category_id "19" opens the launcher on pageTypeA and hides the bottom bar, with all
        // seven tabs present.
        LauncherActivity career = Home.launch(new Intent().putExtra("category_id", "19"));
        assertEquals(7, career.rootBinding.tabs.getTabCount());
        assertEquals(AppConstants.pageTypeA, career.rootBinding.viewPager.getCurrentItem());
        assertEquals(View.GONE, career.rootBinding.clBottomBar.getVisibility());

        // category_id "27" selects pageTypeF, and CategoryFragment's static displayMode becomes 1.
        LauncherActivity finder = Home.launch(new Intent().putExtra("category_id", "27"));
        assertEquals(AppConstants.pageTypeF, finder.rootBinding.viewPager.getCurrentItem());
        assertEquals(1, CategoryFragment.displayMode);

        // commit() writes synchronously, so the launch below already reads position 1.
        context.getSharedPreferences("PagerPosition", 0).edit().putInt("tabPosition", 1).commit();
        LauncherActivity saved = Home.launch(new Intent());
        assertEquals(1, saved.rootBinding.viewPager.getCurrentItem());
        // The saved position is removed once used, so it steers only one launch.
        assertFalse(context.getSharedPreferences("PagerPosition", 0).contains("tabPosition"));
    }

    @Test
    public void drawerItemsOpenTheirScreensAndShareGoesToAndroid() throws Exception {
        // The shareUrl value is appended to the Play address in the share text, as the endsWith
        // check below shows.
        Home.remote("{\"BEN_app_config\":{\"shareUrl\":\"referrer=drawer\"}}");
        FirebaseAuth.getInstance().f = CheckoutTest.user("drawer@example.com"); // a Google account with no photo
        LauncherActivity launcher = Home.launch(new Intent());
        int[] items = {R.id.language_selection_menu, R.id.purchase_history, R.id.user_profiles, R.id.settings,
                R.id.about, R.id.support, R.id.share};
        String[] screens = {ChangeLanguageActivity.class.getName(), YourOrdersActivity.class.getName(),
                UserListAll.class.getName(), SettingsActivity.class.getName(), AboutActivity.class.getName(),
                GetSupportActivity.class.getName(), Intent.ACTION_SEND};
        // Clears the starts made during launch, so the i-th intent read belongs to the i-th item.
        shadowOf(launcher).clearNextStartedActivities();
        for (int i = 0; i < items.length; i++) {
            launcher.drawerBinding.navView.getMenu().performIdentifierAction(items[i], 0);
            // The share item, which is last, is left queued here and read after the loop.
            if (i < items.length - 1) assertEquals(screens[i], next(launcher));
        }
        Intent share = shadowOf(launcher).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The text ends with ?id=<package>&referrer=drawer, where drawer comes from the remote
        // shareUrl.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("?id=" + context.getPackageName() + "&referrer=drawer"));
        // Rating opens a dialog instead of an activity, so it is checked through ShadowDialog.
        launcher.drawerBinding.navView.getMenu().performIdentifierAction(R.id.rate, 0);
        assertNotNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void offlineTheLanguageAndProfileItemsOpenNothing() {
        LauncherActivity launcher = Home.launch(new Intent());
        shadowOf(launcher).clearNextStartedActivities();
        // A null active network is how the test makes the device look offline.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        launcher.drawerBinding.navView.getMenu().performIdentifierAction(R.id.language_selection_menu, 0);
        launcher.drawerBinding.navView.getMenu().performIdentifierAction(R.id.user_profiles, 0);
        // Offline, the language and profile items start no activity at all.
        assertNull(next(launcher));
        launcher.drawerBinding.navView.getMenu().performIdentifierAction(R.id.settings, 0);
        // Settings is not affected by being offline, which shows the clicks themselves still go
        // through.
        assertEquals(SettingsActivity.class.getName(), next(launcher));
    }

    @Test
    public void bottomBarOpensTheAstrologerFinderTabAndTheRewards() {
        LauncherActivity launcher = Home.launch(new Intent());
        shadowOf(launcher).clearNextStartedActivities();
        // The consultancy item switches the pager to pageTypeF instead of starting an activity.
        launcher.rootBinding.bottomNavigationView.getMenu().performIdentifierAction(R.id.bottom_consultancy, 0);
        assertEquals(AppConstants.pageTypeF, launcher.rootBinding.viewPager.getCurrentItem());
        launcher.rootBinding.bottomNavigationView.getMenu().performIdentifierAction(R.id.bottom_rewards, 0);
        assertEquals(RewardPointActivity.class.getName(), next(launcher));
    }

    @Test
    public void theFirstBottomItemOpensTheReportsTabUntilThereAreOrders() throws Exception {
        LauncherActivity launcher = Home.launch(new Intent());
        MenuItem first = launcher.rootBinding.bottomNavigationView.getMenu().getItem(0);
        // The first item's title is checked through await, and it reads as the offers title while
        // purchase_history is empty.
        assertTrue(StandIn.await(() -> context.getString(R.string.title_offers).contentEquals(first.getTitle())));
        launcher.rootBinding.bottomNavigationView.getMenu().performIdentifierAction(R.id.bottom_offers, 0);
        // Without orders, the item switches the pager to pageTypeC.
        assertEquals(AppConstants.pageTypeC, launcher.rootBinding.viewPager.getCurrentItem());

        // A single purchase_history row is enough; the new launcher reads it at start-up.
        PurchaseDatabaseHelper.getInstance(context).getWritableDatabase().execSQL(
                "INSERT INTO purchase_history(user_id, order_id, product_type) VALUES ('1', 'A1', 'LI')");
        LauncherActivity again = Home.launch(new Intent());
        MenuItem orders = again.rootBinding.bottomNavigationView.getMenu().getItem(0);
        // With an order on record, the first item is retitled to purchase history and opens
        // YourOrdersActivity.
        assertTrue(StandIn.await(() -> context.getString(R.string.purchase_history).contentEquals(orders.getTitle())));
        shadowOf(again).clearNextStartedActivities();
        again.rootBinding.bottomNavigationView.getMenu().performIdentifierAction(R.id.bottom_offers, 0);
        assertEquals(YourOrdersActivity.class.getName(), next(again));
    }

    @Test
    public void cartButtonOpensTheCartTheRemoteSettingNames() throws Exception {
        LauncherActivity launcher = Home.launch(new Intent());
        shadowOf(launcher).clearNextStartedActivities();
        // clickMenuItem returns true when the item was handled. Without a payment setting the cart
        // is ProductCartActivity.
        assertTrue(shadowOf(launcher).clickMenuItem(R.id.action_cart));
        assertEquals(ProductCartActivity.class.getName(), next(launcher));
        // The same launcher switches to CartActivity after BEN_payment_info becomes "2", so the
        // setting is read when the button is clicked, not at launch.
        Home.remote("{\"BEN_payment_info\":\"2\"}");
        shadowOf(launcher).clickMenuItem(R.id.action_cart);
        assertEquals(CartActivity.class.getName(), next(launcher));
    }

    @Test
    public void updateCheckAndReviewReachPlayAndTheirFailureLeavesTheHomeUsable() throws Exception {
        // A first open after a screen that asks for a rating requests the Play in-app review.
        Home.remote("{\"BEN_play_rating_shown\":true}");
        // The remote flag, an open count of 1 and navigateFrom "report" are together the case in
        // which the launch requests an in-app review.
        SharedPreferenceMethods.setIntToSharedPreference(context, "app_open_count", 1);
        LauncherActivity launcher = Home.launch(new Intent().putExtra("navigateFrom", "report"));
        assertNotNull(launcher.appUpdateManager);
        // Both Play calls are made and fail here (no Play Store), as the library logs.
        String play = ShadowLog.getLogsForTag("PlayCore").toString();
        assertTrue(play.contains("requestInAppReview"));
        assertTrue(play.contains("AppUpdateService : onError"));
        // The condition never holds and the result is not checked; the call stands between the
        // Play failures and the tab check that follows.
        StandIn.await(() -> false);
        // Selecting a tab still moves the pager after both failures, showing the home is still
        // usable.
        launcher.rootBinding.tabs.getTabAt(AppConstants.pageTypeB).select();
        assertEquals(AppConstants.pageTypeB, launcher.rootBinding.viewPager.getCurrentItem());
    }
}
