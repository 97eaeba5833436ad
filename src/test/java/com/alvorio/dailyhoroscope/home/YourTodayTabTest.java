package com.alvorio.dailyhoroscope.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.alvorio.dailyhoroscope.Home;
import com.alvorio.dailyhoroscope.StandIn;
import com.alvorio.dailyhoroscope.data.database.HoroscopeDatabaseHelper;
import com.alvorio.dailyhoroscope.model.DailyPredictionModel;
import com.alvorio.dailyhoroscope.phaseII.views.activity.LauncherActivity;
import com.alvorio.dailyhoroscope.phaseII.views.activity.ProductDetails;
import com.alvorio.dailyhoroscope.view.prediction.adapter.PredictionPagerAdapter;
import com.alvorio.dailyhoroscope.view.prediction.fragment.YourTodayFragment;
import com.alvorio.horoscope.bengali.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;

/** The Your-today tab, the launcher's first: the default profile's stored predictions, day switch, share, offer. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class YourTodayTabTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private LauncherActivity launcher;
    private View tab;

    @Before
    public void open() throws Exception {
        Home.signIn();
        HoroscopeDatabaseHelper.getInstance(context).insertDailyPredictions(new ArrayList<>(Arrays.asList(
                new DailyPredictionModel("1", "2026-12-14", "sun_sign_prediction", "A calm day for Capricorn."),
                new DailyPredictionModel("1", "2026-12-15", "sun_sign_prediction", "News arrives tomorrow."),
                new DailyPredictionModel("2", "2026-12-14", "sun_sign_prediction", "Another profile's day."),
                new DailyPredictionModel("1", "2026-12-14", "numerology", "Your number today is 7."))));
        StringBuilder categories = new StringBuilder();
        for (int i = 0; i < 7; i++) categories.append(i == 0 ? "" : ",").append("{\"description\":\"About section ").append(i).append("\"}");
        Home.remote("{\"BEN_app_config\":{\"today_offers\":[{\"sku\":\"LI\"}],\"prediction_categories\":[" + categories + "]}}");
        launcher = Home.launch(new Intent());
        tab = ((PredictionPagerAdapter) launcher.rootBinding.viewPager.getAdapter()).getFragmentAt(0).requireView();
    }

    @After
    public void noRemoteSettings() throws Exception {
        Home.remote(null);
    }

    private String text(int id) {
        return ((TextView) tab.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheDefaultProfilesPredictionsAndSwitchesToTheNextDay() {
        assertEquals(0, launcher.rootBinding.viewPager.getCurrentItem());
        assertEquals("A calm day for Capricorn.", text(R.id.sunSignBody));
        assertEquals("Your number today is 7.", text(R.id.numerologyBody));
        assertEquals(context.getString(R.string.no_prediction_yet), text(R.id.mantraBody));
        tab.findViewById(R.id.nextSunSignText).performClick();
        assertEquals("News arrives tomorrow.", text(R.id.sunSignBody));
        tab.findViewById(R.id.currentSunSignText).performClick();
        assertEquals("A calm day for Capricorn.", text(R.id.sunSignBody));
        // The numerology section has one day: its next-day tab is off.
        assertTrue(!tab.findViewById(R.id.moodText).isEnabled());
    }

    @Test
    public void menuShowsTheSectionsHelpAndSharesTheShownDay() {
        Toolbar sunSign = tab.findViewById(R.id.sunSignToolbar);
        sunSign.getMenu().performIdentifierAction(R.id.help, 0);
        PopupWindow help = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertEquals("About section 3", ((TextView) help.getContentView()).getText().toString());
        shadowOf(launcher).clearNextStartedActivities();
        tab.findViewById(R.id.nextSunSignText).performClick();
        sunSign.getMenu().performIdentifierAction(R.id.share, 0);
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("(2026-12-15)\nNews arrives tomorrow."));
    }

    @Test
    public void theHighlightedOfferShowsItsFeaturesFromTheServerAndOpensItsProduct() throws Exception {
        tab.findViewById(R.id.offerBanner).performClick();
        assertTrue(StandIn.await(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.purchaseTitle) != null));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("In-depth Horoscope", ((TextView) dialog.findViewById(R.id.purchaseTitle)).getText().toString());
        assertEquals(context.getString(R.string.rupee_price, "599"), ((TextView) dialog.findViewById(R.id.purchasePrice)).getText().toString());
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        dialog.findViewById(R.id.purchaseBuy).performClick();
        Intent product = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ProductDetails.class.getName(), product.getComponent().getClassName());
        assertEquals("LI", product.getStringExtra("sku"));
    }

    @Test
    public void withNoOfferConfiguredTheBannerAsksForNothing() throws Exception {
        Home.remote(null);
        tab.findViewById(R.id.offerBanner).performClick();
        StandIn.await(() -> false);
        Dialog shown = ShadowDialog.getLatestDialog();
        assertNull(shown == null ? null : shown.findViewById(R.id.purchaseTitle));
    }
}
