/*
 * Holds one user's profile: name, gender, language, birth date, time and place, place JSON and
 * horoscope text. It is Serializable, so it can be passed whole. Static helpers read and write two
 * boolean flags in the NOTIF_PREF shared preferences, and a static field keeps a process-wide
 * selected profile id. getUserDobDateTime combines birth date and time into a Calendar, and the
 * place JSON string becomes a JSONObject on demand.
 */
package com.alvorio.dailyhoroscope.model;

import android.content.Context;

import com.alvorio.dailyhoroscope.presenter.StaticMethods;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class UserVarients implements Serializable {


    private String birthChart;

    private String panchangaPrediction;

    private String currentLocation;

    private String HoroscopeStyle;

    private String first_page;

    public String getCurrentLocation() {
        return currentLocation;
    }

    public String getHoroscopeStyle() {
       return StaticMethods.autoSelectChartStyle("com.alvorio.horoscope.bengali");
    }

    public static final int PICK_PROFILE = 1005;
    private long userId;
    private String userName;
    private String userLang;
    private String userHoroscope;
    private String userGender = "";
    private String userDailyHoroscope;
    private String userTob;
    private String userPob;
    private String userDob;

    /**
     * This is a boxed Boolean, so isValid() returns null until setIsValid is called.
     */
    private Boolean isValid;

    private String userPlaceJson;

    /**
     * Shared by every instance and held only in memory. It is 0 at process start, and because it
     * is static it is not written when an instance is serialized.
     */
    public static long OPTED_PROFILE;

    public UserVarients() {

    }

    public void setCurrentLocation(String currentLocation) {
        this.currentLocation = currentLocation;
    }

    public void setHoroscopeStyle(String horoscopeStyle) {
        HoroscopeStyle = horoscopeStyle;
    }

    public void setIsValid(Boolean isValid) {
        this.isValid = isValid;
    }

    public static long getOptedProfile() {
        return OPTED_PROFILE;
    }

    public void setUserPlaceJson(String placeJson) {
        userPlaceJson = placeJson;
    }


    /**
     * Reads the ActiveNotification flag, which is false until enableNotifications has run.
     * resetNotifications sets it back to false.
     */
    public static boolean isNotificationsActive(Context context) {
        return context.getSharedPreferences("NOTIF_PREF", Context.MODE_PRIVATE).getBoolean("ActiveNotification", false);

    }

    public Boolean isValid() {
        return isValid;
    }

    /**
     * apply() writes to disk in the background but updates the in-memory preferences at once, so
     * an immediate isNotificationsActive call sees true.
     */
    public static void enableNotifications(Context context) {
        context.getSharedPreferences("NOTIF_PREF", Context.MODE_PRIVATE).edit().putBoolean("ActiveNotification", true).apply();

    }

    public static void resetNotifications(Context context) {
        context.getSharedPreferences("NOTIF_PREF", Context.MODE_PRIVATE).edit().putBoolean("ActiveNotification", false).apply();

    }

    public static void setEnableNotifications(Context context, boolean flag) {
        context.getSharedPreferences("NOTIF_PREF", Context.MODE_PRIVATE).edit().putBoolean("showNotifications", flag).apply();

    }

    /**
     * Uses a separate key, showNotifications, that defaults to true. Notifications therefore count
     * as enabled until setEnableNotifications stores false.
     */
    public static boolean isNotificationsEnabled(Context context) {
        return context.getSharedPreferences("NOTIF_PREF", Context.MODE_PRIVATE).getBoolean("showNotifications", true);

    }

    public void setUserDailyHoroscope(String userDailyHoroscope) {
        this.userDailyHoroscope = userDailyHoroscope;
    }

    public String getUserDailyHoroscope() {
        return userDailyHoroscope;
    }

    public String getUserHoroscope() {
        return userHoroscope;
    }

    public void setUserHoroscope(String userHoroscope) {
        this.userHoroscope = userHoroscope;
    }

    public static void setOptedProfile(long optedProfile) {
        OPTED_PROFILE = optedProfile;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserLang() {
        return userLang;
    }

    public void setUserLang(String userLang) {
        this.userLang = userLang;
    }

    public String getUserGender() {
        return userGender;
    }

    public void setUserGender(String userGender) {
        this.userGender = userGender;
    }

    public String getUserTob() {
        return userTob;
    }

    public void setUserTob(String userTob) {
        this.userTob = userTob;
    }


    /**
     * Joins date and time with a space and parses them with dd-MM-yyyy HH:mm:ss in the default
     * time zone. For example, 05-03-1990 and 14:30:00 give 5 March 1990 at 14:30. If parsing
     * fails, for example on a time without seconds or a null date, the stack trace is printed and
     * the calendar keeps the current time.
     */
    public Calendar getUserDobDateTime() {
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.ENGLISH);
        try {
            calendar.setTime(formatter.parse(getUserDob() + " " + this.getUserTob()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return calendar;
    }

    public void setUserDob(String userDob) {
        this.userDob = userDob;
    }

    public String getUserDob() {
        return userDob;
    }

    public String getUserPlaceJson() {
        return userPlaceJson;
    }

    /**
     * A null string gives an empty object. Malformed text throws JSONException to the caller.
     */
    public JSONObject getUserPlaceJsonObject() throws JSONException {
        if (userPlaceJson != null)
            return new JSONObject(userPlaceJson);
        return new JSONObject();
    }

    public String getUserPob() {
        return userPob;
    }

    public void setUserPob(String userPob) {
        this.userPob = userPob;
    }


}
