/*
 * Checks that the compatibility picker, opened by an anonymous user for a stored profile, shows a
 * dialog with a sign-in button and does not start the match. Anonymous sign-in completes
 * asynchronously, so the test waits for a current user before it builds the picker. The @After
 * hook resets FirebaseAuth's f field, because the FirebaseAuth instance outlives the test.
 */
package com.alvorio.dailyhoroscope.couples;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;

import com.alvorio.dailyhoroscope.StandIn;
import com.alvorio.dailyhoroscope.data.database.HoroscopeDatabaseHelper;
import com.alvorio.dailyhoroscope.model.UserVarients;
import com.alvorio.dailyhoroscope.phaseII.views.activity.ChooseCompatabilityProfileActivity;
import com.alvorio.dailyhoroscope.Home;
import com.alvorio.horoscope.bengali.R;
import com.google.firebase.auth.FirebaseAuth;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The compatibility picker asks an anonymous user to link a Google account before it matches (its own class: the sign-in stays). */
@RunWith(RobolectricTestRunner.class)
public class CompatibilitySignInTest {
    /**
     * Application context, used to build the picker's intent.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /** Signs the anonymous user out again: the sign-in stand-in is shared by the tests that run after. */
    @After
    public void signOut() {
        FirebaseAuth.getInstance().f = null;
    }

    @Test
    public void anAnonymousUserIsAskedToLinkGoogleBeforeTheMatch() throws Exception {
        StandIn.server();
        // Nulling the singleton makes getInstance open the helper again for this test, so the
        // profile stored next lands in the database the picker reads.
        HoroscopeDatabaseHelper.instance = null;
        FirebaseAuth.getInstance().signInAnonymously();
        assertTrue(StandIn.await(() -> FirebaseAuth.getInstance().getCurrentUser() != null));
        UserVarients asha = Home.store(Home.profile("Asha", "Female", "21-03-1992", "18:05:00"));
        // The profile reaches the picker as Gson JSON in the user_data extra.
        Intent intent = new Intent(context, ChooseCompatabilityProfileActivity.class).putExtra("user_data", new Gson().toJson(asha));
        ChooseCompatabilityProfileActivity picker = Robolectric.buildActivity(ChooseCompatabilityProfileActivity.class, intent).setup().get();

        picker.findViewById(R.id.checkcompampatibilitybtn).performClick();
        // The latest dialog is the one the click opened; its btnsignin view marks it as the
        // sign-in prompt.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog.findViewById(R.id.btnsignin));
        // Drains the main looper so any start the click posted would be recorded. None must be,
        // because the prompt stands in the way of the match.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
    }
}
