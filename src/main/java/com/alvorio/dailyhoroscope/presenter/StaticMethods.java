/*
 * Stateless helpers that read and write shared preferences, the app's SQLite database and the
 * process-wide fields in CurrentSelectedStaticVariables. Birth-place data flows from
 * timezoneCalculation into those static fields, and setJsonInput then turns them into the profile
 * JSON that isProfileValid and the report pages depend on. sendHoroscopePurchaseDetails records
 * purchases, and getReportType later matches them on the same birth fields and the fixed values
 * "1" and "N". Each database helper opens the database file itself and closes it before returning.
 * The dialog and snackbar helpers build views, so they belong on the main thread.
 */
package com.alvorio.dailyhoroscope.presenter;

import android.Manifest;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.alvorio.dailyhoroscope.data.network.VolleyClientHelper;
import com.alvorio.dailyhoroscope.data.network.VolleyDataListener;
import com.alvorio.dailyhoroscope.data.network.WebServiceListener;
import com.alvorio.dailyhoroscope.data.preference.SharedPreferenceMethods;
import com.alvorio.dailyhoroscope.model.UserVarients;
import com.alvorio.dailyhoroscope.phaseII.utils.AppConstants;
import com.alvorio.dailyhoroscope.phaseII.utils.LanguageNameMapper;
import com.alvorio.horoscope.bengali.R;
import com.alvorio.module.findastro.utilities.UserProfile;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.Places;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.Gson;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import android.os.Bundle;
import com.alvorio.dailyhoroscope.MyApplication;
import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * The app's shared helpers: the stored user and profile, languages, products and prices, the
 * purchase check that masks paid reports, dates, validation, and the common dialogs and snackbars.
 * Settings are kept through SharedPreferenceMethods unless noted.
 */
public final class StaticMethods {

    /** The shared "linking your Google account" dialog; screens create it on demand. */
    public static ProgressDialog progressDialogGoogleLink;
    /** Progress dialog handed to cart entries that have none of their own; null unless a screen sets it. */
    public static ProgressDialog mProgressDialog;
    /** The last "no internet" snackbar, so the connectivity monitor can dismiss it when the network is back. */
    public static Snackbar snackbarStaticView;

    /**
     * The file name that openAppDatabase looks for. It must match the name the database is created
     * under; otherwise every database helper behaves as if there were no database.
     */
    private static final String APP_DATABASE = "DailyHoroscope_database";
    /**
     * A separate preferences file, read directly rather than through SharedPreferenceMethods,
     * holding the email and the country code.
     */
    private static final String APP_SETTINGS = "AppSettings";
    /**
     * Holds the whole default profile as Gson JSON; empty means there is no default profile.
     */
    private static final String KEY_DEFAULT_USER = "defaultUserProfile";
    private static final String KEY_SERVER_USER_ID = "serverUserId";
    /**
     * Holds one pending payment report at a time; saving another replaces it.
     */
    private static final String KEY_PAYMENT_DATA = "paymentData";
    private static final String KEY_VIEW_COUNT = "viewCount";
    private static final String KEY_ALARM_TIME = "notificationAlarmTime";
    /**
     * This key and the next two hold JSON arrays written by writeSet and read by readSet.
     */
    private static final String KEY_PRODUCTS = "productSkus";
    private static final String KEY_INAPP_PRODUCTS = "inappProducts";
    private static final String KEY_COUPON_PRODUCTS = "couponProducts";
    /**
     * Holds a JSON object keyed by plan SKU, in the shape defaultPlans builds.
     */
    private static final String KEY_SUBSCRIPTION_PLANS = "subscriptionPlans";
    /**
     * The complete package, which isSingleProductInCart looks for in the cart.
     */
    private static final String PACKAGE_SKU = "CMLT";
    /**
     * GST rate in percent: a price of 100 carries 18 of tax and totals 118.
     */
    private static final double GST_PERCENT = 18.0;
    /**
     * Used by getCountryCode when no IP service link has been configured.
     */
    private static final String COUNTRY_SERVICE_URL = "https://apps.horoscope-app.example/ipservice/country";
    /**
     * The common prefix of the three report page addresses.
     */
    private static final String REPORT_HOST = "https://apps.horoscope-app.example/horo/app/";

    /** Report products delivered as PDF files (single, transit and combo reports). */
    private static final String[] REPORT_PRODUCTS = {"LI", "CP", "WL", "CU", "SM", "DT", "GM", "RK", "ST", "JT", "YG", "MP", "BP",
            "CMLT", "CCMB", "CIJC", "CMIJ", "CMWD", "CWCN", "CCYM", "CMGC"};
    /**
     * Every entry is also in REPORT_PRODUCTS; getComboProducts adds the server's combos on top.
     */
    private static final String[] COMBO_PRODUCTS = {"CMLT", "CCMB", "CIJC", "CMIJ", "CMWD", "CWCN", "CCYM", "CMGC"};
    /** Features unlocked inside the app rather than delivered as a report. */
    private static final String[] INAPP_PRODUCTS = {"muhurtha", "TD", "TDR"};
    /** Daily-prediction plans and their length in days; coupon redemption buys the same plans. */
    private static final String[] PLAN_SKUS = {"dailypredictions_1month", "dailypredictions_6month", "dailypredictions_1year"};
    /**
     * Index-aligned with PLAN_SKUS: entry i is the length of plan i. The last entry also sets the
     * package's expiry.
     */
    private static final int[] PLAN_DAYS = {30, 182, 365};
    /**
     * Each name is a preference key that setDefaultSettings switches on when it has no value yet.
     */
    private static final String[] NOTIFICATION_TYPES = {"mantra", "moon_sign_prediction", "muhurtha", "numerology", "panchanga",
            "sookshma_predictions", "sun_sign_prediction"};

    /**
     * No instances can be created; everything is static.
     */
    private StaticMethods() {
    }

    // ----------------------------------------------------------------- network and hashing

    public static boolean isNetworkAvailable(Context context) {
        // A null context counts as offline, so callers without an activity take their offline
        // path.
        if (context == null) return false;
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) return false;
        // Only a connected active network counts; a network that is still connecting gives false.
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** Lower-case hex MD5 of the text; the server takes request names ("rt") in this form. */
    public static String md5(String text) {
        try {
            // An MD5 digest is always 16 bytes, so the hex text is always 32 characters.
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            // %02x prints a byte as unsigned, so -1 becomes "ff" rather than a negative number.
            for (byte b : digest) hex.append(String.format(Locale.ENGLISH, "%02x", b));
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5; the checked exception is turned into an
            // unchecked one.
            throw new IllegalStateException(e);
        }
    }

    /** The Firebase token saved when it was issued (SplashViewModel stores it as "fcm_token"). */
    public static String getCurrentToken(Context context) {
        return SharedPreferenceMethods.getFromSharedPreference(context, "fcm_token");
    }

    /** Fetches an image for a notification on the calling thread; null when it can't be had. */
    public static Bitmap getBitmapFromUrl(String imageUrl) {
        // This is blocking network I/O. On the main thread, Android throws
        // NetworkOnMainThreadException, which the catch turns into null.
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(imageUrl).openConnection();
            connection.setDoInput(true);
            connection.connect();
            InputStream input = connection.getInputStream();
            return BitmapFactory.decodeStream(input);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            // The connection is closed whether decoding succeeded or failed.
            if (connection != null) connection.disconnect();
        }
    }

    public static Bitmap decodeSampledBitmapFromResource(Resources res, int resId, int reqWidth, int reqHeight) {
        // The first pass reads only the image size, without allocating pixels.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(res, resId, options);
        int sampleSize = 1;
        // Doubles the sample size as long as halving once more still leaves both sides at least
        // the requested size. For example, a 2000x1000 image asked at 400x200 stops at 4, giving
        // 500x250.
        while (options.outHeight / (sampleSize * 2) >= reqHeight && options.outWidth / (sampleSize * 2) >= reqWidth) {
            sampleSize *= 2;
        }
        options.inSampleSize = sampleSize;
        options.inJustDecodeBounds = false;
        // The second pass decodes the image for real at the chosen sample size.
        return BitmapFactory.decodeResource(res, resId, options);
    }

    // ----------------------------------------------------------------- remote config and addresses

    /** The app's JSON configuration from Remote Config ("BEN_app_config"); empty when not fetched. */
    public static JSONObject getAppRemoteConfig() {
        try {
            // Remote Config returns an empty string for a key it has no value for. That string
            // fails to parse, which ends in the empty object.
            return new JSONObject(FirebaseRemoteConfig.getInstance().getString("BEN_app_config"));
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    /** The payment options of the app configuration, as {"payment_options": [...]}. */
    public static JSONObject getPaymentOption(Context context) {
        JSONObject options = new JSONObject();
        // Only this array is copied; other config keys are left out.
        JSONArray configured = getAppRemoteConfig().optJSONArray("payment_options");
        try {
            // When the config has no array, the result is an empty object.
            if (configured != null) options.put("payment_options", configured);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return options;
    }

    /** Cash-back percentage for a user with an active coupon subscription. */
    public static String getOfferPercentageSubscribedUser() {
        // The default string applies when the config lacks the key or was never fetched.
        return getAppRemoteConfig().optString("cashback_percentage_subscribed", "10");
    }

    /**
     * Defaults to "5" when the config lacks the key.
     */
    public static String getOfferPercentageNormalUser() {
        return getAppRemoteConfig().optString("cashback_percentage", "5");
    }

    /**
     * Host and page are fixed in code; only the page name differs between the three methods.
     */
    public static String getIndepthBaseurl() {
        return REPORT_HOST + "indepth-horoscope.php";
    }

    public static String getCareerBaseurl() {
        return REPORT_HOST + "career-horoscope.php";
    }

    public static String getWealthBaseurl() {
        return REPORT_HOST + "wealth-horoscope.php";
    }

    /**
     * Built from the running package name, so each edition links to its own store page.
     */
    public static String getLink(Context context) {
        return "https://play.google.com/store/apps/details?id=" + context.getPackageName();
    }

    public static void initializePlacesClient(Context context) {
        // Initialises once per process, and later calls do nothing. Passing the application
        // context keeps the client from holding an activity.
        if (!Places.isInitialized()) {
            Places.initialize(context.getApplicationContext(), context.getString(R.string.places_api_key));
        }
    }

    // ----------------------------------------------------------------- account and user

    public static String GetServerUserId(Context context) {
        // The id stored by SetServerUserId; it is sent with PURCHASE_HISTORY as user_id.
        return SharedPreferenceMethods.getFromSharedPreference(context, KEY_SERVER_USER_ID);
    }

    public static void SetServerUserId(Context context, String userId) {
        SharedPreferenceMethods.setToSharedPreference(context, KEY_SERVER_USER_ID, userId);
    }

    /** The email is kept as "emailId" in the "AppSettings" file, where sign-in (setEmail) also writes it. */
    public static String getEmailId(Context context) {
        // Returns "" when no email has been saved.
        return context.getSharedPreferences(APP_SETTINGS, Context.MODE_PRIVATE).getString("emailId", "");
    }

    public static void SetEmailId(Context context, String email) {
        // apply writes to disk in the background, but the in-memory value changes at once, so a
        // read right afterwards sees the new email.
        context.getSharedPreferences(APP_SETTINGS, Context.MODE_PRIVATE).edit().putString("emailId", email).apply();
    }

    public static String getPhoneNumber(Context context) {
        return SharedPreferenceMethods.getFromSharedPreference(context, "phoneNumber");
    }

    /** True for a user signed in with an account; an anonymous Firebase user is not signed. */
    public static boolean isSignedUser() {
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        // Having no current user at all also counts as not signed.
        return user != null && !user.isAnonymous();
    }

    /**
     * The default profile, stored whole (as Gson JSON) by setAsDefaultProfile. Without one, an empty
     * profile with user id 0 is returned, which callers treat as "no profile".
     */
    public static UserVarients getDefaultUser(Context context) {
        String json = SharedPreferenceMethods.getFromSharedPreference(context, KEY_DEFAULT_USER);
        // Empty storage skips Gson. Gson can still return null, for example for the text "null",
        // and the next line turns that into an empty profile.
        UserVarients user = json.isEmpty() ? null : new Gson().fromJson(json, UserVarients.class);
        // Never returns null, which is why callers here test getUserId() != 0 rather than null.
        return user != null ? user : new UserVarients();
    }

    public static void setAsDefaultProfile(Context context, UserVarients user) {
        // Stores the whole object, replacing the previous default; Gson leaves out null fields by
        // default.
        SharedPreferenceMethods.setToSharedPreference(context, KEY_DEFAULT_USER, new Gson().toJson(user));
    }

    public static String getUserName(Context context) {
        String name = getDefaultUser(context).getUserName();
        // A profile without a name gives "", never null.
        return name != null ? name : "";
    }

    /** The default profile in the form the astrologer-finder module takes. */
    public static UserProfile getDefaultProfile(Context context) {
        UserVarients user = getDefaultUser(context);
        UserProfile profile = new UserProfile();
        // With no default profile, this is "0".
        profile.userId = String.valueOf(user.getUserId());
        profile.setFirstName(user.getUserName());
        profile.setBirthDate(user.getUserDob());
        profile.setBirthTime(user.getUserTob());
        profile.setBirthPlace(user.getUserPob());
        // The place name serves as both the birth place and the location.
        profile.setLocation(user.getUserPob());
        profile.setGender(user.getUserGender());
        profile.chartStyle = user.getHoroscopeStyle();
        profile.setLanguage(user.getUserLang());
        profile.setBirthPlaceJson(user.getUserPlaceJson());
        return profile;
    }

    /** The profile last chosen for a purchase (User_Temp_table); the default profile when there is none. */
    public static UserVarients getTempUser(Context context) {
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            // Each call opens its own connection, and the finally block closes it, as in the other
            // database helpers.
            db = openAppDatabase(context);
            if (db != null) {
                // LIMIT 1 reads only the first row the table returns.
                cursor = db.rawQuery("SELECT userTempName, userTempDob, userTempTob, userTempGender, userTempLang, userTempPlace,"
                        + " userTempPlaceJson, userTempDailyHoro, userTempHoroscope, userTempHoroscopeStyle FROM User_Temp_table LIMIT 1", null);
                // An empty table, a missing database file or an SQLite error all end in the
                // default profile below.
                if (cursor.moveToFirst()) {
                    UserVarients user = new UserVarients();
                    user.setUserName(cursor.getString(0));
                    user.setUserDob(cursor.getString(1));
                    user.setUserTob(cursor.getString(2));
                    user.setUserGender(cursor.getString(3));
                    user.setUserLang(cursor.getString(4));
                    user.setUserPob(cursor.getString(5));
                    user.setUserPlaceJson(cursor.getString(6));
                    user.setUserDailyHoroscope(cursor.getString(7));
                    user.setUserHoroscope(cursor.getString(8));
                    user.setHoroscopeStyle(cursor.getString(9));
                    return user;
                }
            }
        } catch (SQLiteException e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) cursor.close();
            if (db != null) db.close();
        }
        return getDefaultUser(context);
    }

    /** A profile is usable when its birth data is complete and its place carries a time zone. */
    public static boolean isProfileValid(UserVarients user) {
        // isValid() may return null; Boolean.FALSE.equals treats only an explicit false as
        // invalid.
        if (user == null || Boolean.FALSE.equals(user.isValid())) return false;
        String[] fields = {user.getUserName(), user.getUserDob(), user.getUserTob(), user.getUserPob(), user.getUserPlaceJson()};
        for (String field : fields) {
            // A field containing only spaces counts as missing.
            if (field == null || field.trim().isEmpty()) return false;
        }
        try {
            // The place JSON must parse and carry "time_zone", the key setJsonInput writes; stored
            // JSON without it makes the profile unusable.
            return new JSONObject(user.getUserPlaceJson()).has("time_zone");
        } catch (JSONException e) {
            return false;
        }
    }

    /** The JSON handed to the report pages when no profile is available. */
    public static String getNoProfileError() {
        return "{\"status\":\"error\",\"message\":\"no profile\"}";
    }

    /** The chart style index (R.array.chartstyles) the app's edition uses: South, East or North Indian. */
    public static String autoSelectChartStyle(String packageName) {
        String name = packageName.toLowerCase(Locale.ENGLISH);
        // Checked in this order, so a name matching both lists gets "1". For example, a package
        // name containing "bengali" gives "2", and any other edition gives "0".
        if (name.contains("tamil") || name.contains("telugu") || name.contains("kannada") || name.contains("malayalam")) return "1";
        if (name.contains("bengali") || name.contains("oriya") || name.contains("odia")) return "2";
        return "0";
    }

    /**
     * Keeps the place and time zone of the birth place just looked up, for setJsonInput. The response
     * is the time zone service's JSON (rawOffset and dstOffset in seconds, and optionally
     * "timezone" as "05.30E").
     */
    public static void timezoneCalculation(String response, LatLng location, Context context) throws JSONException {
        JSONObject zone = new JSONObject(response);
        // optInt gives 0 for a missing key, so an answer without offsets means zero offset.
        int dstOffset = zone.optInt("dstOffset");
        String timeZone = zone.optString("timezone", "");
        if (timeZone.isEmpty()) {
            // For example, rawOffset 19800 with dstOffset 0 gives 330 minutes, written "05.30E";
            // rawOffset -18000 gives "05.00W".
            int offset = zone.optInt("rawOffset") + dstOffset;
            int minutes = Math.abs(offset) / 60;
            timeZone = String.format(Locale.ENGLISH, "%02d.%02d%s", minutes / 60, minutes % 60, offset < 0 ? "W" : "E");
        }
        CurrentSelectedStaticVariables.SelectedTimeZone = timeZone;
        // A missing timeZoneId keeps the previous one.
        CurrentSelectedStaticVariables.SelectedTimeZoneId = zone.optString("timeZoneId", CurrentSelectedStaticVariables.SelectedTimeZoneId);
        // Whole hours by integer division: 3600 gives "1", and 1800 gives "0".
        CurrentSelectedStaticVariables.SelectedTimeCorrection = String.valueOf(dstOffset / 3600);
        // Everything is written to process-wide fields that setJsonInput reads later, so a second
        // lookup overwrites the first.
        CurrentSelectedStaticVariables.selectedLatLong = location;
        CurrentSelectedStaticVariables.SelectedLatitude = String.valueOf(location.latitude);
        CurrentSelectedStaticVariables.SelectedLongitude = String.valueOf(location.longitude);
    }

    /**
     * The profile JSON (userPlaceJson) the server and the report pages read: birth data, the place
     * in degrees and minutes, and its time zone. "" while the birth place has not been resolved.
     */
    public static String setJsonInput(UserVarients user) {
        LatLng place = CurrentSelectedStaticVariables.selectedLatLong;
        String timeZone = CurrentSelectedStaticVariables.SelectedTimeZone;
        // Needs a place and a zone to be held already, normally from timezoneCalculation;
        // otherwise "" tells the caller the place is unresolved.
        if (user == null || place == null || timeZone == null || timeZone.isEmpty()) return "";
        try {
            JSONObject json = new JSONObject();
            json.put("name", user.getUserName());
            json.put("gender", user.getUserGender());
            json.put("dob", user.getUserDob());
            json.put("tob", user.getUserTob());
            json.put("place_name", user.getUserPob());
            json.put("lang", user.getUserLang());
            json.put("chartStyle", user.getHoroscopeStyle());
            // Latitude uses N/S and longitude uses E/W, each written as absolute degrees and
            // minutes.
            putDegrees(json, "latitude", "lat_dir", place.latitude, "N", "S");
            putDegrees(json, "longitude", "long_dir", place.longitude, "E", "W");
            json.put("time_zone", timeZone);
            String correction = CurrentSelectedStaticVariables.SelectedTimeCorrection;
            // An absent correction is sent as "0".
            json.put("timeCorrection", correction == null || correction.isEmpty() ? "0" : correction);
            return json.toString();
        } catch (JSONException e) {
            return "";
        }
    }

    private static void putDegrees(JSONObject json, String prefix, String dirKey, double value, String positive, String negative) throws JSONException {
        // Rounds to whole minutes. For example, 12.345 gives 740.7, rounded to 741, so 12 degrees
        // and 21 minutes; -0.5 gives 0 degrees and 30 minutes, south or west.
        int totalMinutes = (int) Math.round(Math.abs(value) * 60);
        json.put(prefix + "_deg", String.valueOf(totalMinutes / 60));
        json.put(prefix + "_min", String.valueOf(totalMinutes % 60));
        // Zero counts as positive, so the equator is N and the prime meridian is E.
        json.put(dirKey, value < 0 ? negative : positive);
    }

    public static String getGsonInput(List<? extends Map<String, String>> input) {
        // Serialises any list of string maps to a JSON array of objects.
        return new Gson().toJson(input);
    }

    /** The JSON array form of a SKU list, as getReportType takes it. */
    public static String toArrayRep(String[] items) {
        // For example, {"LI"} gives ["LI"].
        return new JSONArray(Arrays.asList(items)).toString();
    }

    // ----------------------------------------------------------------- language

    /** The chosen three-letter language code ("lang"), or the edition's own. */
    public static String getLanguageCode(Context context) {
        // A null context skips storage, and the edition's code from CurrentSelectedStaticVariables
        // is used.
        String code = context == null ? "" : SharedPreferenceMethods.getFromSharedPreference(context, "lang");
        return code.isEmpty() ? CurrentSelectedStaticVariables.languageCode : code;
    }

    public static void setLanguageCode(String code, Context context) {
        SharedPreferenceMethods.setToSharedPreference(context, "lang", code);
        // The code is stored first, then made current for the process and for the default profile.
        setUserLanguage(context, code);
    }

    /** The display name of the chosen language, e.g. "Bengali". */
    public static String getLanguage(Context context) {
        // A stored display name wins; without one, the name is derived from the language code.
        String name = SharedPreferenceMethods.getFromSharedPreference(context, CurrentSelectedStaticVariables.tagDefaultLanguage);
        return name.isEmpty() ? LanguageNameMapper.getLanguageName(getLanguageCode(context)) : name;
    }

    public static void setLanguage(String languageName, Context context) {
        SharedPreferenceMethods.setToSharedPreference(context, CurrentSelectedStaticVariables.tagDefaultLanguage, languageName);
        // Also updates the in-memory name used by the current process.
        CurrentSelectedStaticVariables.languageSelected = languageName;
    }

    /** Makes the code the process-wide language and the default profile's language. */
    public static void setUserLanguage(Context context, String code) {
        // A null or empty code changes nothing.
        if (code == null || code.isEmpty()) return;
        CurrentSelectedStaticVariables.languageCode = code;
        // The locale takes the two-letter code that getLanguageLocaleCode maps to.
        CurrentSelectedStaticVariables.locale = new Locale(getLanguageLocaleCode(code));
        UserVarients user = getDefaultUser(context);
        // Writes back only when a default profile exists and its language differs, so an unchanged
        // language causes no storage write.
        if (user.getUserId() != 0 && !code.equals(user.getUserLang())) {
            user.setUserLang(code);
            setAsDefaultProfile(context, user);
        }
    }

    public static void setUserTitle(String code) {
        // Only the in-memory display name changes; nothing is stored.
        CurrentSelectedStaticVariables.languageSelected = LanguageNameMapper.getLanguageName(code);
    }

    /** The Android locale for a three-letter language code; English when unknown. */
    public static String getLanguageLocaleCode(String code) {
        if (code == null) return "en";
        // Case-insensitive: "ben" and "BEN" both give "bn", and "XYZ" gives "en".
        switch (code.toUpperCase(Locale.ENGLISH)) {
            case "BEN": return "bn";
            case "HIN": return "hi";
            case "TAM": return "ta";
            case "TEL": return "te";
            case "KAN": return "kn";
            case "MAL": return "ml";
            case "MAR": return "mr";
            case "ORI": return "or";
            case "GUJ": return "gu";
            default: return "en";
        }
    }

    // ----------------------------------------------------------------- products and prices

    /** Report products delivered as PDF: the defaults plus every report the server listed. */
    public static Set<String> getProducts(Context context) {
        // Until setProducts has stored a list, the built-in report SKUs are returned.
        return readSet(context, KEY_PRODUCTS, REPORT_PRODUCTS);
    }

    public static void setProducts(Context context) {
        // The built-in SKUs are always included, followed by every SKU key in the three cached
        // product lists; duplicates collapse in the set.
        Set<String> products = new HashSet<>(Arrays.asList(REPORT_PRODUCTS));
        products.addAll(cachedProductSkus(context, "reportsJsonData"));
        products.addAll(cachedProductSkus(context, "transitJsonData"));
        products.addAll(cachedProductSkus(context, "comboJsonData"));
        writeSet(context, KEY_PRODUCTS, products);
    }

    public static Set<String> getComboProducts(Context context) {
        // Computed on each call and never stored, so it always reflects the current combo cache.
        Set<String> combos = new HashSet<>(Arrays.asList(COMBO_PRODUCTS));
        combos.addAll(cachedProductSkus(context, "comboJsonData"));
        return combos;
    }

    public static Set<String> getInappProducts(Context context) {
        // Falls back to the built-in list while nothing is stored.
        return readSet(context, KEY_INAPP_PRODUCTS, INAPP_PRODUCTS);
    }

    public static void setInappProducts(Context context) {
        // Always writes the fixed list; server data plays no part.
        writeSet(context, KEY_INAPP_PRODUCTS, Arrays.asList(INAPP_PRODUCTS));
    }

    public static Set<String> getCouponProducts(Context context) {
        return readSet(context, KEY_COUPON_PRODUCTS, PLAN_SKUS);
    }

    public static void setCouponProducts(Context context) {
        writeSet(context, KEY_COUPON_PRODUCTS, Arrays.asList(PLAN_SKUS));
    }

    public static Set<String> getSubscriptionProducts(Context context) {
        Set<String> plans = new HashSet<>();
        // Returns the keys of the stored plan object, or of the defaults when nothing usable is
        // stored.
        Iterator<String> keys = subscriptionPlans(context).keys();
        while (keys.hasNext()) plans.add(keys.next());
        return plans;
    }

    /** Stores the daily-prediction plans with their length ({"duration": days}). */
    public static void setSubscriptionProducts(Context context) {
        // Always stores the defaults: 30, 182 and 365 days.
        SharedPreferenceMethods.setToSharedPreference(context, KEY_SUBSCRIPTION_PLANS, defaultPlans().toString());
    }

    /** A plan's details ("duration" in days); empty for an unknown product. */
    public static JSONObject getSubscriptionDetails(Context context, String productId) {
        // For example, "dailypredictions_6month" gives {"duration":"182"}; the duration is text,
        // not a number.
        JSONObject plan = subscriptionPlans(context).optJSONObject(productId);
        return plan != null ? plan : new JSONObject();
    }

    private static JSONObject subscriptionPlans(Context context) {
        try {
            String stored = SharedPreferenceMethods.getFromSharedPreference(context, KEY_SUBSCRIPTION_PLANS);
            // Empty or unreadable storage both give the defaults.
            return stored.isEmpty() ? defaultPlans() : new JSONObject(stored);
        } catch (JSONException e) {
            return defaultPlans();
        }
    }

    private static JSONObject defaultPlans() {
        JSONObject plans = new JSONObject();
        try {
            for (int i = 0; i < PLAN_SKUS.length; i++) {
                // Walks the two arrays by index, which is why they must stay the same length.
                plans.put(PLAN_SKUS[i], new JSONObject().put("duration", String.valueOf(PLAN_DAYS[i])));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return plans;
    }

    /** Stores the titles the app knows for its own products, from its string resources. */
    public static void setSkuProducts(Context context) {
        Map<String, Integer> titles = new HashMap<>();
        titles.put("LI", R.string.LI);
        titles.put("CP", R.string.CP);
        titles.put("WL", R.string.WL);
        titles.put("DT", R.string.DT);
        titles.put("GM", R.string.GM);
        titles.put("RK", R.string.RK);
        titles.put("ST", R.string.ST);
        titles.put("JT", R.string.JT);
        titles.put("MP", R.string.MP);
        titles.put(PLAN_SKUS[0], R.string.onemonth);
        titles.put(PLAN_SKUS[1], R.string.sixmonth);
        titles.put(PLAN_SKUS[2], R.string.twelvemonth);
        JSONObject json = new JSONObject();
        try {
            for (Map.Entry<String, Integer> title : titles.entrySet()) {
                // Titles come from string resources, so they are in the language of the current
                // configuration.
                json.put(title.getKey(), context.getString(title.getValue()));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Replaces the whole title object each time.
        SharedPreferenceMethods.setToSharedPreference(context, CurrentSelectedStaticVariables.tagskuPreferences, json.toString());
    }

    /**
     * A product's title: the name its screen was last given (setProductName), else the server's name
     * for it, else the stored title, else the SKU itself.
     */
    public static String getSkuProducts(Context context, String sku) {
        HashMap<String, String> names = CurrentSelectedStaticVariables.productNamePair;
        // An empty or missing name falls through to the next source.
        if (names != null && names.get(sku) != null && !names.get(sku).isEmpty()) return names.get(sku);
        // The three caches are tried in this order, and the first non-empty name wins.
        for (String cache : new String[]{"reportsJsonData", "transitJsonData", "comboJsonData"}) {
            JSONObject product = cachedProducts(context, cache).optJSONObject(sku);
            if (product != null && !product.optString("name").isEmpty()) return product.optString("name");
        }
        try {
            String titles = SharedPreferenceMethods.getFromSharedPreference(context, CurrentSelectedStaticVariables.tagskuPreferences);
            if (!titles.isEmpty()) {
                // optString gives "" for an unknown SKU, which falls through to returning the SKU
                // itself.
                String title = new JSONObject(titles).optString(sku);
                if (!title.isEmpty()) return title;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return sku;
    }

    /** Stores the product the Today screen highlights by default, the in-depth report. */
    public static void setHighlightText(Context context) {
        try {
            // The title comes from the current string resources.
            JSONObject highlight = new JSONObject().put("sku", "LI").put("title", context.getString(R.string.LI));
            SharedPreferenceMethods.setToSharedPreference(context, CurrentSelectedStaticVariables.taghighlightPreferences, highlight.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /** The code of the coupon stored for the cart ("couponDetails") when it applies to this SKU; "" otherwise. */
    public static String getProductCoupon(Context context, String sku) {
        try {
            String stored = SharedPreferenceMethods.getFromSharedPreference(context, "couponDetails");
            if (stored.isEmpty()) return "";
            JSONObject coupon = new JSONObject(stored);
            // The "sku" field is either "ALL" or a comma-separated list. With "LI,CP", "CP"
            // matches and "WL" gives "".
            String skus = coupon.optString("sku");
            // Entries are compared exactly as they appear after splitting on commas.
            if (skus.equals("ALL") || Arrays.asList(skus.split(",")).contains(sku)) return coupon.optString("cpcode");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    /** The final price last quoted for a SKU; null when none was. */
    public static String getProductPrice(String sku) {
        // Also null when the map exists but holds nothing for this SKU.
        return CurrentSelectedStaticVariables.productPricePair == null ? null : CurrentSelectedStaticVariables.productPricePair.get(sku);
    }

    public static void setProductPrice(String sku, String price) {
        // The shared price maps are created on first write and live only in memory, so they are
        // empty again after the process ends.
        if (CurrentSelectedStaticVariables.productPricePair == null) CurrentSelectedStaticVariables.productPricePair = new HashMap<>();
        CurrentSelectedStaticVariables.productPricePair.put(sku, price);
    }

    public static void setProductRealPrice(String sku, String price) {
        if (CurrentSelectedStaticVariables.productBasePricePair == null) CurrentSelectedStaticVariables.productBasePricePair = new HashMap<>();
        // Base prices go to their own map, separate from the final prices that getProductPrice
        // reads.
        CurrentSelectedStaticVariables.productBasePricePair.put(sku, price);
    }

    public static void setProductName(String sku, String name) {
        // Names set here win over every other source in getSkuProducts.
        if (CurrentSelectedStaticVariables.productNamePair == null) CurrentSelectedStaticVariables.productNamePair = new HashMap<>();
        CurrentSelectedStaticVariables.productNamePair.put(sku, name);
    }

    /** The app sells in Indian rupees. */
    public static String getCurrency(Context context) {
        return "INR";
    }

    /** Rate from rupees to getCurrency's currency. */
    public static double getConversionRate(Context context) {
        return 1.0;
    }

    /** A rupee amount in the payment currency, as text; an empty or unreadable amount gives "0". */
    public static String getPaymentAmount(Context context, String amount) {
        double value;
        try {
            // Surrounding spaces are trimmed. A null amount throws inside the try and, like
            // unreadable text, gives 0.
            value = Double.parseDouble(amount.trim());
        } catch (RuntimeException e) {
            value = 0;
        }
        // With a rate of 1, " 99.5 " gives "99.5" and "abc" gives "0".
        return formatAmount(value * getConversionRate(context));
    }

    /** The GST part of a price. */
    public static String getGstAmountOfPrice(double price) {
        // For example, 99 gives 17.82.
        return formatAmount(price * GST_PERCENT / 100);
    }

    /** The price with GST added. */
    public static String getGstAddedAmount(double price) {
        // For example, 99 gives 116.82; rounding happens only in formatAmount.
        return formatAmount(price + price * GST_PERCENT / 100);
    }

    private static String formatAmount(double value) {
        // At most two decimals and no trailing zeros, with English symbols so the decimal point is
        // always "." whatever the device locale. For example, 118.0 gives "118" and 17.8 gives
        // "17.8".
        return new DecimalFormat("#.##", AppConstants.englishSymbols).format(value);
    }

    /** True when the cart holds the complete package, which is bought on its own. */
    public static boolean isSingleProductInCart(Context context) {
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            db = openAppDatabase(context);
            if (db == null) return false;
            // A bound parameter selects the rows of the package SKU.
            cursor = db.rawQuery("SELECT COUNT(*) FROM cartDataTable WHERE productSku = ?", new String[]{PACKAGE_SKU});
            // Any matching row counts. A missing database or an SQLite error counts as no package.
            return cursor.moveToFirst() && cursor.getInt(0) > 0;
        } catch (SQLiteException e) {
            return false;
        } finally {
            if (cursor != null) cursor.close();
            if (db != null) db.close();
        }
    }

    // ----------------------------------------------------------------- purchases

    /**
     * The purchase check behind the web reports. Returns {mask, language}: mask "0" only when the
     * app's own records show the profile bought one of the SKUs (horoscopePurchaseTable, written by
     * sendHoroscopePurchaseDetails) or the complete package (singleProdTable); "1" otherwise.
     * A purchase in the asked language wins; on the first load (source 0) a purchase in another
     * language unmasks the report in that language.
     */
    public static String[] getReportType(Context context, String skuArray, String languageCode, int source, boolean useTempProfile) {
        // The fallback answer: masked, in the asked language.
        String[] masked = {"1", languageCode};
        UserVarients user = useTempProfile ? getTempUser(context) : getDefaultUser(context);
        // A profile without a name is treated as no profile and stays masked.
        if (user.getUserName() == null) return masked;
        // The first seven arguments bind, in order, the seven "?" before IN in the purchase query,
        // so any condition added there must keep this order.
        List<String> args = new ArrayList<>(Arrays.asList(orEmpty(user.getUserName()), orEmpty(user.getUserDob()),
                orEmpty(user.getUserTob()), orEmpty(user.getUserGender()), orEmpty(user.getUserPob()), "1", "N"));
        StringBuilder placeholders = new StringBuilder();
        try {
            JSONArray skus = new JSONArray(skuArray);
            // One "?" per SKU, with each SKU appended after the fixed arguments; for example,
            // ["LI","CP"] gives "?,?" and nine arguments in all.
            for (int i = 0; i < skus.length(); i++) {
                placeholders.append(i == 0 ? "?" : ",?");
                args.add(skus.getString(i));
            }
        } catch (JSONException e) {
            // Text that is not a JSON array stays masked.
            return masked;
        }
        // An empty SKU array stays masked without any query.
        if (placeholders.length() == 0) return masked;
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            db = openAppDatabase(context);
            if (db == null) return masked;
            // The package check needs a stored profile id, so a profile with id 0 skips it.
            if (user.getUserId() != 0) {
                cursor = db.rawQuery("SELECT COUNT(*) FROM singleProdTable WHERE userId = ?", new String[]{String.valueOf(user.getUserId())});
                boolean hasPackage = cursor.moveToFirst() && cursor.getInt(0) > 0;
                cursor.close();
                cursor = null;
                // A bought package unmasks every report in the asked language.
                if (hasPackage) return new String[]{"0", languageCode};
            }
            // A purchase matches only on identical birth data text, reportType "1" and isDeleted
            // "N", which is exactly what sendHoroscopePurchaseDetails writes.
            cursor = db.rawQuery("SELECT reportLanguage FROM horoscopePurchaseTable WHERE userName = ? AND userDob = ? AND userTob = ?"
                    + " AND userGender = ? AND userPlace = ? AND reportType = ? AND isDeleted = ? AND reportId IN (" + placeholders + ")",
                    args.toArray(new String[0]));
            String otherLanguage = null;
            while (cursor.moveToNext()) {
                String language = cursor.getString(0);
                // A purchase in the asked language returns at once; the comparison ignores case.
                if (language != null && language.equalsIgnoreCase(languageCode)) return new String[]{"0", languageCode};
                // Only the first other language seen is kept.
                if (otherLanguage == null && language != null) otherLanguage = language;
            }
            // Only the first load (source 0) accepts another language. Asked for "BEN" with an
            // "ENG" row, it gives {"0","ENG"}; with any other source, the same rows give
            // {"1","BEN"}.
            if (source == 0 && otherLanguage != null) return new String[]{"0", otherLanguage};
        } catch (SQLiteException e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) cursor.close();
            if (db != null) db.close();
        }
        return masked;
    }

    /**
     * Records the outcome of a web-report purchase (LI, CP, WL) for the profile in profileJson.
     * Only a "success" is recorded, as a bought report in that language; other outcomes unlock nothing.
     */
    public static void sendHoroscopePurchaseDetails(String status, String sku, String language, Context context, String profileJson) {
        // Compared exactly; any other status returns before the profile is read.
        if (!"success".equals(status)) return;
        SQLiteDatabase db = null;
        try {
            // The fields come from the profile JSON keys name, dob, tob, gender and place_name, so
            // getReportType finds the row only while the profile still holds the same text.
            JSONObject profile = new JSONObject(profileJson);
            db = openAppDatabase(context);
            if (db == null) return;
            ContentValues values = new ContentValues();
            values.put("userName", profile.optString("name"));
            values.put("userDob", profile.optString("dob"));
            values.put("userTob", profile.optString("tob"));
            values.put("userGender", profile.optString("gender"));
            values.put("userPlace", profile.optString("place_name"));
            values.put("userLang", language);
            values.put("isUpdated", "N");
            values.put("isDeleted", "N");
            values.put("reportId", sku);
            values.put("reportLanguage", language);
            // reportType "1" and isDeleted "N" are the fixed values that getReportType's query
            // asks for.
            values.put("reportType", "1");
            db.insert("horoscopePurchaseTable", null, values);
        } catch (JSONException | SQLiteException | NullPointerException e) {
            e.printStackTrace();
        } finally {
            if (db != null) db.close();
        }
    }

    /**
     * Starts the Google Play purchase of a daily-prediction plan (InAppBilling) for the temp
     * profile; dayKey tells InAppBilling which screen the purchase came from.
     */
    public static void callGetHash(Activity activity, String sku, String orderId, String languageCode, String dayKey, String tabName, int subscription) {
        // dayKey goes into a static field before launch, so it is already in place when
        // InAppBilling starts.
        AppConstants.defaultDayKey = dayKey;
        // Started by class name, so no compile-time reference to the billing screen is needed.
        Intent intent = new Intent().setClassName(activity, "com.alvorio.dailyhoroscope.view.prediction.activity.InAppBilling");
        intent.putExtra("sku", sku);
        intent.putExtra("reqid", orderId);
        intent.putExtra("rptLang", languageCode);
        // Only 1 selects "subscription"; any other value sends "inapp".
        intent.putExtra("purchaseType", subscription == 1 ? "subscription" : "inapp");
        intent.putExtra("activity", tabName);
        activity.startActivity(intent);
    }

    /**
     * A purchase begun from the today tab ended with this status (the billing screen passes
     * "cancelled" or "failed"): it goes to Firebase Analytics with the SKU, as the billing screen
     * logs its own outcomes. Nothing is sent before the application has started.
     */
    public static void sendPaymentDetails(String status, String sku) {
        // MyApplication.instance supplies the context for Firebase Analytics.
        if (MyApplication.instance == null) return;
        Bundle bundle = new Bundle();
        bundle.putString("purchase_type", sku);
        bundle.putString("status", status);
        FirebaseAnalytics.getInstance(MyApplication.instance).logEvent("today_payment_status", bundle);
    }

    /** Keeps a payment report until the server has it, so it can be sent again at the next start. */
    public static void savePaymentData(Context context, Map<String, String> data) {
        // The map is stored as Gson JSON and replaces any report kept before.
        SharedPreferenceMethods.setToSharedPreference(context, KEY_PAYMENT_DATA, new Gson().toJson(data));
    }

    public static String getPaymentData(Context context) {
        return SharedPreferenceMethods.getFromSharedPreference(context, KEY_PAYMENT_DATA);
    }

    public static void clearPaymentData(Context context) {
        SharedPreferenceMethods.removeSharedPreference(context, KEY_PAYMENT_DATA);
    }

    /** Sends a kept payment report again; it is dropped once the server has answered. */
    public static void sendPaymentData(Context context, HashMap<String, String> data) {
        new VolleyClientHelper(new VolleyDataListener() {
            @Override
            public void OnServerDataCompleted(String response) {
                // Any server answer clears the kept report, whatever the answer says.
                clearPaymentData(context);
            }

            // On error, the report stays stored for another attempt.
            @Override
            public void OnErrorReturned(VolleyError error) {
            }
        }).getData(context, WebServiceListener.URL, data);
    }

    public static void clearCampaginData(Context context) {
        // Both campaign keys are removed together.
        SharedPreferenceMethods.removeSharedPreference(context, "campaign_name");
        SharedPreferenceMethods.removeSharedPreference(context, "campaign_received_time");
    }

    public static void clearMarriageMatchProfiles(Context context, String key) {
        SharedPreferenceMethods.removeSharedPreference(context, key);
    }

    // ----------------------------------------------------------------- country

    /** Takes the country from memory, the saved setting, the SIM, or else asks the network. */
    public static void pickCountryCode(Context context) {
        // Memory comes first: a code already held ends the search without touching storage.
        if (!CurrentSelectedStaticVariables.countryCode.isEmpty()) return;
        SharedPreferences settings = context.getSharedPreferences(APP_SETTINGS, Context.MODE_PRIVATE);
        String code = settings.getString("userCountryCode", "");
        if (code.isEmpty()) {
            TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // The SIM's ISO code is used when the saved setting is empty.
            if (telephony != null && telephony.getSimCountryIso() != null) code = telephony.getSimCountryIso();
        }
        if (code.isEmpty()) {
            // With nothing local, the network is asked. That answer is held in memory only and is
            // not saved to the settings file.
            getCountryCode(context);
        } else {
            CurrentSelectedStaticVariables.countryCode = code;
            // A code from storage or the SIM is held in memory and saved for later launches.
            settings.edit().putString("userCountryCode", code).apply();
        }
    }

    /** Asks the IP location service for the country; the answer arrives through setCountryCode. */
    public static void getCountryCode(Context context) {
        // A configured link overrides the default service address.
        String link = CurrentSelectedStaticVariables.ip_service_link.isEmpty() ? COUNTRY_SERVICE_URL : CurrentSelectedStaticVariables.ip_service_link;
        VolleyClientHelper.queue(context).add(new StringRequest(Request.Method.GET, link, new CountryCodeResponseListener(), new ErrorResponseListener()));
    }

    public static void setCountryCode(String response) {
        // Trimmed and lower-cased, so " IN\n" becomes "in". Null becomes "", which lets
        // pickCountryCode search again.
        CurrentSelectedStaticVariables.countryCode = response == null ? "" : response.trim().toLowerCase(Locale.ENGLISH);
    }

    // ----------------------------------------------------------------- settings

    public static void setNotificationStatus(Context context, String key, String value) {
        SharedPreferenceMethods.setToSharedPreference(context, key, value);
    }

    /** Saves the chosen daily notification time (the id name of its radio button, e.g. "time6am"). */
    public static void saveNotificationAlarmTime(Context context, String time) {
        SharedPreferenceMethods.setToSharedPreference(context, KEY_ALARM_TIME, time);
    }

    /** First-launch defaults: every notification type on, at 6 am, in the app's language. */
    public static void setDefaultSettings(Context context) {
        for (String type : NOTIFICATION_TYPES) {
            // Only keys without a value are filled, so calling this on every launch keeps the
            // user's own choices.
            if (SharedPreferenceMethods.getFromSharedPreference(context, type).isEmpty()) setNotificationStatus(context, type, "true");
        }
        if (SharedPreferenceMethods.getFromSharedPreference(context, KEY_ALARM_TIME).isEmpty()) saveNotificationAlarmTime(context, "time6am");
        // The "default" key gets the current language code.
        if (SharedPreferenceMethods.getFromSharedPreference(context, "default").isEmpty()) setNotificationStatus(context, "default", getLanguageCode(context));
    }

    /**
     * Forgets the dates the predictions were fetched for, so they are fetched again for the
     * current profile and language; refreshNow also asks the home screen to reload at once.
     */
    public static void removeDatesSaved(Context context, boolean refreshNow) {
        // The in-memory dates and the stored prediction are cleared together.
        CurrentSelectedStaticVariables.apiCallDate = "";
        CurrentSelectedStaticVariables.crjCallDate = "";
        SharedPreferenceMethods.removeSharedPreference(context, CurrentSelectedStaticVariables.tagPreferencePrediction);
        // Without refreshNow, the flag is left as it was.
        if (refreshNow) SharedPreferenceMethods.setBoolean(context, "isApiCallNeeded", true);
    }

    /** How many times the home screen was viewed. */
    public static int getFromSharedPreference(Context context) {
        return SharedPreferenceMethods.getIntFromSharedPreference(context, KEY_VIEW_COUNT);
    }

    public static void setSharedPreference(Context context, int count) {
        SharedPreferenceMethods.setIntToSharedPreference(context, KEY_VIEW_COUNT, count);
    }

    public static boolean getSavePlaystoreRating(Context context) {
        // True once the OK in rateUsPlayStore has been pressed.
        return SharedPreferenceMethods.getBoolean(context, CurrentSelectedStaticVariables.tagplastorePreferences);
    }

    // ----------------------------------------------------------------- dates and text

    /** Today as dd-MM-yyyy. */
    public static String getDate() {
        // Uses the same dd-MM-yyyy form as the date fields, which is why the pickers use it as
        // maxDate.
        return format("dd-MM-yyyy", new Date());
    }

    /** Now, as purchase dates are shown. */
    public static String getCurrentDate() {
        return format("dd MMM yyyy, hh:mm a", new Date());
    }

    /** Now, as the server takes the last-sync and reward dates (yyyy-MM-dd HH:mm:ss). */
    public static String getCurrentPurchaseDate() {
        return format("yyyy-MM-dd HH:mm:ss", new Date());
    }

    /** Today as yyyyMMdd. */
    public static String getDatePredictionFormat() {
        return format("yyyyMMdd", new Date());
    }

    /** The expiry (yyyyMMdd) of the year of daily predictions that comes with the complete package. */
    public static String getSubscriptionExpiryDate() {
        Calendar calendar = Calendar.getInstance();
        // 365 days from now, taken from the last plan length.
        calendar.add(Calendar.DAY_OF_YEAR, PLAN_DAYS[2]);
        return format("yyyyMMdd", calendar.getTime());
    }

    /** The day of a stored purchase date ("dd MMM yyyy, hh:mm a") as dd-MM-yyyy; other text unchanged. */
    public static String formattedDate(String purchaseDate) {
        try {
            // Parsed in English so that month abbreviations read correctly on any device locale.
            return format("dd-MM-yyyy", new SimpleDateFormat("dd MMM yyyy, hh:mm a", Locale.ENGLISH).parse(purchaseDate));
        } catch (ParseException | NullPointerException e) {
            // Text in another form, or null, comes back unchanged.
            return purchaseDate;
        }
    }

    /** "02:30 PM" becomes "14:30:00"; a 24-hour time is completed with seconds; other text is returned as is. */
    public static String timeString24HourFormat(String time) {
        if (time == null) return "";
        String trimmed = time.trim();
        // Patterns are tried in this order. "02:30 PM" matches the first and gives "14:30:00";
        // "14:30" fails the first two and becomes "14:30:00".
        String[] patterns = {"hh:mm a", "HH:mm:ss", "HH:mm"};
        for (String pattern : patterns) {
            try {
                return format("HH:mm:ss", new SimpleDateFormat(pattern, Locale.ENGLISH).parse(trimmed));
            } catch (ParseException e) {
                // try the next form
            }
        }
        // Unparseable text comes back trimmed, not exactly as given.
        return trimmed;
    }

    /** "14:30:00" becomes "02:30 PM". */
    public static String timeString12HourFormat(String time) {
        if (time == null) return "";
        try {
            // parse may stop before the end of the text, so the seconds of "14:30:00" are ignored
            // and the result is "02:30 PM".
            return format("hh:mm a", new SimpleDateFormat("HH:mm", Locale.ENGLISH).parse(time.trim()));
        } catch (ParseException e) {
            return time;
        }
    }

    private static String format(String pattern, Date date) {
        // A fresh formatter per call, because SimpleDateFormat keeps mutable state and must not be
        // shared across threads.
        return new SimpleDateFormat(pattern, Locale.ENGLISH).format(date);
    }

    public static String removeSpaces(String text) {
        // Removes all whitespace, including tabs and line breaks; null gives "".
        return text == null ? "" : text.replaceAll("\\s+", "");
    }

    /** Letters (any script), spaces, dots, apostrophes and hyphens. */
    public static boolean isValidName(String name) {
        // \p{M} admits combining marks, which scripts such as Bengali need for vowel signs; digits
        // and other symbols fail.
        return name != null && name.trim().matches("[\\p{L}\\p{M} .'-]+");
    }

    /** 10 to 13 digits, optionally after a "+". */
    public static boolean isValidPhone(String phone) {
        // For example, "+" followed by 12 digits passes, while 9 or 14 digits fail, as do spaces
        // or dashes inside the number.
        return phone != null && phone.trim().matches("\\+?\\d{10,13}");
    }

    /** Place names: letters, spaces and , . ' ( ) - with at least one letter. */
    public static boolean isValidPlaceSearchString(String text) {
        // The second test rejects text made only of punctuation or spaces, such as "(-)".
        return text != null && text.matches("[\\p{L}\\p{M} ,.'()-]+") && text.matches(".*\\p{L}.*");
    }

    // ----------------------------------------------------------------- views and dialogs

    /** Shows the "no internet" snackbar; its Retry just closes it, and it goes by itself when the network is back. */
    public static void retry(Context context, View view) {
        try {
            // Snackbar.make throws when the view has no suitable parent, and the catch then shows
            // a long toast.
            snackbarStaticView = Snackbar.make(view, R.string.please_check_your_internet_connection, Snackbar.LENGTH_INDEFINITE);
            snackbarStaticView.setAction(R.string.txt_retry, new NoOpClickListener());
            snackbarStaticView.show();
        } catch (RuntimeException e) {
            // A null context skips the toast as well.
            if (context != null) Toast.makeText(context, R.string.please_check_your_internet_connection, Toast.LENGTH_LONG).show();
        }
    }

    /** Tells the user the cart holds the complete package; withCartAction offers to open the cart. */
    public static void showSnackBar(Activity activity, View view, boolean withCartAction) {
        try {
            Snackbar snackbar = Snackbar.make(view, R.string.single_product_in_cart, Snackbar.LENGTH_LONG);
            if (withCartAction) {
                // The cart screen is opened by class name.
                snackbar.setAction(R.string.continue_to_cart, v -> activity.startActivity(new Intent()
                        .setClassName(activity, "com.alvorio.dailyhoroscope.phaseII.views.activity.ProductCartActivity")));
            }
            snackbar.show();
        } catch (RuntimeException e) {
            // The fallback when the view has no suitable parent.
            Toast.makeText(activity, R.string.single_product_in_cart, Toast.LENGTH_LONG).show();
        }
    }

    /** A short message shown just below the field it is about. */
    public static void showCustomToast(Context context, View anchor, String message) {
        Toast toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
        // Without an anchor, the toast keeps its default position.
        if (anchor != null) {
            int[] location = new int[2];
            anchor.getLocationOnScreen(location);
            // Placed at the anchor's left edge, just below its bottom edge, in screen coordinates.
            toast.setGravity(Gravity.TOP | Gravity.START, location[0], location[1] + anchor.getHeight());
        }
        toast.show();
    }

    /** Creates and shows the shared Google-link progress dialog. */
    public static void showProgressDialogGoogleLink(Context context) {
        // Replaces any earlier dialog in the shared field.
        progressDialogGoogleLink = new ProgressDialog(context);
        progressDialogGoogleLink.setCanceledOnTouchOutside(false);
        progressDialogGoogleLink.setCancelable(true);
        progressDialogGoogleLink.setMessage(context.getString(R.string.please_wait_google_sync));
        // A finishing activity is skipped, because its window can no longer host the dialog; a
        // non-activity context always shows it.
        if (!(context instanceof Activity) || !((Activity) context).isFinishing()) progressDialogGoogleLink.show();
    }

    /** Explains why storage access is needed, then asks for it. */
    public static void showStoragePermissionRationale(Context context, int requestCode) {
        // From API 33 the media image permission is requested; below that, the external storage
        // write permission.
        String permission = Build.VERSION.SDK_INT >= 33 ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.WRITE_EXTERNAL_STORAGE;
        new AlertDialog.Builder(context)
                .setMessage(R.string.download_storage_permission)
                .setPositiveButton(R.string.ok, (dialog, which) -> {
                    // With a context that is not an activity, OK just closes the dialog.
                    if (context instanceof Activity) {
                        ActivityCompat.requestPermissions((Activity) context, new String[]{permission}, requestCode);
                    }
                })
                .setNegativeButton(R.string.cancel, new CancelDialogClickListener())
                .show();
    }

    /** Asks for a star rating and a comment; five stars lead on to the Play Store. */
    public static void showRatingDialog(Activity activity) {
        RatingBar ratingBar = new RatingBar(activity);
        ratingBar.setNumStars(5);
        ratingBar.setStepSize(1);
        EditText comment = new EditText(activity);
        comment.setHint(R.string.pls_add_your_review);
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER_HORIZONTAL);
        content.addView(ratingBar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        content.addView(comment, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        new AlertDialog.Builder(activity)
                .setTitle(R.string.rate_us_title)
                .setView(content)
                .setPositiveButton(R.string.ok, (dialog, which) -> {
                    // Steps are whole stars, so rounding only guards against float values.
                    int rating = Math.round(ratingBar.getRating());
                    // With no stars, the dialog closes and nothing is stored.
                    if (rating == 0) return;
                    SharedPreferenceMethods.setIntToSharedPreference(activity, "rating_value", rating);
                    // Five stars lead to the Play Store prompt; one to four stars get a thank-you
                    // toast.
                    if (rating == 5) {
                        rateUsPlayStore(activity, comment.getText().toString(), "5");
                    } else {
                        Toast.makeText(activity, R.string.thankyou_review, Toast.LENGTH_SHORT).show();
                    }
                })
                .setNegativeButton(R.string.no_thanks, new CancelDialogListener())
                .show();
    }

    /**
     * Asks a user who gave this rating to rate the app on the Play Store too. The comment, if any,
     * is put on the clipboard to paste there.
     */
    public static void rateUsPlayStore(Activity activity, String comment, String rating) {
        new AlertDialog.Builder(activity)
                .setMessage(R.string.rate_on_play_store)
                .setPositiveButton(R.string.ok, (dialog, which) -> {
                    // Marked as rated before the store opens, so getSavePlaystoreRating returns
                    // true even if the user leaves the store without rating.
                    SharedPreferenceMethods.setBoolean(activity, CurrentSelectedStaticVariables.tagplastorePreferences, true);
                    ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                    // An empty comment leaves the clipboard untouched.
                    if (comment != null && !comment.isEmpty() && clipboard != null) {
                        clipboard.setPrimaryClip(ClipData.newPlainText("review", comment));
                    }
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getLink(activity))));
                })
                .setNegativeButton(R.string.no_thanks, new CancelDialogListener())
                .show();
    }

    public static void hideSoftKeyboard(View view) {
        InputMethodManager manager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The window token of the given view decides which window's keyboard is hidden.
        if (manager != null) manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void hideSoftKeyboard(Activity activity) {
        View focused = activity.getCurrentFocus();
        // With nothing focused, the decor view's token is used.
        hideSoftKeyboard(focused != null ? focused : activity.getWindow().getDecorView());
    }

    /** Moves the wider share of a tab row from the tab left to the tab chosen. */
    public static void viewWeightAnimationHelper(View from, View to) {
        // Views whose layout params are not LinearLayout params are left alone.
        if (!(from.getLayoutParams() instanceof LinearLayout.LayoutParams) || !(to.getLayoutParams() instanceof LinearLayout.LayoutParams)) return;
        LinearLayout.LayoutParams fromParams = (LinearLayout.LayoutParams) from.getLayoutParams();
        LinearLayout.LayoutParams toParams = (LinearLayout.LayoutParams) to.getLayoutParams();
        // Start weights are captured once, so every frame interpolates between fixed end values.
        float fromStart = fromParams.weight;
        float toStart = toParams.weight;
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(300);
        animator.addUpdateListener(animation -> {
            float share = (float) animation.getAnimatedValue();
            // The two weights trade places while their sum stays fromStart + toStart. For example,
            // from 2 and to 1 are both 1.5 halfway and end at 1 and 2.
            fromParams.weight = fromStart + (toStart - fromStart) * share;
            toParams.weight = toStart + (fromStart - toStart) * share;
            // Setting the params again triggers a new layout on each frame.
            from.setLayoutParams(fromParams);
            to.setLayoutParams(toParams);
        });
        animator.start();
    }

    // ----------------------------------------------------------------- storage helpers

    /** The app's database, which HoroscopeDatabaseHelper creates; null until it exists. */
    private static SQLiteDatabase openAppDatabase(Context context) {
        File file = context.getDatabasePath(APP_DATABASE);
        // Never creates the file: with no database yet, this returns null and callers use their
        // fallbacks.
        return file.exists() ? SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READWRITE) : null;
    }

    private static String orEmpty(String value) {
        return value == null ? "" : value;
    }

    private static Set<String> readSet(Context context, String key, String[] defaults) {
        Set<String> set = new HashSet<>();
        try {
            String stored = SharedPreferenceMethods.getFromSharedPreference(context, key);
            // Empty storage gives the defaults, but a stored empty array "[]" gives an empty set,
            // not the defaults.
            if (stored.isEmpty()) return new HashSet<>(Arrays.asList(defaults));
            JSONArray array = new JSONArray(stored);
            for (int i = 0; i < array.length(); i++) set.add(array.getString(i));
        } catch (JSONException e) {
            // Unreadable JSON also gives the defaults.
            return new HashSet<>(Arrays.asList(defaults));
        }
        return set;
    }

    private static void writeSet(Context context, String key, Collection<String> values) {
        // Overwrites the key with a JSON array of the values.
        SharedPreferenceMethods.setToSharedPreference(context, key, new JSONArray(values).toString());
    }

    /** The "products" object of a product list the server sent (reportsJsonData and the like). */
    private static JSONObject cachedProducts(Context context, String key) {
        try {
            String stored = SharedPreferenceMethods.getFromSharedPreference(context, key);
            // Empty storage or a list without a "products" object both give an empty object, so
            // callers never see null.
            JSONObject products = stored.isEmpty() ? null : new JSONObject(stored).optJSONObject("products");
            return products != null ? products : new JSONObject();
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    private static Set<String> cachedProductSkus(Context context, String key) {
        Set<String> skus = new HashSet<>();
        // The keys of "products" are the SKUs.
        Iterator<String> keys = cachedProducts(context, key).keys();
        while (keys.hasNext()) skus.add(keys.next());
        return skus;
    }

    /**
     * Opens the spinner date picker at a date written "dd-MM-yyyy" (as the date fields hold it); a
     * date that is not in that form throws, and the callers then reset the field.
     */
    public static <T extends Context & com.alvorio.dailyhoroscope.data.customDatePicker.DatePickerDialog.DatePickerListener>
            void splitDate(String date, T screen) {
        // Parts are in day, month, year order: parts[0] is the day, parts[1] the month and
        // parts[2] the year.
        String[] parts = date.split("-");
        // The month is made zero-based, so 12 becomes 11, and maxDate is today, so future dates
        // can't be picked.
        new com.alvorio.dailyhoroscope.data.customDatePicker.SpinnerDatePickerDialogBuilder().context(screen).callback(screen)
                .spinnerTheme(R.style.DatePickerSpinner)
                .defaultDate(Integer.parseInt(parts[2]), Integer.parseInt(parts[1]) - 1, Integer.parseInt(parts[0]))
                .maxDate(getDate()).build().show();
    }

    /**
     * Asks the server for the user's orders (PURCHASE_HISTORY) and stores them in the purchase
     * table: all of them, the table rebuilt, or with updatesOnly just those since the last sync.
     */
    public static void getPurchaseHistoryFromServer(Context context, boolean updatesOnly) {
        HashMap<String, String> params = new HashMap<>();
        // The request name is sent as its MD5 hex, the form md5 produces.
        params.put("rt", md5("PURCHASE_HISTORY"));
        params.put("user_id", GetServerUserId(context));
        params.put("email", getEmailId(context));
        com.alvorio.dailyhoroscope.data.network.PurchaseHistoryApiListener listener =
                new com.alvorio.dailyhoroscope.data.network.PurchaseHistoryApiListener(
                        new com.alvorio.dailyhoroscope.phaseII.viewmodel.PurchaseHistoryCallback(), context);
        // Updates send the stored last sync date through the post request; a full load leaves it
        // out.
        if (updatesOnly) {
            params.put("last_updated_date", SharedPreferenceMethods.getFromSharedPreference(context, "purchase_updated_date"));
            listener.setPostRequest(context, params);
        } else {
            listener.setInitialDataRequest(context, params);
        }
    }

    /**
     * Asks an anonymous user to link a Google account. source tells the screen that gets the sign-in
     * result (request 9001) where it was asked from.
     */
    public static void dialogSignInGoogle(Context context, com.alvorio.dailyhoroscope.view.helper.HandleAnonymousLogin handler, String source) {
        // The source goes into a static field before the dialog opens, so it is already in place
        // when the sign-in result arrives.
        AppConstants.googleLinkSource = source;
        android.app.Dialog dialog = new android.app.Dialog(context);
        dialog.setContentView(R.layout.google_link_dialog);
        android.widget.Button signIn = dialog.findViewById(R.id.btnsignin);
        // Removing the transformation method shows the button text as written instead of in all
        // capitals.
        signIn.setTransformationMethod(null);
        signIn.setOnClickListener(v -> {
            // A fresh progress dialog replaces the shared one and is handed to the handler; this
            // method does not show it.
            progressDialogGoogleLink = new ProgressDialog(context);
            progressDialogGoogleLink.setCanceledOnTouchOutside(false);
            progressDialogGoogleLink.setCancelable(true);
            progressDialogGoogleLink.setMessage(context.getString(R.string.please_wait_google_sync));
            handler.getGoogleAccount(context, progressDialogGoogleLink);
            // The link dialog closes as soon as sign-in starts.
            dialog.dismiss();
        });
        dialog.show();
    }

    /** Opens the Google account picker for a consultation purchase; the result comes back as request 9001. */
    public static void dialogAccountSelection(Activity activity) {
        // The source is set before the picker opens, as in dialogSignInGoogle.
        AppConstants.googleLinkSource = "consultancy_purchase";
        com.alvorio.dailyhoroscope.phaseII.utils.GoogleSignInHelper.startGoogleSignIn(activity);
    }
}
