/*
 * Reads and writes named SharedPreferences files. Every call first goes through prefs, which turns
 * a context and file name into a private preferences file, or null, so the null guards live in one
 * place. Writes use apply, which updates memory at once and saves to disk in the background.
 * getUserProfile reads the profile JSON from the module's own file and parses it with Gson.
 */
package com.alvorio.module.findastro.utilities;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

/**
 * The module's preference reads and writes: each call names the preferences file (the module's own
 * "FindAstroModule" or the parent app's, whose name is stored there under "parentAppPref") and the
 * key. A null context or file name reads as nothing and writes nothing.
 */
public final class PreferenceHelper {
    private static final String MODULE_PREF = "FindAstroModule";

    private PreferenceHelper() {
    }

    /**
     * Returns null instead of throwing when the context or the name is null; callers treat that
     * null as "nothing stored".
     */
    private static SharedPreferences prefs(Context context, String name) {
        return context == null || name == null ? null : context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String name, String key) {
        SharedPreferences prefs = prefs(context, name);
        // Also returns null for a key that was never set, so a missing file and a missing key look
        // the same.
        return prefs == null ? null : prefs.getString(key, null);
    }

    /** The parent app's profile, which FindAstroHostFragment stores as JSON under "user". */
    public static UserProfile getUserProfile(Context context) {
        // Always reads the module's own file, never the parent app's file named under
        // "parentAppPref".
        String json = getString(context, MODULE_PREF, "user");
        // Null when nothing is stored; JSON that Gson cannot parse throws, and this method does
        // not catch it.
        return json == null ? null : new Gson().fromJson(json, UserProfile.class);
    }

    /**
     * save, saveString and putString perform the same write; putString holds the logic.
     */
    public static void save(Context context, String name, String key, String value) {
        putString(context, name, key, value);
    }

    public static void saveString(Context context, String name, String key, String value) {
        putString(context, name, key, value);
    }

    public static void putString(Context context, String name, String key, String value) {
        SharedPreferences prefs = prefs(context, name);
        if (prefs != null) {
            prefs.edit().putString(key, value).apply();
        }
    }

    /**
     * Same as putBoolean; both write only when a preferences file resolves.
     */
    public static void saveBoolean(Context context, String name, String key, boolean value) {
        putBoolean(context, name, key, value);
    }

    public static void putBoolean(Context context, String name, String key, boolean value) {
        SharedPreferences prefs = prefs(context, name);
        if (prefs != null) {
            prefs.edit().putBoolean(key, value).apply();
        }
    }
}
