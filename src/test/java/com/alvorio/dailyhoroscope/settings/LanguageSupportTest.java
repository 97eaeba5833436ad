/*
 * Drives the language screen, the support form and the privacy page under Robolectric, and reads
 * each outcome from shared preferences or from the application shadow's queue of started
 * activities. The language test has to run in order. Choosing English saves "ENG" and reopens the
 * language screen. A server user id and a default profile are stored only after that. The screen
 * rebuilt from the reopened intent then comes up in English, and its forward button hands on to
 * the launcher.
 */
package com.alvorio.dailyhoroscope.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvorio.dailyhoroscope.data.preference.SharedPreferenceMethods;
import com.alvorio.dailyhoroscope.model.UserVarients;
import com.alvorio.dailyhoroscope.phaseII.views.activity.ChangeLanguageActivity;
import com.alvorio.dailyhoroscope.phaseII.views.activity.LauncherActivity;
import com.alvorio.dailyhoroscope.presenter.StaticMethods;
import com.alvorio.dailyhoroscope.view.prediction.activity.GetSupportActivity;
import com.alvorio.dailyhoroscope.view.prediction.activity.PrivacyPolicy;
import com.alvorio.horoscope.bengali.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


/** The language screen (a chosen language is saved and applied, then the next screen), support and privacy. */
@RunWith(RobolectricTestRunner.class)
public class LanguageSupportTest {

    /** Created but not resumed: once resumed, its Timer reposts itself with no delay and the looper never idles. */
    private static ChangeLanguageActivity languageScreen(Intent intent) {
        return Robolectric.buildActivity(ChangeLanguageActivity.class, intent).create().start().postCreate(null).get();
    }

    private static Intent next() {
        // getNextStartedActivity removes the intent it returns from the queue, so each call yields
        // the next start, and null once nothing more was started; the support test depends on this
        // to show that a refused query starts nothing.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void aChosenLanguageIsSavedAndAppliedAndWithAProfileNextOpensTheLauncher() {
        ChangeLanguageActivity language = languageScreen(new Intent());
        RecyclerView list = language.getBinding().recyclerView;
        // The child count and child bounds below are read only after Home.laidOut has run on the
        // list.
        com.alvorio.dailyhoroscope.Home.laidOut(list);
        // Both languages show side by side on a phone's width.
        assertEquals(2, list.getChildCount());
        // With exactly two children, a right edge of the second within 1080 pixels means both fit
        // in one row of that width instead of one overflowing past it.
        assertTrue(list.getChildAt(1).getRight() <= 1080);
        list.getChildAt(0).performClick(); // English
        assertEquals("ENG", SharedPreferenceMethods.getFromSharedPreference(language, "lang"));
        // A tap restarts the language screen itself rather than the next screen; this intent is
        // kept so the screen can be rebuilt from it once a profile exists.
        Intent reopened = next();
        assertEquals(ChangeLanguageActivity.class.getName(), reopened.getComponent().getClassName());

        // The user id and default profile are stored only now, after the first pass, so the
        // forward button on the rebuilt screen finds a profile and goes to the launcher.
        StaticMethods.SetServerUserId(language, "7");
        UserVarients user = new UserVarients();
        user.setUserId(1);
        user.setUserName("Asha");
        user.setUserDob("01-01-1990");
        user.setUserTob("10:30");
        user.setUserPob("Kolkata");
        user.setUserPlaceJson("{\"time_zone\":\"5.5\"}");
        StaticMethods.setAsDefaultProfile(language, user);
        ChangeLanguageActivity again = languageScreen(reopened);
        // The reopened screen is built in the chosen language (LocaleManager).
        assertEquals("en", again.getResources().getConfiguration().getLocales().get(0).getLanguage());
        again.findViewById(R.id.txt_forward).performClick();
        assertEquals(LauncherActivity.class.getName(), next().getComponent().getClassName());
        // Handing on must also finish the language screen, not just start the launcher.
        assertTrue(again.isFinishing());
    }

    @Test
    public void aSupportQueryIsMailedWithTheProfilesNameAndAnEmptyOneIsRefused() {
        UserVarients user = new UserVarients();
        user.setUserName("Asha");
        StaticMethods.setAsDefaultProfile(RuntimeEnvironment.getApplication(), user);
        GetSupportActivity support = Robolectric.buildActivity(GetSupportActivity.class).setup().get();
        // setup() runs the screen through resume, so the name field already holds the default
        // profile's name stored just above.
        assertEquals("Asha", support.nameInput.getText().toString());

        // The query field is still empty, so submit must set the enter_query error on it and start
        // no activity.
        support.submitButton.performClick();
        assertEquals(support.getString(R.string.enter_query), support.queryInput.getError().toString());
        assertNull(next());

        support.queryInput.setText("My report did not arrive");
        support.submitButton.performClick();
        // The started intent carries the mail intent in EXTRA_INTENT, as a chooser does; the typed
        // query has to come at the end of that mail's EXTRA_TEXT.
        Intent mail = next().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).endsWith("My report did not arrive"));
    }

    @Test
    public void privacyPolicyShowsThePolicy() {
        PrivacyPolicy policy = Robolectric.buildActivity(PrivacyPolicy.class).setup().get();
        TextView terms = policy.findViewById(R.id.terms);
        assertEquals(policy.getString(R.string.privacy_policy), terms.getText().toString());
    }
}
