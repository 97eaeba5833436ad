/*
 * Static helpers over one private preferences file, looked up again on each call. Writes use
 * apply: the new value is readable at once and is written to disk later. Reads use fixed defaults.
 */
package com.alvorio.dailyhoroscope.data.preference;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's key-value settings, kept in the "sharedPreferenceHoroscope" preferences file.
 * A missing string reads as "", a missing flag as false and a missing number as 0.
 */
public final class SharedPreferenceMethods {
    public static final String PREFERENCE_NAME = "sharedPreferenceHoroscope";

    private SharedPreferenceMethods() {
    }

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    public static String getFromSharedPreference(Context context, String key) {
        // getString throws ClassCastException if the key holds a value of another type.
        return preferences(context).getString(key, "");
    }

    public static void setToSharedPreference(Context context, String key, String value) {
        // Storing null through putString removes the key, so it then reads back as "".
        preferences(context).edit().putString(key, value).apply();
    }

    public static void putIntoPreference(Context context, String key, String value) {
        setToSharedPreference(context, key, value);
    }

    public static void removeSharedPreference(Context context, String key) {
        preferences(context).edit().remove(key).apply();
    }

    public static boolean getBoolean(Context context, String key) {
        return preferences(context).getBoolean(key, false);
    }

    public static void setBoolean(Context context, String key, boolean value) {
        preferences(context).edit().putBoolean(key, value).apply();
    }

    public static void removeBoolean(Context context, String key) {
        // Removes the key whatever type its value has; removeIntegerSharedPreference does the
        // same.
        removeSharedPreference(context, key);
    }

    public static int getIntFromSharedPreference(Context context, String key) {
        // A stored 0 and a missing key read the same.
        return preferences(context).getInt(key, 0);
    }

    public static void setIntToSharedPreference(Context context, String key, int value) {
        preferences(context).edit().putInt(key, value).apply();
    }

    public static void removeIntegerSharedPreference(Context context, String key) {
        removeSharedPreference(context, key);
    }

    /** True until the flag is set to false (LauncherViewModel does so once the app has been opened). */
    public static boolean isFirstLaunch(Context context, String key) {
        // The default is true, unlike getBoolean's false, so an unset key counts as a first
        // launch.
        return preferences(context).getBoolean(key, true);
    }

    public static boolean isFirstTimeLaunch(Context context, String key) {
        return isFirstLaunch(context, key);
    }
}
