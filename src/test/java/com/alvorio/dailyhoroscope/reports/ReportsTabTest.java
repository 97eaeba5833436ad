/*
 * Robolectric tests of the launcher's reports page and of the in-depth report fragment.
 * loadedReports calls StandIn.server(), opens the launcher, takes its ReportParentFragment tab and
 * polls until the premium, transit and combo lists hold three, two and one items. The child, list
 * and count helpers find a child page by type and read the size of its product list, which is -1
 * while the page or adapter is missing. started() names the next started screen together with its
 * SKU. Taps, a link span, refresh listeners and purchase records then drive the screens.
 */
package com.alvorio.dailyhoroscope.reports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alvorio.dailyhoroscope.Home;
import com.alvorio.dailyhoroscope.StandIn;
import com.alvorio.dailyhoroscope.data.database.HoroscopeDatabaseHelper;
import com.alvorio.dailyhoroscope.data.preference.SharedPreferenceMethods;
import com.alvorio.dailyhoroscope.phaseII.views.activity.ComboProductDetails;
import com.alvorio.dailyhoroscope.phaseII.views.activity.LauncherActivity;
import com.alvorio.dailyhoroscope.phaseII.views.activity.ProductDetails;
import com.alvorio.dailyhoroscope.phaseII.views.activity.YourOrdersActivity;
import com.alvorio.dailyhoroscope.phaseII.views.fragment.ComboReportsFragment;
import com.alvorio.dailyhoroscope.phaseII.views.fragment.InDepthFreeReportFragment;
import com.alvorio.dailyhoroscope.phaseII.views.fragment.PremiumReportFragment;
import com.alvorio.dailyhoroscope.phaseII.views.fragment.ReportParentFragment;
import com.alvorio.dailyhoroscope.phaseII.views.fragment.TransitReportFragment;
import com.alvorio.dailyhoroscope.presenter.StaticMethods;
import com.alvorio.horoscope.bengali.R;
import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

/** The Reports tab of the home screen: its three lists from the server's products, their taps, links and refresh. */
@RunWith(RobolectricTestRunner.class)
public class ReportsTabTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /** Each test has a new app and data folder; the database helper, a process-wide singleton, is made again for it. */
    @Before
    public void freshDatabase() {
        HoroscopeDatabaseHelper.instance = null;
    }

    /**
     * Returns the first child fragment of the given type that has a created view; a page without a
     * view yet is skipped, and null means none is ready.
     */
    private static <T extends Fragment> T child(ReportParentFragment parent, Class<T> type) {
        for (Fragment fragment : parent.getChildFragmentManager().getFragments()) {
            if (type.isInstance(fragment) && fragment.getView() != null) return type.cast(fragment);
        }
        return null;
    }

    private static RecyclerView list(Fragment page) {
        // The page's view goes through Home.laidOut before the list is found, so later getChildAt
        // calls see item views.
        return Home.laidOut(page.requireView()).findViewById(R.id.product_list);
    }

    private static int count(ReportParentFragment parent, Class<? extends Fragment> type) {
        Fragment page = child(parent, type);
        // -1 marks a page or adapter that is not ready, so a poll for 3 keeps waiting instead of
        // matching an empty list's 0.
        return page == null || list(page).getAdapter() == null ? -1 : list(page).getAdapter().getItemCount();
    }

    private String started() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // For example, the ProductDetails class name followed by :CP; without a sku extra, only
        // the class name.
        return intent.getComponent().getClassName() + (intent.hasExtra("sku") ? ":" + intent.getStringExtra("sku") : "");
    }

    private ReportParentFragment loadedReports() throws Exception {
        StandIn.server();
        LauncherActivity launcher = Home.launcher();
        ReportParentFragment parent = Home.tab(launcher, ReportParentFragment.class);
        // All three counts must hold at the same time; count looks each page up again, so pages
        // created later are found.
        assertTrue(StandIn.await(() -> count(parent, PremiumReportFragment.class) == 3 && count(parent, TransitReportFragment.class) == 2
                && count(parent, ComboReportsFragment.class) == 1));
        return parent;
    }

    @Test
    public void listsShowTheServersProductsAndATapOpensTheirDetails() throws Exception {
        ReportParentFragment parent = loadedReports();
        TabLayout tabs = parent.requireView().findViewById(R.id.report_tabs);
        assertEquals("Premium report 3", tabs.getTabAt(0).getText().toString());
        RecyclerView premium = list(child(parent, PremiumReportFragment.class));
        assertEquals("Career Report", ((TextView) premium.getChildAt(0).findViewById(R.id.txt_title)).getText().toString());
        assertEquals("₹349", ((TextView) premium.getChildAt(0).findViewById(R.id.txt_label_ten)).getText().toString());

        // Starts made while loading are cleared so started() reads the Intent from the tap.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        premium.getChildAt(0).performClick();
        assertEquals(ProductDetails.class.getName() + ":CP", started());
        // A combo item opens the combo details screen instead, with its own SKU.
        list(child(parent, ComboReportsFragment.class)).getChildAt(0).performClick();
        assertEquals(ComboProductDetails.class.getName() + ":CMLT", started());
    }

    @Test
    public void theOrdersLinkOpensYourOrders() throws Exception {
        ReportParentFragment parent = loadedReports();
        TextView head = child(parent, PremiumReportFragment.class).requireView().findViewById(R.id.premiumdes);
        Spanned text = (Spanned) head.getText();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // The header's first clickable span is invoked directly, because a click on the TextView
        // itself does not pick a span.
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(head);
        assertEquals(YourOrdersActivity.class.getName(), started());
    }

    @Test
    public void aRefreshWithNothingStoredFetchesTheListsAgain() throws Exception {
        ReportParentFragment parent = loadedReports();
        PremiumReportFragment premium = child(parent, PremiumReportFragment.class);
        SwipeRefreshLayout swipe = premium.requireView().findViewById(R.id.swipeContainer);
        // SwipeRefreshLayout has no getter for its listener, so the private mListener field is
        // read by reflection and its onRefresh is called as a pull would call it.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);

        // With the lists stored, a refresh only ends.
        swipe.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        // With the lists stored, the spinner is already off when onRefresh returns.
        assertFalse(swipe.isRefreshing());

        // Emptying the stored reports JSON makes the next refresh fetch again.
        SharedPreferenceMethods.setToSharedPreference(context, "reportsJsonData", "");
        swipe.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        // This time the spinner stops only after the fetch, so the test polls for it.
        assertTrue(StandIn.await(() -> !swipe.isRefreshing()));
        assertFalse(SharedPreferenceMethods.getFromSharedPreference(context, "reportsJsonData").isEmpty());
        assertEquals(View.GONE, premium.requireView().findViewById(R.id.tv_no_data).getVisibility());
        // Still three items after the refetch, so the reloaded list does not add to the old one.
        assertEquals(3, count(parent, PremiumReportFragment.class));

        // The combo list's refresh ends, and shows its one combo once.
        SwipeRefreshLayout comboSwipe = child(parent, ComboReportsFragment.class).requireView().findViewById(R.id.swipeContainer);
        comboSwipe.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(comboSwipe)).onRefresh();
        assertTrue(StandIn.await(() -> !comboSwipe.isRefreshing()));
        assertEquals(1, count(parent, ComboReportsFragment.class));
    }

    private InDepthFreeReportFragment inDepth(LauncherActivity launcher) throws Exception {
        // Each call adds a new fragment over the launcher's content and commits it at once so its
        // view exists. The poll waits for the report response, so each call reads the purchase
        // state as it stands.
        InDepthFreeReportFragment fragment = new InDepthFreeReportFragment();
        launcher.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        assertTrue(StandIn.await(() -> !fragment.reportResponse.isEmpty()));
        return fragment;
    }

    @Test
    public void theInDepthReportStaysMaskedUntilItsProfileHasBoughtIt() throws Exception {
        StandIn.server();
        LauncherActivity launcher = Home.launcher();
        InDepthFreeReportFragment masked = inDepth(launcher);
        // The response doubles as the failure message; it carries mask=1 while the profile has not
        // bought the report.
        assertTrue(masked.reportResponse, masked.reportResponse.contains("mask=1"));
        assertEquals(View.VISIBLE, masked.webView.getVisibility());
        // The page is loaded as data with a base URL, not through loadUrl, so the shadow's last
        // loadDataWithBaseURL holds it.
        assertTrue(shadowOf(masked.webView).getLastLoadDataWithBaseURL().data.contains("indepth-horoscope.php"));
        // A link to another site opens outside the app, away from the page's bridge.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // True means the client handled the link itself, so the WebView does not load it.
        assertTrue(shadowOf(masked.webView).getWebViewClient().shouldOverrideUrlLoading(masked.webView, "https://elsewhere.example/page"));
        assertEquals(Intent.ACTION_VIEW, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());

        // Another report bought, or a failed purchase of this one, leaves the mask on.
        String profile = StaticMethods.getDefaultUser(context).getUserPlaceJson();
        StaticMethods.sendHoroscopePurchaseDetails("success", "CP", masked.getLanguageCode(), context, profile);
        StaticMethods.sendHoroscopePurchaseDetails("failed", "LI", masked.getLanguageCode(), context, profile);
        // A fresh fragment still gets mask=1 after these two records.
        assertTrue(inDepth(launcher).reportResponse.contains("mask=1"));

        // A successful LI record turns the next response's mask to 0.
        StaticMethods.sendHoroscopePurchaseDetails("success", "LI", masked.getLanguageCode(), context, profile);
        assertTrue(inDepth(launcher).reportResponse.contains("mask=0"));
    }
}
