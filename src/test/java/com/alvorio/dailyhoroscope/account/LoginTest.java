package com.alvorio.dailyhoroscope.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.alvorio.dailyhoroscope.StandIn;
import com.alvorio.dailyhoroscope.data.database.HoroscopeDatabaseHelper;
import com.alvorio.dailyhoroscope.phaseII.views.activity.ChangeLanguageActivity;
import com.alvorio.dailyhoroscope.phaseII.views.activity.LauncherActivity;
import com.alvorio.dailyhoroscope.phaseII.views.activity.user.LoginActivity;
import com.alvorio.dailyhoroscope.presenter.StaticMethods;
import com.alvorio.horoscope.bengali.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The first run's login: language, then LoginActivity (anonymous sign-in, a profile typed in), then the launcher. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    /**
     * noSnackbars is needed because a lingering snackbar from an earlier test would hold back this
     * test's error snackbar, and shows would never find its text.
     */
    @Before
    public void freshInstall() throws Exception {
        HoroscopeDatabaseHelper.instance = null; // the app's database helper is held across tests
        com.alvorio.dailyhoroscope.Home.noSnackbars();
    }

    private static void pick(View field) {
        // Unlike Home.pick, this idles the looper after the click, so the chosen value reaches the
        // field before the next step.
        field.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle(); // the dialog hands its button on through the looper
    }

    /**
     * The language screen, created but not resumed: once resumed, its Timer reposts itself with no delay on the main
     * looper until paused, so Robolectric's looper never becomes idle while it shows.
     */
    static ChangeLanguageActivity languageScreen() {
        return Robolectric.buildActivity(ChangeLanguageActivity.class).create().start().postCreate(null).get();
    }

    /**
     * The from argument is unused: the next started intent is taken off the application's queue,
     * whichever activity started it.
     */
    private static Intent next(android.app.Activity from) {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void aFirstRunGoesFromLanguageToLoginWhereATypedProfileIsRegisteredStoredAndTheLauncherOpens() throws Exception {
        StandIn.server();
        ChangeLanguageActivity language = languageScreen();
        // The forward tap's intent is read and removed from the queue by next.
        language.findViewById(R.id.txt_forward).performClick();
        Intent toLogin = next(language);
        assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());

        // Built from the very intent the language screen started, so it gets the same extras.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, toLogin).setup().get();
        // The anonymous sign-in is registered with the server (REG-USER), which gives the server user id.
        assertTrue(StandIn.await(() -> !StaticMethods.GetServerUserId(login).isEmpty()));
        login.nameBinding.edtUsername.setText("Asha");
        login.findViewById(R.id.txt_forward).performClick();
        // A name longer than one letter passes and moves on to the details step, which greets the
        // user by name.
        assertEquals(View.VISIBLE, login.layoutBinding.layoutDetails.getVisibility());
        assertEquals("Hi Asha", login.detailsBinding.txtHelloUser.getText().toString());
        // Back on the details step returns to the name step, and the screen stays.
        login.onBackPressed();
        assertFalse(login.isFinishing());
        assertEquals(View.VISIBLE, login.layoutBinding.layoutUsername.getVisibility());
        login.findViewById(R.id.txt_forward).performClick();
        pick(login.detailsBinding.txtDob);
        pick(login.detailsBinding.txtTime);
        login.detailsBinding.txtPlace.setText("Kolk");
        // Four letters start the search, while the refusal test below uses two letters.
        assertTrue(StandIn.await(() -> !login.getPlaceResponses().isEmpty()));
        login.detailsBinding.txtPlace.getOnItemClickListener().onItemClick(null, null, 0, 0);
        // The progress view hiding marks the end of the pick's lookup; the last forward tap then
        // registers the profile and stores it.
        assertTrue(StandIn.await(() -> login.layoutBinding.progressUpdate.getVisibility() != View.VISIBLE));
        login.findViewById(R.id.txt_forward).performClick();

        assertTrue(StandIn.await(login::isFinishing));
        assertEquals(LauncherActivity.class.getName(), next(login).getComponent().getClassName());
        assertEquals("Asha", StaticMethods.getDefaultUser(login).getUserName());
        // Exactly one row, so the typed profile is stored only once.
        assertEquals(1, HoroscopeDatabaseHelper.getInstance(login).getAllUsers().size());
    }

    private static boolean shows(View view, String text) {
        // A depth-first search for an exact whole-text match, in hidden views as well as visible
        // ones.
        if (view instanceof android.widget.TextView && text.equals(((android.widget.TextView) view).getText().toString())) return true;
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                if (shows(((android.view.ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    @Test
    public void aOneLetterNameAndATooShortPlaceAreRefused() throws Exception {
        StandIn.server();
        // Built with Robolectric's default intent, not the language screen's intent.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertTrue(StandIn.await(() -> !StaticMethods.GetServerUserId(login).isEmpty()));
        login.nameBinding.edtUsername.setText("A");
        login.findViewById(R.id.txt_forward).performClick();
        // The wait's result is ignored; the assertion below reports a miss.
        StandIn.await(() -> shows(login.getWindow().getDecorView(), login.getString(R.string.name_error)));
        assertTrue(shows(login.getWindow().getDecorView(), login.getString(R.string.name_error)));
        assertEquals(View.VISIBLE, login.layoutBinding.layoutUsername.getVisibility());

        login.nameBinding.edtUsername.setText("Asha");
        login.findViewById(R.id.txt_forward).performClick();
        pick(login.detailsBinding.txtDob);
        pick(login.detailsBinding.txtTime);
        // Two letters are too short for the place check, so no place is picked and the forward tap
        // is refused.
        login.detailsBinding.txtPlace.setText("Ko");
        login.findViewById(R.id.txt_forward).performClick();
        StandIn.await(() -> shows(login.getWindow().getDecorView(), login.getString(R.string.place_valid_error)));
        assertTrue(shows(login.getWindow().getDecorView(), login.getString(R.string.place_valid_error)));
        assertFalse(login.isFinishing());
        // The table is still empty, so the refusal came before anything was saved.
        assertTrue(HoroscopeDatabaseHelper.getInstance(login).getAllUsers().isEmpty());
    }
}
