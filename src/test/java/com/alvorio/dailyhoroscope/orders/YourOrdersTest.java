/*
 * Checks YourOrdersActivity against StandIn's server. Each test first records a purchase through
 * PRODUCT_PURCHASE, or none, then sets the Firebase user's email and the stored server id. It
 * opens the screen, waits for the adapter, and checks the row, the stored purchases and the
 * downloaded report, or the empty state. The database helper is reset before every test so counts
 * start at zero.
 */
package com.alvorio.dailyhoroscope.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;


import com.alvorio.dailyhoroscope.StandIn;
import com.alvorio.dailyhoroscope.data.database.PurchaseDatabaseHelper;
import com.alvorio.dailyhoroscope.data.preference.SharedPreferenceMethods;
import com.alvorio.dailyhoroscope.phaseII.views.activity.YourOrdersActivity;
import com.alvorio.dailyhoroscope.presenter.StaticMethods;
import com.alvorio.horoscope.bengali.R;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.internal.zzx;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Your orders: the signed-in user's PURCHASE_HISTORY, answered by the stand-in, shown and stored. */
@RunWith(RobolectricTestRunner.class)
public class YourOrdersTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        StandIn.server();
        // Drops the cached helper so getInstance builds a fresh one with no purchases.
        PurchaseDatabaseHelper.instance = null;
    }

    @After
    public void signOut() {
        FirebaseAuth.getInstance().f = null;
    }

    /**
     * serverId is used twice: in the user's first argument as "g" + serverId, and as the stored
     * server user id.
     */
    private void signIn(String email, String serverId) {
        zzx user = new zzx(FirebaseAuth.getInstance(), "g" + serverId, false);
        user.e_3.i = email;
        FirebaseAuth.getInstance().f = user;
        StaticMethods.SetServerUserId(context, serverId);
    }

    private YourOrdersActivity open() {
        return Robolectric.buildActivity(YourOrdersActivity.class, new Intent(context, YourOrdersActivity.class)).setup().get();
    }

    /**
     * Measures the list at exactly 1080 wide and at most 1920 high, then lays it out so that child
     * 0, the first row, exists.
     */
    private static View row(YourOrdersActivity activity) {
        activity.getBinding().recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        activity.getBinding().recyclerView.layout(0, 0, 1080, 1920);
        return activity.getBinding().recyclerView.getChildAt(0);
    }

    @Test
    public void ordersFromTheServerShowAndAreStored() throws Exception {
        // Records the purchase first. The returned JSON's order_id is what the row and the
        // database must show. SKU CP is expected to display as "Career Report".
        String order = new org.json.JSONObject(StandIn.post("/horo/appcontroller.php", "PRODUCT_PURCHASE", "email", "ravi@example.org",
                "userid", "51", "sku", "CP", "price", "499", "profileData", "{\"name\":\"Ravi\",\"dob\":\"02-02-1988\"}")).getString("order_id");
        signIn("ravi@example.org", "51");
        YourOrdersActivity activity = open();
        // The history loads asynchronously; one item means the single recorded purchase arrived.
        assertTrue(StandIn.await(() -> activity.getPurchaseAdapter().getItemCount() == 1));
        View row = row(activity);
        assertEquals("Career Report", ((TextView) row.findViewById(R.id.txt_product_name)).getText().toString());
        assertTrue(((TextView) row.findViewById(R.id.txt_order_id)).getText().toString().contains(order));
        assertEquals(View.VISIBLE, activity.getBinding().nestedLayout.getVisibility());
        // The fetched order is also stored: one row with the same order id.
        assertEquals(1, PurchaseDatabaseHelper.getInstance(context).getPurchaseCount());
        assertEquals(order, PurchaseDatabaseHelper.getInstance(context).getAllPurchases().get(0).getOrderId());
        // A non-empty purchase_updated_date shows that the sync recorded when it ran.
        assertFalse(SharedPreferenceMethods.getFromSharedPreference(context, "purchase_updated_date").isEmpty());
    }

    @Test
    public void aDeliveredReportIsDownloadedAndOpened() throws Exception {
        String order = new org.json.JSONObject(StandIn.post("/horo/appcontroller.php", "PRODUCT_PURCHASE", "email", "mina@example.org",
                "userid", "52", "sku", "WL", "price", "499", "profileData", "{\"name\":\"Mina\"}")).getString("order_id");
        signIn("mina@example.org", "52");
        // Storage permissions are granted before opening, so the tap does not depend on a
        // permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        YourOrdersActivity activity = open();
        assertTrue(StandIn.await(() -> activity.getPurchaseAdapter().getItemCount() == 1));
        // Tapping the row downloads the report. The viewer starts later, so the test waits for any
        // started activity.
        row(activity).findViewById(R.id.layout).performClick();
        assertTrue(StandIn.await(() -> shadowOf(activity).peekNextStartedActivity() != null));
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent view = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The chooser's EXTRA_INTENT is a VIEW intent typed application/pdf.
        assertEquals("application/pdf", view.getType());
        // The stored report path and the URI must share the same file name.
        assertTrue(activity.getPurchases().get(0).getReportPath().endsWith(view.getData().getLastPathSegment()));
        // Rebuilds the file's location from the external files dir, the package name, Reports and
        // the URI's last segment. ISO-8859-1 maps each byte to one char so the PDF text can be
        // searched.
        java.io.File file = new java.io.File(activity.getExternalFilesDir("/Android/data"), context.getPackageName() + "/Reports/" + view.getData().getLastPathSegment());
        String report = new String(java.nio.file.Files.readAllBytes(file.toPath()), java.nio.charset.StandardCharsets.ISO_8859_1);
        // The report must be a PDF naming this order and the SKU. The content is passed as the
        // failure message.
        assertTrue(report, report.startsWith("%PDF-") && report.contains("Order " + order) && report.contains("Report WL"));
    }

    @Test
    public void noHistoryOrNoAccountShowsTheEmptyState() throws Exception {
        signIn("nobody@example.org", "53");
        YourOrdersActivity empty = open();
        // An account with no history ends with the not-available text shown and nothing stored.
        assertTrue(StandIn.await(() -> empty.getBinding().txtNotAvailable.getVisibility() == View.VISIBLE));
        assertEquals(context.getString(R.string.no_purchase_history), empty.getBinding().txtNotAvailable.getText().toString());
        assertEquals(0, PurchaseDatabaseHelper.getInstance(context).getPurchaseCount());

        // Clears the user mid-test. The signed-out screen shows its empty state as soon as it
        // opens, without any wait.
        signOut();
        YourOrdersActivity signedOut = open();
        assertEquals(View.VISIBLE, signedOut.getBinding().txtNotAvailable.getVisibility());
        assertEquals(View.GONE, signedOut.getBinding().nestedLayout.getVisibility());
    }
}
