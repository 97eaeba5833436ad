package com.alvorio.dailyhoroscope.home;

import android.content.Context;
import android.content.Intent;

import com.alvorio.dailyhoroscope.StandIn;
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

/** Test support for the home screen: a stored valid profile (as the splash requires), the launcher, remote settings. */
final class Home {
    private Home() {
    }

    static UserVarients signIn() throws Exception {
        StandIn.server();
        Context context = RuntimeEnvironment.getApplication();
        // The database helper is one for the whole run; each test's app gets its own database, as a fresh install.
        for (Class<?> type : new Class<?>[]{HoroscopeDatabaseHelper.class, PurchaseDatabaseHelper.class}) {
            Field helper = type.getDeclaredField("instance");
            helper.setAccessible(true);
            helper.set(null, null);
        }
        SharedPreferenceMethods.setBoolean(context, "isFirstAppLaunch", false);
        StaticMethods.SetServerUserId(context, "7");
        UserVarients user = new UserVarients();
        user.setUserId(1);
        user.setUserName("Asha");
        user.setUserGender("Female");
        user.setUserDob("01-01-1990");
        user.setUserTob("10:30:00");
        user.setUserPob("Kolkata");
        user.setUserPlaceJson("{\"name\":\"Asha\",\"dob\":\"01-01-1990\",\"tob\":\"10:30:00\",\"gender\":\"Female\","
                + "\"place_name\":\"Kolkata\",\"time_zone\":\"5.5\"}");
        StaticMethods.setAsDefaultProfile(context, user);
        return user;
    }

    static LauncherActivity launch(Intent intent) {
        return Robolectric.buildActivity(LauncherActivity.class,
                intent.setClass(RuntimeEnvironment.getApplication(), LauncherActivity.class)).setup().get();
    }

    /** Makes these remote settings current (none: every key reads empty), as a fetch and activate would. */
    static void remote(String json) throws Exception {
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
}
