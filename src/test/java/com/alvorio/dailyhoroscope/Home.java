package com.alvorio.dailyhoroscope;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.alvorio.dailyhoroscope.data.database.HoroscopeDatabaseHelper;
import com.alvorio.dailyhoroscope.data.database.PurchaseDatabaseHelper;
import com.alvorio.dailyhoroscope.data.preference.SharedPreferenceMethods;
import com.alvorio.dailyhoroscope.model.UserVarients;
import com.alvorio.dailyhoroscope.phaseII.views.activity.LauncherActivity;
import com.alvorio.dailyhoroscope.presenter.StaticMethods;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Test support for the home screen: a stored valid profile (as the splash requires), the launcher and its tabs, remote
 * settings.
 */
public final class Home {
    private Home() {
    }

    /**
     * Returns a profile with the fixed id 1 that is only set as the default and is never inserted
     * into the profiles table; use store when a test needs the row itself.
     */
    public static UserVarients signIn() throws Exception {
        StandIn.server();
        Context context = RuntimeEnvironment.getApplication();
        // The database helper is one for the whole run; each test's app gets its own database, as a fresh install.
        for (Class<?> type : new Class<?>[]{HoroscopeDatabaseHelper.class, PurchaseDatabaseHelper.class}) {
            // Found and cleared by reflection, with setAccessible in case the field is not public;
            // nulling it keeps getInstance from handing back a helper tied to an earlier test's
            // application.
            Field helper = type.getDeclaredField("instance");
            helper.setAccessible(true);
            helper.set(null, null);
        }
        // Marks the launch as a returning one, together with the server user id below; launcher
        // sets the same two values.
        SharedPreferenceMethods.setBoolean(context, "isFirstAppLaunch", false);
        StaticMethods.SetServerUserId(context, "7");
        UserVarients user = new UserVarients();
        user.setUserId(1);
        user.setUserName("Asha");
        user.setUserGender("Female");
        user.setUserDob("01-01-1990");
        user.setUserTob("10:30:00");
        user.setUserPob("Kolkata");
        // The place JSON holds its own copy of name, date, time and gender, so keep it in step
        // with the setters above if they change.
        user.setUserPlaceJson("{\"name\":\"Asha\",\"dob\":\"01-01-1990\",\"tob\":\"10:30:00\",\"gender\":\"Female\","
                + "\"place_name\":\"Kolkata\",\"time_zone\":\"5.5\"}");
        StaticMethods.setAsDefaultProfile(context, user);
        return user;
    }

    public static LauncherActivity launch(Intent intent) {
        // setClass changes the caller's intent in place and returns it, so the intent passed in
        // ends up aimed at LauncherActivity.
        return Robolectric.buildActivity(LauncherActivity.class,
                intent.setClass(RuntimeEnvironment.getApplication(), LauncherActivity.class)).setup().get();
    }

    /** Makes these remote settings current (none: every key reads empty), as a fetch and activate would. */
    public static void remote(String json) throws Exception {
        // A null argument removes the property. Any other string is written as UTF-8 to a new temp
        // file on every call, which is deleted when the JVM exits, and the property points at that
        // file.
        if (json == null) {
            System.clearProperty("firebase.remoteconfig.file");
        } else {
            File file = File.createTempFile("remote", ".json");
            file.deleteOnExit();
            Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
            System.setProperty("firebase.remoteconfig.file", file.getPath());
        }
        FirebaseRemoteConfig.getInstance().b();
    }

    /**
     * Builds a profile but does not store it. The JSON is joined by plain concatenation, so name,
     * gender, dob and tob must hold no quotes or backslashes.
     */
    public static UserVarients profile(String name, String gender, String dob, String tob) {
        UserVarients user = new UserVarients();
        user.setUserName(name);
        user.setUserGender(gender);
        user.setUserDob(dob);
        user.setUserTob(tob);
        user.setUserPob("Kolkata");
        user.setUserLang("BEN");
        user.setUserPlaceJson("{\"name\":\"" + name + "\",\"dob\":\"" + dob + "\",\"tob\":\"" + tob + "\",\"gender\":\"" + gender
                + "\",\"place_name\":\"Kolkata\",\"timeCorrection\":\"0\",\"latitude_deg\":\"22\",\"latitude_min\":\"34\",\"lat_dir\":\"N\","
                + "\"longitude_deg\":\"88\",\"longitude_min\":\"21\",\"long_dir\":\"E\",\"time_zone\":\"5.30E\"}");
        return user;
    }

    /** Stores the profile in the profiles table; the first one stored becomes the default profile. */
    public static UserVarients store(UserVarients user) {
        Context context = RuntimeEnvironment.getApplication();
        // insertUser's return value becomes the id, so the returned profile can later be looked up
        // with getUserById.
        user.setUserId(HoroscopeDatabaseHelper.getInstance(context).insertUser(user));
        // A default whose name is null counts as no default yet, so later stores leave the first
        // default in place.
        if (StaticMethods.getDefaultUser(context).getUserName() == null) StaticMethods.setAsDefaultProfile(context, user);
        return user;
    }

    /** A returning user with a stored default profile opens the home screen. */
    public static LauncherActivity launcher() {
        Context context = RuntimeEnvironment.getApplication();
        SharedPreferenceMethods.setBoolean(context, "isFirstAppLaunch", false);
        StaticMethods.SetServerUserId(context, "7");
        // Stores a profile only when there is no default, so a test may store its own profiles
        // first and keep them.
        if (StaticMethods.getDefaultUser(context).getUserName() == null) store(profile("Asha", "Female", "01-01-1990", "10:30:00"));
        // No intent is given, so the activity is built with Robolectric's default intent.
        return Robolectric.buildActivity(LauncherActivity.class).setup().get();
    }

    public static <T extends Fragment> T tab(LauncherActivity launcher, Class<T> type) {
        // Searches only the fragments added to the activity's support manager and returns the
        // first match; child fragments nested inside them are not searched.
        for (Fragment fragment : launcher.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) return type.cast(fragment);
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Lays a view out at a phone's size, so its lists bind their rows. */
    public static View laidOut(View view) {
        // The size is exactly 1080 by 1920 pixels, whatever the view's own layout params ask for.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
        return view;
    }

    /**
     * The click must open an android.app.AlertDialog, or the cast fails; its positive button
     * accepts whatever value the dialog shows.
     */
    private static void pick(View field) {
        field.performClick();
        ((android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog())
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** The add-profile screen with a name typed, date and time picked and a searched place (Kolkata) picked. */
    public static com.alvorio.dailyhoroscope.phaseII.views.activity.user.UserAddActivity filledAdd(String name) throws Exception {
        StandIn.server();
        com.alvorio.dailyhoroscope.phaseII.views.activity.user.UserAddActivity add = Robolectric.buildActivity(
                com.alvorio.dailyhoroscope.phaseII.views.activity.user.UserAddActivity.class).setup().get();
        add.getBinding().txtName.setText(name);
        pick(add.getBinding().txtDob);
        pick(add.getBinding().txtTime);
        add.getBinding().txtPlace.setText("Kolk");
        org.junit.Assert.assertTrue(StandIn.await(() -> !add.getPlaceResults().isEmpty()));
        // Picks the first result as if tapped; the listener gets no parent and no view, so it may
        // rely only on the position.
        add.getBinding().txtPlace.getOnItemClickListener().onItemClick(null, null, 0, 0);
        // The progress view hiding is taken as the end of the lookup that the pick started.
        org.junit.Assert.assertTrue(StandIn.await(() -> add.getBinding().userProgress.getVisibility() != View.VISIBLE));
        return add;
    }

    /**
     * Forgets the snackbars of earlier tests: their screens are never destroyed here, so an indefinite one stays
     * current in the app-wide SnackbarManager and holds back the next screen's snackbar.
     */
    public static void noSnackbars() throws Exception {
        // Looked up by name through reflection; nulling the static field drops the manager
        // together with the snackbar it holds as current.
        Field manager = Class.forName("com.google.android.material.snackbar.SnackbarManager").getDeclaredField("snackbarManager");
        manager.setAccessible(true);
        manager.set(null, null);
    }
}
