/*
 * Robolectric checks of three screens that show a web page or a PDF report. Each test builds its
 * activity from an Intent carrying the extras it reads and runs it to the resumed state with
 * setup(). It then inspects shadow state: the WebView's last loaded URL, the next activity started
 * and view visibility. The link test calls the page's WebViewClient directly. The PDF tests share
 * a helper that writes a small file into a chosen folder of the app's files directory, and only
 * the Sample case shows the buy panel.
 */
package com.alvorio.dailyhoroscope.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebViewClient;

import androidx.appcompat.widget.Toolbar;

import com.alvorio.dailyhoroscope.Home;
import com.alvorio.dailyhoroscope.phaseII.views.activity.ChooseCompatabilityProfileActivity;
import com.alvorio.dailyhoroscope.phaseII.views.activity.LauncherActivity;
import com.alvorio.dailyhoroscope.phaseII.views.activity.user.UserAddActivity;
import com.alvorio.dailyhoroscope.view.WebViewActivity;
import com.alvorio.dailyhoroscope.view.prediction.activity.MatchingActivity;
import com.alvorio.dailyhoroscope.view.prediction.activity.PdfActivity;
import com.alvorio.horoscope.bengali.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;

/** The other web screens: MatchingActivity, WebViewActivity and PdfActivity. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class WebScreensTest {
    /**
     * The Robolectric application; every Intent here is built from it, and the PDF helper writes
     * under its files directory.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void matchingShowsItsPage() {
        // setup() takes the activity through create, start and resume, so the page named by the
        // loadUrl extra has been requested by the time get() returns.
        MatchingActivity matching = Robolectric.buildActivity(MatchingActivity.class,
                new Intent(context, MatchingActivity.class).putExtra("loadUrl", "https://example.org/match?a=1")).setup().get();
        // The shadow records loadUrl calls instead of fetching, so this checks the request made,
        // with no network involved.
        assertEquals("https://example.org/match?a=1", shadowOf(matching.webView).getLastLoadedUrl());

        // A link on the same site opens here; another site opens outside, away from the page's bridge.
        WebViewClient client = shadowOf(matching.webView).getWebViewClient();
        // The client is called directly, as a tapped link would call it: the same-site link first,
        // the other site second.
        client.shouldOverrideUrlLoading(matching.webView, "https://example.org/match?b=2");
        client.shouldOverrideUrlLoading(matching.webView, "https://elsewhere.example/page");
        // The shadow records only loadUrl calls, so the client itself loaded the same-site link,
        // and the later other-site call left the last URL unchanged.
        assertEquals("https://example.org/match?b=2", shadowOf(matching.webView).getLastLoadedUrl());
        // The other-site link started an ACTION_VIEW Intent with its address as data instead.
        Intent outside = shadowOf(matching).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, outside.getAction());
        assertEquals("https://elsewhere.example/page", outside.getDataString());
    }

    @Test
    public void webViewLoadsItsUrlAndBackReturnsToTheLauncher() throws Exception {
        // This call is the only difference from the next test, where the same back press leads to
        // the add screen.
        Home.signIn();
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class,
                new Intent(context, WebViewActivity.class).putExtra("URL", "https://example.org/offer")).setup().get();
        assertEquals("https://example.org/offer", shadowOf(web.webView).getLastLoadedUrl());
        web.onBackPressed();
        assertEquals(LauncherActivity.class.getName(), shadowOf(web).getNextStartedActivity().getComponent().getClassName());
        // Besides starting the launcher, the web screen is finishing.
        assertTrue(web.isFinishing());
    }

    @Test
    public void withoutAValidProfileBackFromAWebPageAsksForOne() {
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class,
                new Intent(context, WebViewActivity.class).putExtra("URL", "https://example.org/offer")).setup().get();
        web.onBackPressed();
        Intent next = shadowOf(web).getNextStartedActivity();
        assertEquals(UserAddActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("start", next.getStringExtra("from"));
    }

    /**
     * Writes match.pdf into the named folder and opens PdfActivity on it; the tests vary only the
     * folder and the SKU.
     */
    private PdfActivity pdf(String folder, String sku) throws Exception {
        File dir = new File(context.getFilesDir(), folder);
        dir.mkdirs();
        File pdf = new File(dir, "match.pdf");
        try (FileOutputStream out = new FileOutputStream(pdf)) {
            // Only a PDF header line and an end marker are written: the file must exist, but its
            // pages are never drawn here.
            out.write("%PDF-1.4\n%%EOF\n".getBytes(StandardCharsets.US_ASCII));
        }
        // PDFFILENAME becomes the toolbar title in the bought case, and reportLanguage is passed
        // on to the next screen.
        return Robolectric.buildActivity(PdfActivity.class, new Intent(context, PdfActivity.class)
                .putExtra("PDFREPORTPATH", pdf.getPath()).putExtra("PDFFILENAME", "match.pdf").putExtra("SKU", sku)
                .putExtra("reportLanguage", "BEN")).setup().get();
    }

    // The pages themselves are drawn by the platform's PdfRenderer, which has no native part under Robolectric.
    @Test
    public void aSamplePdfOffersTheCompatibilityProfiles() throws Exception {
        // A file under Sample with SKU SM is the preview case, which shows the payment layout.
        PdfActivity activity = pdf("Sample", "SM");
        assertEquals(View.VISIBLE, activity.paymentLayout.getVisibility());
        // Tapping it opens the profile chooser and carries the report language on as LANGUAGE.
        activity.paymentLayout.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChooseCompatabilityProfileActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("BEN", next.getStringExtra("LANGUAGE"));
    }

    @Test
    public void aBoughtReportShowsItsNameAndNoBuyButton() throws Exception {
        // A file under Reports with an empty SKU is the bought case: its title is the file name
        // and there is no payment layout.
        PdfActivity activity = pdf("Reports", "");
        assertEquals("match.pdf", ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle().toString());
        assertEquals(View.GONE, activity.paymentLayout.getVisibility());
    }
}
