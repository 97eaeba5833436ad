/*
 * Tests the consultancy feature under Robolectric by following each recorded start from screen to
 * screen and building the target activity from that intent by hand. The consultancy() helper signs
 * in, opens the launcher on the consultancy category and waits for the astrologer list; most tests
 * call it first. started() takes the next recorded start, and layout() gives lists a size so their
 * rows exist. Steps within a test share the database helper singleton, so a later step reads the
 * astrologers and the default profile an earlier step stored.
 */
package com.alvorio.dailyhoroscope.consultancy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvorio.dailyhoroscope.Home;
import com.alvorio.dailyhoroscope.StandIn;
import com.alvorio.dailyhoroscope.data.database.HoroscopeDatabaseHelper;
import com.alvorio.dailyhoroscope.model.UserVarients;
import com.alvorio.dailyhoroscope.phaseII.views.activity.LauncherActivity;
import com.alvorio.dailyhoroscope.phaseII.views.activity.ProductCartActivity;
import com.alvorio.dailyhoroscope.presenter.StaticMethods;
import com.alvorio.dailyhoroscope.view.consultancy.activity.AstrologerDetails;
import com.alvorio.dailyhoroscope.view.consultancy.activity.StartConsultation;
import com.alvorio.dailyhoroscope.view.prediction.activity.SolarPlacesActivity;
import com.alvorio.horoscope.bengali.R;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Consultancy: the astrologers fetched from the server, an astrologer's details and services, booking one, and the city search. */
@RunWith(RobolectricTestRunner.class)
public class ConsultancyTest {
    /**
     * Application context, used for the database helper, string resources and intents that no
     * activity owns.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /** A fresh install (no stored astrologer) opens home, then the bottom bar's consultancy, until its list has come. */
    private static LauncherActivity consultancy() throws Exception {
        Home.signIn();
        LauncherActivity launcher = Home.launch(new Intent());
        // Asserted before the tab opens, so the two astrologers counted later can only come from
        // the load this helper triggers.
        assertTrue(HoroscopeDatabaseHelper.getInstance(launcher).getAllAstrologers().isEmpty());
        launcher.rootBinding.bottomNavigationView.setSelectedItemId(R.id.bottom_consultancy);
        // Idling lets the work posted by the bottom-bar selection run, so category_tabs exists
        // before it is looked up.
        ShadowLooper.idleMainLooper();
        ((TabLayout) launcher.findViewById(R.id.category_tabs)).getTabAt(0).select(); // its first category, the consultancy
        ShadowLooper.idleMainLooper();
        RecyclerView list = launcher.findViewById(R.id.astrologerList);
        // The adapter fills asynchronously, so StandIn.await polls the condition; assertTrue fails
        // the test if it never becomes true.
        assertTrue(StandIn.await(() -> list.getAdapter().getItemCount() > 0));
        while (shadowOf(launcher).getNextStartedActivity() != null) ; // the launcher's own starts (the notification permission)
        return launcher;
    }

    /**
     * A start made through an activity is recorded on that activity's shadow, but one made through
     * the application context is recorded on the application's shadow, so both are checked in
     * turn. Each call consumes one intent, so calling it again returns the next start or null.
     */
    private Intent started(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() : intent;
    }

    /**
     * A RecyclerView creates its rows only during layout, so without this pass getChildAt returns
     * null. The pass is exactly 1080 wide and at most 1920 tall.
     */
    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, 1080, 1920);
    }

    @Test
    public void theServersAstrologersAreStoredAndListedAndACardOpensTheDetails() throws Exception {
        LauncherActivity launcher = consultancy();
        RecyclerView list = launcher.findViewById(R.id.astrologerList);
        layout(list);
        // The list and the astrologer table both hold the two fetched astrologers, the empty-state
        // view stays gone, and the first card shows its languages joined by a comma and a space.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(2, HoroscopeDatabaseHelper.getInstance(context).getAllAstrologers().size());
        assertEquals(View.GONE, launcher.findViewById(R.id.noAstrologers).getVisibility());
        assertEquals("Bengali, Hindi", ((TextView) list.getChildAt(0).findViewById(R.id.txt_astrologer_lang)).getText().toString());
        list.getChildAt(0).findViewById(R.id.cardViewAstrologer).performClick();

        Intent details = started(launcher);
        assertEquals(AstrologerDetails.class.getName(), details.getComponent().getClassName());
        // Robolectric only records the start, so the details screen is built from the recorded
        // intent; setup() runs it through resume, so the name, expertise and two service rows are
        // bound before they are read.
        AstrologerDetails screen = Robolectric.buildActivity(AstrologerDetails.class, details).setup().get();
        assertEquals("Pandit Roy", ((TextView) screen.findViewById(R.id.astrologerName)).getText().toString());
        assertEquals("Marriage, Career", ((TextView) screen.findViewById(R.id.astrologerExpertise)).getText().toString());
        assertEquals(2, ((RecyclerView) screen.findViewById(R.id.serviceList)).getAdapter().getItemCount());
    }

    @Test
    public void aPickedServiceIsBookedForTheStoredProfileAndEntersTheCart() throws Exception {
        // Called for its effects only: it signs in and loads the astrologer list before the
        // details screen is opened for the id A1.
        consultancy();
        UserVarients user = new UserVarients();
        user.setUserId(3);
        user.setUserName("Asha");
        user.setUserDob("01-01-1990");
        user.setUserTob("10:30");
        user.setUserPob("Kolkata");
        user.setUserPlaceJson("{\"time_zone\":\"5.5\"}");
        // The booking is made for the default profile, so the profile must be stored before the
        // booking screen is built.
        StaticMethods.setAsDefaultProfile(context, user);

        AstrologerDetails details = Robolectric.buildActivity(AstrologerDetails.class,
                new Intent(context, AstrologerDetails.class).putExtra("deepLinkData", "A1")).setup().get();
        RecyclerView services = details.findViewById(R.id.serviceList);
        layout(services);
        // A service must be picked before bookConsultation starts anything; the last test shows
        // the toast that appears when none is.
        services.getChildAt(0).findViewById(R.id.serviceLayout).performClick();
        details.findViewById(R.id.bookConsultation).performClick();
        Intent book = started(details);
        assertEquals(StartConsultation.class.getName(), book.getComponent().getClassName());
        // The first service row is the phone call, and its name reaches the booking screen in the
        // serviceName extra.
        assertEquals("Phone call", book.getStringExtra("serviceName"));

        StartConsultation start = Robolectric.buildActivity(StartConsultation.class, book).setup().get();
        start.findViewById(R.id.txt_city).performClick();
        // The city field does not take typed text here; a tap starts the place search for a
        // result.
        Intent search = shadowOf(start).getNextStartedActivityForResult().intent;
        assertEquals(SolarPlacesActivity.class.getName(), search.getComponent().getClassName());
        // Plays the search returning with result code 4 and the ADDRESS and LAT_LNG extras. This
        // is the same code the city search test expects SolarPlacesActivity to set.
        shadowOf(start).receiveResult(search, 4, new Intent().putExtra("ADDRESS", "Kolkata, West Bengal, India").putExtra("LAT_LNG", "22.5,88.3"));
        ((EditText) start.findViewById(R.id.txt_occupation)).setText("Teacher");
        ((EditText) start.findViewById(R.id.txt_mobile_number)).setText("9876543210");
        ((EditText) start.findViewById(R.id.txt_description)).setText("When will I marry?");
        // The form is valid only when city, occupation, mobile number and description are set; a
        // number like 9876543210 passes, while the 12345 in the last test is refused.
        start.findViewById(R.id.btn_consult_payment).performClick();
        // The start follows an asynchronous step and may be recorded on either shadow. Peek is
        // used so the intent stays for started() to take.
        assertTrue(StandIn.await(() -> shadowOf(start).peekNextStartedActivity() != null
                || shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null));
        assertEquals(ProductCartActivity.class.getName(), started(start).getComponent().getClassName());
        // Booking a service puts a cart row with SKU CN1 first in the cart.
        assertEquals("CN1", HoroscopeDatabaseHelper.getInstance(context).getCartItems().get(0).getProductSku());
    }

    @Test
    public void theCitySearchReturnsThePickedPlace() throws Exception {
        // This test skips consultancy(), so it starts the server itself.
        StandIn.server();
        SolarPlacesActivity places = Robolectric.buildActivity(SolarPlacesActivity.class, new Intent(context, SolarPlacesActivity.class)).setup().get();
        AutoCompleteTextView input = places.findViewById(R.id.actv_input_place);
        input.setText("Kolk");
        // Typing starts the place lookup. The adapter may still be null until suggestions arrive,
        // so the wait checks it first.
        assertTrue(StandIn.await(() -> input.getAdapter() != null && input.getAdapter().getCount() > 0));
        // The listener is called directly for position 0, the first suggestion; no parent or row
        // view is passed.
        input.getOnItemClickListener().onItemClick(null, null, 0, 0);
        // The picked place goes back with result code 4 and an address starting with Kolkata, and
        // the search screen then finishes.
        assertEquals(4, shadowOf(places).getResultCode());
        assertTrue(shadowOf(places).getResultIntent().getStringExtra("ADDRESS").startsWith("Kolkata"));
        assertTrue(places.isFinishing());
    }

    @Test
    public void bookingRulesNoServiceAShortNumberAndAnUnknownAstrologer() throws Exception {
        // Covers three refusals in turn: booking with no service picked, paying with a five-digit
        // mobile number, and opening details for an id that is not in the list.
        consultancy();
        AstrologerDetails details = Robolectric.buildActivity(AstrologerDetails.class,
                new Intent(context, AstrologerDetails.class).putExtra("deepLinkData", "A1")).setup().get();
        details.findViewById(R.id.bookConsultation).performClick();
        assertEquals(context.getString(R.string.couples4_select_service), ShadowToast.getTextOfLatestToast());
        // The toast is the only outcome: nothing is started.
        assertEquals(null, shadowOf(details).getNextStartedActivity());

        // Built from explicit extras instead of a details screen, so only name, service name and
        // price are set.
        StartConsultation start = Robolectric.buildActivity(StartConsultation.class, new Intent(context, StartConsultation.class)
                .putExtra("name", "Pandit Roy").putExtra("serviceName", "Phone call").putExtra("servicePrice", "499")).setup().get();
        ((TextView) start.findViewById(R.id.txt_city)).setText("Kolkata");
        ((EditText) start.findViewById(R.id.txt_occupation)).setText("Teacher");
        ((EditText) start.findViewById(R.id.txt_mobile_number)).setText("12345");
        ((EditText) start.findViewById(R.id.txt_description)).setText("When?");
        start.findViewById(R.id.btn_consult_payment).performClick();
        // Idled so any posted validation has run before the error text and the absence of a start
        // are checked.
        ShadowLooper.idleMainLooper();
        assertEquals(context.getString(R.string.enter_mobile_no), ((EditText) start.findViewById(R.id.txt_mobile_number)).getError().toString());
        assertEquals(null, shadowOf(start).getNextStartedActivity());

        AstrologerDetails unknown = Robolectric.buildActivity(AstrologerDetails.class,
                new Intent(context, AstrologerDetails.class).putExtra("deepLinkData", "nobody")).setup().get();
        // An id that matches no astrologer sends the user to the launcher and finishes the details
        // screen.
        assertEquals(LauncherActivity.class.getName(), shadowOf(unknown).getNextStartedActivity().getComponent().getClassName());
        assertTrue(unknown.isFinishing());
    }
}
