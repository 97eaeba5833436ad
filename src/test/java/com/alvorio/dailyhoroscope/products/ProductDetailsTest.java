/*
 * Opens the single and combo product details screens under Robolectric for a given SKU and checks
 * their prices, reviews, video, language choice, buying and samples. open() makes sure the server
 * is running and a default profile exists, starts the screen with sku, source and screen_name
 * extras, and waits until the report name is shown. Button taps are checked by reading the next
 * started activity's intent. Server-side effects such as reviews are read back by posting through
 * call(). Before each test, the database helper singleton's instance is cleared.
 */
package com.alvorio.dailyhoroscope.products;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvorio.dailyhoroscope.StandIn;
import com.alvorio.dailyhoroscope.data.database.HoroscopeDatabaseHelper;
import com.alvorio.dailyhoroscope.model.CartDataModel;
import com.alvorio.dailyhoroscope.phaseII.views.activity.ChooseCompatabilityProfileActivity;
import com.alvorio.dailyhoroscope.phaseII.views.activity.ComboProductDetails;
import com.alvorio.dailyhoroscope.phaseII.views.activity.ProductCartActivity;
import com.alvorio.dailyhoroscope.phaseII.views.activity.ProductDetails;
import com.alvorio.dailyhoroscope.presenter.StaticMethods;
import com.alvorio.dailyhoroscope.Home;
import com.alvorio.dailyhoroscope.view.prediction.activity.ConfirmProfileActivity;
import com.alvorio.dailyhoroscope.view.prediction.activity.DownloadSampleActivity;
import com.alvorio.dailyhoroscope.view.prediction.activity.PdfActivity;
import com.alvorio.horoscope.bengali.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

/** The product details screens (single and combo reports): details and prices, reviews, buying, language and samples. */
@RunWith(RobolectricTestRunner.class)
public class ProductDetailsTest {
    /**
     * The application context, used for the profile, the database and every intent built here.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /** Each test has a new app and data folder; the database helper, a process-wide singleton, is made again for it. */
    @Before
    public void freshDatabase() {
        HoroscopeDatabaseHelper.instance = null;
    }

    private <T extends android.app.Activity> T open(Class<T> screen, String sku) throws Exception {
        StandIn.server();
        // A profile is stored only when the default user has no name yet, so a second open() in
        // the same test reuses the first one.
        if (StaticMethods.getDefaultUser(context).getUserName() == null) Home.store(Home.profile("Asha", "Female", "01-01-1990", "10:30:00"));
        // screen_name is given the SKU itself, and source is always premium_show_details.
        Intent intent = new Intent(context, screen).putExtra("sku", sku).putExtra("source", "premium_show_details").putExtra("screen_name", sku);
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        TextView name = activity.findViewById(R.id.txtreportname);
        // A non-empty, visible report name marks the details as loaded; only then is the layout
        // checked.
        assertTrue(StandIn.await(() -> name.getText().length() > 0 && name.isShown()));
        Home.laidOut(activity.getWindow().getDecorView());
        return activity;
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Searches depth-first and returns the first ListView in child order, or null if there is
     * none. It finds the list inside the language AlertDialog.
     */
    private static ListView listIn(android.view.View view) {
        if (view instanceof ListView) return (ListView) view;
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                ListView found = listIn(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Consumes the next started intent and returns its class name, plus ":" and the sku extra when
     * there is one. A started ConfirmProfileActivity for CP gives "...ConfirmProfileActivity:CP".
     * It throws if nothing was started.
     */
    private String started() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return intent.getComponent().getClassName() + (intent.hasExtra("sku") ? ":" + intent.getStringExtra("sku") : "");
    }

    @Test
    public void detailsShowWithThePriceInTheUsersCurrency() throws Exception {
        ProductDetails details = open(ProductDetails.class, "CP");
        assertEquals("Career Report", text(details, R.id.txtreportname));
        assertEquals("₹349", text(details, R.id.txtprice));
        assertEquals("₹499", text(details, R.id.txtactualprice));
        // The original price must have the strike-through bit set in its paint flags.
        assertTrue((((TextView) details.findViewById(R.id.txtactualprice)).getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        assertEquals("(30% OFF)", text(details, R.id.txtdiscountpercentage));
        assertEquals("Bengali, English", text(details, R.id.txtlanguages));
        assertEquals("Asha", text(details, R.id.txtprofilename));
    }

    @Test
    public void theProductsVideoPlaysInPlaceOfItsPicture() throws Exception {
        ProductDetails details = open(ProductDetails.class, "LI");
        android.view.View play = details.findViewById(R.id.img_play);
        assertTrue(play.isShown());
        play.performClick();
        // Tapping play shows the player and hides the thumbnail picture in its place.
        assertEquals(android.view.View.VISIBLE, details.findViewById(R.id.youtube_player).getVisibility());
        assertEquals(android.view.View.GONE, details.findViewById(R.id.img_thumbnail).getVisibility());
    }

    @Test
    public void comboDetailsListTheReportsItHolds() throws Exception {
        ComboProductDetails combo = open(ComboProductDetails.class, "CMLT");
        assertEquals("Combo Reports", text(combo, R.id.txtreportname));
        // Loaded: the progress gives way to the content.
        assertEquals(android.view.View.GONE, combo.getRootBinding().progressDetails.getVisibility());
        assertEquals("₹899", text(combo, R.id.txtprice));
        assertEquals("₹1299", text(combo, R.id.txtactualprice));
        RecyclerView included = combo.findViewById(R.id.recycler_view_combo_product);
        // The combo CMLT is expected to hold three reports.
        assertEquals(3, included.getAdapter().getItemCount());
    }

    /** A request to the stand-in in the app's form (rt = md5 of its name, one field). */
    private static String call(String name, String field, String value) throws Exception {
        // Always a POST with exactly two fields: rt, which is the md5 of the request name, and one
        // field whose value is URL-encoded. The whole body comes back as a UTF-8 string.
        HttpURLConnection connection = (HttpURLConnection) new URL(StandIn.server() + "/app/appcontroller.php").openConnection();
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(("rt=" + StaticMethods.md5(name) + "&" + field + "=" + URLEncoder.encode(value, "UTF-8")).getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void aReviewIsSentAndAnEmptyOneRefused() throws Exception {
        ProductDetails details = open(ProductDetails.class, "WL");
        details.findViewById(R.id.txtaddreview).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView feedback = dialog.findViewById(R.id.txtfeedback);
        // Submitting empty feedback puts an error on the field and leaves the dialog open.
        dialog.findViewById(R.id.btn_submit).performClick();
        assertEquals(details.getString(R.string.pls_add_your_feedback), feedback.getError().toString());
        assertTrue(dialog.isShowing());

        // A comment without stars is refused too.
        feedback.setText("Clear and useful");
        dialog.findViewById(R.id.btn_submit).performClick();
        assertTrue(dialog.isShowing());

        ((RatingBar) dialog.findViewById(R.id.ratingBar)).setRating(4);
        dialog.findViewById(R.id.btn_submit).performClick();
        assertTrue(!dialog.isShowing());
        assertTrue(StandIn.await(() -> {
            try {
                // The review is read back from the product details for WL, polled until its text
                // appears.
                return call("GET_PRODUCT_DETAILS", "sku", "WL").contains("Clear and useful");
            } catch (Exception e) {
                return false;
            }
        }));
    }

    @Test
    public void reviewsShowOnceAProductHasFive() throws Exception {
        StandIn.server();
        // Four reviews for LI are written straight to the server before the screen first opens.
        for (int i = 0; i < 4; i++) call("WRITE_REVIEW", "review_data", "{\"sku\":\"LI\",\"rating\":5,\"name\":\"R" + i + "\",\"comment\":\"Fine\"}");
        RecyclerView reviews = open(ProductDetails.class, "LI").findViewById(R.id.review_recycler_view);
        assertEquals(android.view.View.GONE, reviews.getVisibility());

        // The fifth review is added, and the screen is opened again so it loads the details anew.
        call("WRITE_REVIEW", "review_data", "{\"sku\":\"LI\",\"rating\":4,\"name\":\"R4\",\"comment\":\"Good\"}");
        reviews = open(ProductDetails.class, "LI").findViewById(R.id.review_recycler_view);
        assertEquals(android.view.View.VISIBLE, reviews.getVisibility());
        assertEquals(5, reviews.getAdapter().getItemCount());
    }

    @Test
    public void buyPutsTheReportInTheCartInTheChosenLanguage() throws Exception {
        // The cart is emptied first, so the size check below counts only this purchase.
        HoroscopeDatabaseHelper.getInstance(context).clearCart();
        ProductDetails details = open(ProductDetails.class, "CP");
        // Drops activities queued while the screen opened, so started() reads the intent from the
        // tap.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        details.findViewById(R.id.btnchangeprofile).performClick();
        assertEquals(ConfirmProfileActivity.class.getName() + ":CP", started());

        details.findViewById(R.id.btnchangelanguage).performClick();
        AlertDialog languages = ShadowAlertDialog.getLatestAlertDialog();
        ListView list = listIn(shadowOf(languages).getView());
        assertNotNull(list);
        // Row 1 of the language list is English. The label then reads "English", while the cart
        // row stores the code "ENG".
        shadowOf(list).performItemClick(1);
        assertEquals("English", text(details, R.id.txtlanguagename));

        details.findViewById(R.id.btnbuynow).performClick();
        // Buy Now may start the cart screen after a delay, so the test waits before reading it.
        assertTrue(StandIn.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null));
        assertEquals(ProductCartActivity.class.getName(), started());
        ArrayList<CartDataModel> cart = HoroscopeDatabaseHelper.getInstance(context).getCartItems();
        assertEquals(1, cart.size());
        assertEquals("CP", cart.get(0).getProductSku());
        assertEquals("ENG", cart.get(0).getReportLanguage());
        // The row carries the product's name and the price the screen showed, which the cart prices it from.
        assertEquals("Career Report", cart.get(0).getProductName());
        assertEquals("349", cart.get(0).getBasePrice());
    }

    @Test
    public void buyingTheMatchingReportFirstPicksTheCouple() throws Exception {
        ProductDetails details = open(ProductDetails.class, "SM");
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        details.findViewById(R.id.btnbuynow).performClick();
        // For SM, Buy Now is expected to open the couple-profile picker with LANGUAGE "ENG" and
        // cart_product_status "buy_now", instead of adding straight to the cart.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ChooseCompatabilityProfileActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("ENG", intent.getStringExtra("LANGUAGE"));
        assertEquals("buy_now", intent.getStringExtra("cart_product_status"));
    }

    @Test
    public void theSampleListsItsLanguagesAndOpensTheChosenFile() throws Exception {
        ProductDetails details = open(ProductDetails.class, "CP");
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        details.findViewById(R.id.btnviewsample).performClick();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DownloadSampleActivity.class.getName(), intent.getComponent().getClassName());

        DownloadSampleActivity samples = Robolectric.buildActivity(DownloadSampleActivity.class, intent).setup().get();
        RecyclerView list = samples.findViewById(R.id.sample_list);
        // The sample list for CP is expected to hold two languages.
        assertTrue(StandIn.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2));
        Home.laidOut(samples.getWindow().getDecorView());
        // The first row is Bengali, and tapping it opens that language's file.
        assertEquals("Bengali", ((TextView) list.getChildAt(0).findViewById(R.id.product_title)).getText().toString());
        list.getChildAt(0).performClick();
        assertTrue(StandIn.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null));
        Intent pdf = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PdfActivity.class.getName(), pdf.getComponent().getClassName());
        // Read as ISO-8859-1 so that every byte maps to one character and binary PDF content
        // cannot fail to decode. The checks cover the "%PDF-" header and two text markers.
        String sample = new String(java.nio.file.Files.readAllBytes(new File(pdf.getStringExtra("PDFREPORTPATH")).toPath()), StandardCharsets.ISO_8859_1);
        assertTrue(sample, sample.startsWith("%PDF-") && sample.contains("Sample report CP") && sample.contains("Language Bengali"));
        assertEquals("Bengali", pdf.getStringExtra("reportLanguage"));
        // The sample opens and is left (no page is drawn here: PdfRenderer has no native part under Robolectric).
        Robolectric.buildActivity(PdfActivity.class, pdf).setup().pause().stop().destroy();
    }
}
