/*
 * Sends a push payload through PushDeepLinkListener.k on a fresh plain activity and reads the
 * intent that activity started. signIn first stores a server user id and a default profile, and
 * each test sets up or skips that state before clicking. Known categories open their screens with
 * the extras copied. Unknown or empty ones open LauncherActivity. Without a profile the result is
 * the add screen.
 */
package com.alvorio.dailyhoroscope.launcher;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.alvorio.dailyhoroscope.model.UserVarients;
import com.alvorio.dailyhoroscope.phaseII.views.activity.ChangeLanguageActivity;
import com.alvorio.dailyhoroscope.phaseII.views.activity.LauncherActivity;
import com.alvorio.dailyhoroscope.phaseII.views.activity.YourOrdersActivity;
import com.alvorio.dailyhoroscope.phaseII.views.activity.user.UserAddActivity;
import com.alvorio.dailyhoroscope.presenter.StaticMethods;
import com.alvorio.dailyhoroscope.service.PushDeepLinkListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A MoEngage push click with a category opens that category's screen. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class PushRoutingTest {

    /**
     * Each call builds a new activity, so the intent returned is the one started by this click
     * only.
     */
    private Intent click(Bundle payload) {
        Activity current = Robolectric.buildActivity(Activity.class).setup().get();
        new PushDeepLinkListener().k(current, payload);
        return shadowOf(current).getNextStartedActivity();
    }

    /**
     * Each payload carries the category plus deepLinkAction "open", which the test expects to be
     * copied onto the started intent.
     */
    private static Bundle payload(String category) {
        Bundle payload = new Bundle();
        payload.putString("category_id", category);
        payload.putString("deepLinkAction", "open");
        return payload;
    }

    /**
     * The activity is built but not set up; it serves only as a Context for storing the id and
     * profile.
     */
    private void signIn() {
        Activity context = Robolectric.buildActivity(Activity.class).get();
        StaticMethods.SetServerUserId(context, "42");
        UserVarients user = new UserVarients();
        user.setUserId(7);
        user.setUserName("Asha");
        user.setUserDob("01-01-1990");
        user.setUserTob("10:00");
        user.setUserPob("Kolkata");
        user.setUserPlaceJson("{\"time_zone\":\"5.5\"}");
        StaticMethods.setAsDefaultProfile(context, user);
    }

    @Test
    public void categoryOpensItsScreen() {
        signIn();
        Intent orders = click(payload("2"));
        assertEquals(YourOrdersActivity.class.getName(), orders.getComponent().getClassName());
        assertEquals("2", orders.getStringExtra("category_id"));
        assertEquals("open", orders.getStringExtra("deepLinkAction"));
        // Category 8 opens ChangeLanguageActivity.
        assertEquals(ChangeLanguageActivity.class.getName(), click(payload("8")).getComponent().getClassName());
        // A category the listener does not know goes to the launcher, which routes by the extras.
        Intent other = click(payload("19"));
        assertEquals(LauncherActivity.class.getName(), other.getComponent().getClassName());
        // The unknown category's id travels on the launcher intent, so the launcher can route by
        // it.
        assertEquals("19", other.getStringExtra("category_id"));
    }

    @Test
    public void withoutProfileThePushWaitsForSignUp() {
        // No signIn here, so there is no default profile, and the click opens the add screen
        // instead.
        Intent intent = click(payload("2"));
        assertEquals(UserAddActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("start", intent.getStringExtra("from"));
        // The category is kept on the add intent along with from = "start".
        assertEquals("2", intent.getStringExtra("category_id"));
    }

    @Test
    public void emptyCategoryOpensTheLauncher() {
        signIn();
        // An empty category string opens the launcher just as an unknown one does.
        Intent intent = click(payload(""));
        assertEquals(LauncherActivity.class.getName(), intent.getComponent().getClassName());
    }
}
