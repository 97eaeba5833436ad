package com.alvorio.dailyhoroscope.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.alvorio.dailyhoroscope.Home;
import com.alvorio.dailyhoroscope.StandIn;
import com.alvorio.dailyhoroscope.data.database.HoroscopeDatabaseHelper;
import com.alvorio.dailyhoroscope.model.UserVarients;
import com.alvorio.dailyhoroscope.phaseII.views.activity.ChangeLanguageActivity;
import com.alvorio.dailyhoroscope.phaseII.views.activity.user.LoginActivity;
import com.alvorio.dailyhoroscope.presenter.StaticMethods;
import com.alvorio.dailyhoroscope.view.helper.HandleAnonymousLogin;
import com.alvorio.dailyhoroscope.view.prediction.activity.AboutActivity;
import com.alvorio.horoscope.bengali.R;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.firebase.auth.FirebaseAuth;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashSet;
import java.util.List;

/**
 * Signing in with Google: the anonymous user is linked to the Google account (HandleAnonymousLogin, GoogleSync),
 * which the server registers (USER-UPDATE, GET_DEFUALT_PROFILE) or, for an account already in use, merges
 * (USER-MERGE) with the profiles it holds; the language screen's login opens the Google picker and signs the
 * picked account in with the server (REG_LOGIN).
 * The Firebase Auth stand-in has an account only for the id token a test asks for.
 */
@RunWith(RobolectricTestRunner.class)
public class GoogleLinkTest {
    /**
     * Reset before each test as well as after it, so a test does not depend on what an earlier
     * test class left behind.
     */
    @Before
    public void freshInstall() {
        HoroscopeDatabaseHelper.instance = null; // the app's database helper and the auth user are held across tests
        FirebaseAuth.getInstance().f = null;
    }

    @After
    public void signOut() {
        // The stand-in's instance outlives the test: later tests start with no user, as a fresh install does.
        FirebaseAuth.getInstance().f = null;
        // Clearing both maps forgets every token and every in-use mark, so each test must call
        // account again.
        FirebaseAuth.GOOGLE_ACCOUNTS.clear();
        FirebaseAuth.IN_USE.clear();
    }

    private static GoogleSignInAccount account(String token, String email) {
        FirebaseAuth.GOOGLE_ACCOUNTS.put(token, email);
        return GoogleSignInAccount.zaa("id-" + token, token, email, "Asha Roy", "Asha", "Roy",
                Uri.parse("https://example.com/a.png"), Long.MAX_VALUE, "x" + token, new HashSet<>());
    }

    /**
     * Inserts the profile and makes it the default in one step; only the name and the place JSON
     * are set on the object.
     */
    private static UserVarients profile(Activity context, String name) {
        UserVarients user = new UserVarients();
        user.setUserName(name);
        user.setUserPlaceJson("{\"name\":\"" + name + "\",\"dob\":\"12-05-1990\",\"tob\":\"10:30\",\"place_name\":\"Kolkata\","
                + "\"gender\":\"Female\",\"chartStyle\":\"2\",\"time_zone\":\"5.5\"}");
        user.setUserId(HoroscopeDatabaseHelper.getInstance(context).insertUser(user));
        StaticMethods.setAsDefaultProfile(context, user);
        return user;
    }

    @Test
    public void anAnonymousUserIsLinkedToTheGoogleAccountWhichIsRegisteredWithItsProfileThenMergedOnAnotherInstall() throws Exception {
        StandIn.server();
        Activity host = Robolectric.buildActivity(AboutActivity.class).setup().get();
        profile(host, "Asha");
        HandleAnonymousLogin login = new HandleAnonymousLogin(host);
        // The account picked (getGoogleAccount's picker needs the play-services version meta-data in the manifest).
        GoogleSignInAccount picked = account("tok-asha", "asha@example.com");
        login.linkWithCredentials(picked, (androidx.appcompat.app.AppCompatActivity) host, "", "", "", null);
        // The anonymous user becomes the Google user; the server registers the e-mail (USER-UPDATE) and its default profile.
        assertTrue(StandIn.await(() -> !StaticMethods.GetServerUserId(host).isEmpty()));
        assertFalse(FirebaseAuth.getInstance().f.isAnonymous());
        assertEquals("asha@example.com", StaticMethods.getEmailId(host));
        // Kept so the merge on the second install can be checked to bring back the same server
        // user.
        String serverId = StaticMethods.GetServerUserId(host);

        // Another install: a new anonymous user, no profiles. The account is already linked, so the link fails and
        // the account is signed in and merged (USER-MERGE): the server's profiles come back.
        FirebaseAuth.getInstance().f = null;
        // Only the profiles table and the server id are reset here; the stored e-mail is left as
        // it was.
        HoroscopeDatabaseHelper.getInstance(host).getWritableDatabase().delete("User_table", null, null);
        StaticMethods.SetServerUserId(host, "");
        login.linkWithCredentials(picked, (androidx.appcompat.app.AppCompatActivity) host, "", "", "", null);
        // The profiles table filling up is the sign that the merge fetched the server's profiles.
        assertTrue(StandIn.await(() -> !HoroscopeDatabaseHelper.getInstance(host).getAllUsers().isEmpty()));
        List<UserVarients> users = HoroscopeDatabaseHelper.getInstance(host).getAllUsers();
        assertEquals("Asha", users.get(0).getUserName());
        // The merge recovers the account's first server user id instead of registering a new one.
        assertEquals(serverId, StaticMethods.GetServerUserId(host));
    }

    /** Taps the language screen's login: its anonymous sign-in opens the Google picker (request 9001), which picks this account. */
    private static void pickOnLanguageScreen(ChangeLanguageActivity language, GoogleSignInAccount picked) throws Exception {
        // The assertion below fails if the tap starts no activity for result within ten seconds.
        language.findViewById(R.id.txtLogin).performClick();
        assertTrue(StandIn.await(() -> shadowOf(language).peekNextStartedActivityForResult() != null));
        assertEquals(9001, shadowOf(language).getNextStartedActivityForResult().requestCode);
        // The picker launch also sits in the application's queue of started activities. It is
        // taken off here, so the test's next read sees the screen the login opens.
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(); // the picker
        // The result is delivered by hand, under the key the screen reads the account from.
        shadowOf(language).callOnActivityResult(9001, Activity.RESULT_OK, new Intent().putExtra("googleSignInAccount", picked));
    }

    @Test
    public void theLanguageScreensLoginOpensTheGooglePickerAndSignsThePickedAccountInWithTheServer() throws Exception {
        StandIn.server();
        // Created but not resumed; see LoginTest.languageScreen.
        ChangeLanguageActivity language = LoginTest.languageScreen();
        pickOnLanguageScreen(language, account("tok-mita", "mita@example.com"));
        // REG_LOGIN with the account's e-mail; the server holds no profiles for it, so a profile is made next.
        assertTrue(StandIn.await(language::isFinishing));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("google_signIn", next.getStringExtra("from"));
        String serverId = new org.json.JSONObject(StandIn.post("/horo/appcontroller.php", "REG_LOGIN", "email", "mita@example.com")).getString("userid");
        assertEquals(serverId, StaticMethods.GetServerUserId(language));
    }

    @Test
    public void aGoogleAccountWithServerProfilesPickedOnTheLanguageScreenBringsThemBackAndOpensTheLauncher() throws Exception {
        StandIn.server();
        // The account's profile is on the server from an earlier install (linked there: in use here).
        Activity earlier = Robolectric.buildActivity(AboutActivity.class).setup().get();
        profile(earlier, "Ravi");
        GoogleSignInAccount picked = account("tok-ravi", "ravi@example.com");
        new HandleAnonymousLogin(earlier).linkWithCredentials(picked, (androidx.appcompat.app.AppCompatActivity) earlier, "", "", "", null);
        assertTrue(StandIn.await(() -> !StaticMethods.GetServerUserId(earlier).isEmpty()));
        FirebaseAuth.getInstance().f = null;
        HoroscopeDatabaseHelper.getInstance(earlier).getWritableDatabase().delete("User_table", null, null);
        // Two profiles already on this install: the server's profile is stored after them.
        Home.store(Home.profile("Rupa", "Female", "01-01-1990", "10:30:00"));
        // store makes the first of these two the default, so a default from the server's profile
        // can only come from the login replacing it.
        Home.store(Home.profile("Gita", "Female", "02-02-1992", "11:00:00"));

        ChangeLanguageActivity language = LoginTest.languageScreen();
        pickOnLanguageScreen(language, picked);
        assertTrue(StandIn.await(language::isFinishing));
        assertEquals(com.alvorio.dailyhoroscope.phaseII.views.activity.LauncherActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        // The default is the stored row of the server's profile.
        UserVarients byDefault = StaticMethods.getDefaultUser(language);
        assertEquals("Ravi", byDefault.getUserName());
        // The default's id is checked against the table, so a default whose id matches no stored
        // row of that name fails here.
        assertEquals("Ravi", HoroscopeDatabaseHelper.getInstance(language).getUserById(byDefault.getUserId()).getUserName());
    }
}
