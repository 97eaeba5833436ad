/*
 * Checks the addresses that the horoscope, career and wealth tabs load, and the JavaScript bridge
 * their pages call. Each call to loaded() launches a fresh launcher, so a purchase recorded
 * between two calls shows up in the second set of URLs. The profile from Home.signIn is kept in
 * user, because every URL must end with its encoded place JSON. js() reaches the bridge the way
 * page script does, by method name with a single string argument.
 */
package com.alvorio.dailyhoroscope.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import com.alvorio.dailyhoroscope.Home;
import com.alvorio.dailyhoroscope.data.preference.SharedPreferenceMethods;
import com.alvorio.dailyhoroscope.model.UserVarients;
import com.alvorio.dailyhoroscope.phaseII.utils.AppConstants;
import com.alvorio.dailyhoroscope.phaseII.views.activity.LauncherActivity;
import com.alvorio.dailyhoroscope.phaseII.views.activity.ProductDetails;
import com.alvorio.dailyhoroscope.presenter.StaticMethods;
import com.alvorio.dailyhoroscope.view.horoscope.CareerFragment;
import com.alvorio.dailyhoroscope.view.horoscope.HoroscopeFragment;
import com.alvorio.dailyhoroscope.view.horoscope.WealthHoroscopeFragment;
import com.alvorio.dailyhoroscope.view.prediction.activity.MatchingActivity;
import com.alvorio.dailyhoroscope.view.prediction.adapter.PredictionPagerAdapter;
import com.alvorio.dailyhoroscope.view.prediction.useractivity.UserListAll;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The horoscope, career and wealth tabs: their report addresses, the purchase mask, and the page's actions. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class WebTabsTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Kept from Home.signIn, because getUserPlaceJson() supplies the profile parameter the URLs
     * are checked against.
     */
    private UserVarients user;

    @Before
    public void profile() throws Exception {
        user = Home.signIn();
    }

    private static WebView[] webViews(LauncherActivity launcher) {
        PredictionPagerAdapter pager = (PredictionPagerAdapter) launcher.rootBinding.viewPager.getAdapter();
        // The order is horoscope (pageTypeD), career (pageTypeA), wealth (pageTypeB). The bases in
        // eachTabLoadsItsReportMaskedForTheDefaultProfile and the mask indexes in
        // onlyABoughtReportLoadsUnmasked assume this same order.
        return new WebView[]{((HoroscopeFragment) pager.getFragmentAt(AppConstants.pageTypeD)).webView,
                ((CareerFragment) pager.getFragmentAt(AppConstants.pageTypeA)).webView,
                ((WealthHoroscopeFragment) pager.getFragmentAt(AppConstants.pageTypeB)).webView};
    }

    private String[] loaded() {
        WebView[] views = webViews(Home.launch(new Intent()));
        String[] urls = new String[views.length];
        // Each entry is the last URL the shadow recorded for that tab's web view at launch.
        for (int i = 0; i < views.length; i++) urls[i] = shadowOf(views[i]).getLastLoadedUrl();
        return urls;
    }

    /** Calls a method of the page's bridge ("Android"), as the page's script does. */
    private static void js(WebView view, String method, String argument) throws Exception {
        // Gets the object registered under the name "Android". The method is then looked up with
        // one String parameter, so a bridge method with any other signature makes getMethod throw
        // NoSuchMethodException.
        Object bridge = shadowOf(view).getJavascriptInterface("Android");
        bridge.getClass().getMethod(method, String.class).invoke(bridge, argument);
    }

    @Test
    public void eachTabLoadsItsReportMaskedForTheDefaultProfile() {
        String[] urls = loaded();
        String[] bases = {StaticMethods.getIndepthBaseurl(), StaticMethods.getCareerBaseurl(), StaticMethods.getWealthBaseurl()};
        for (int i = 0; i < urls.length; i++) {
            assertTrue(urls[i], urls[i].startsWith(bases[i] + "?v=2.0.4.5-Ben&lang="));
            // By default every tab is masked (mask=1), and the profile parameter is the place JSON
            // passed through Uri.encode.
            assertTrue(urls[i], urls[i].endsWith("&appLang=BEN&mask=1&profile=" + android.net.Uri.encode(user.getUserPlaceJson())));
        }
    }

    @Test
    public void onlyABoughtReportLoadsUnmasked() throws Exception {
        String language = StaticMethods.getLanguageCode(context);
        // A failed LI purchase is recorded and the horoscope tab stays masked.
        StaticMethods.sendHoroscopePurchaseDetails("failed", "LI", language, context, user.getUserPlaceJson());
        assertTrue(loaded()[0].contains("&mask=1&"));
        // After a successful LI purchase only the horoscope tab loads with mask=0; career and
        // wealth stay masked.
        StaticMethods.sendHoroscopePurchaseDetails("success", "LI", language, context, user.getUserPlaceJson());
        String[] urls = loaded();
        assertTrue(urls[0].contains("&mask=0&"));
        assertTrue(urls[1].contains("&mask=1&"));
        assertTrue(urls[2].contains("&mask=1&"));
    }

    @Test
    public void thePagesBuyMatchingAndProfileActionsOpenTheirScreens() throws Exception {
        for (WebView view : webViews(Home.launch(new Intent()))) {
            // Started intents are read from the application's queue, which is cleared for each
            // view so every tab is checked on its own.
            shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
            js(view, "showFeatures", "");
            assertEquals(ProductDetails.class.getName(), next().getComponent().getClassName());
            // openURL passes the address to MatchingActivity as the loadUrl extra, which
            // MatchingActivity loads.
            js(view, "openURL", "https://example.org/match");
            Intent matching = next();
            assertEquals(MatchingActivity.class.getName(), matching.getComponent().getClassName());
            assertEquals("https://example.org/match", matching.getStringExtra("loadUrl"));
            js(view, "AddorEditProfile", "");
            assertEquals(UserListAll.class.getName(), next().getComponent().getClassName());
        }
        // After the profile actions on all three tabs, the preference profileSwitchHoroscope is
        // left true.
        assertTrue(SharedPreferenceMethods.getBoolean(context, "profileSwitchHoroscope"));
    }

    private static Intent next() {
        // Reads from the application-level queue that the loop clears before each view.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
