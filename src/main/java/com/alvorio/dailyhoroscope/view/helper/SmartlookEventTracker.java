/*
 * Sends analytics events through the Smartlook instance held in MyApplication.smartlook. Each
 * static method fills a Properties map with string values and adds the application name from
 * resources. Most methods also add the user name from StaticMethods, then send the map under a
 * fixed event name. No state is kept between calls. Every method swallows any exception and sends
 * nothing when MyApplication.smartlook is null, so tracking never interrupts or fails the calling
 * screen.
 */
package com.alvorio.dailyhoroscope.view.helper;

import com.alvorio.dailyhoroscope.MyApplication;
import com.alvorio.dailyhoroscope.phaseII.views.activity.ChangeLanguageActivity;
import com.alvorio.dailyhoroscope.phaseII.views.activity.user.LoginActivity;
import com.alvorio.dailyhoroscope.presenter.StaticMethods;
import com.alvorio.dailyhoroscope.view.prediction.activity.CartMenuActivity;
import com.alvorio.horoscope.bengali.R;
import com.cyvazo.android.core.api.Smartlook;
import com.cyvazo.android.core.api.model.Properties;

public final class SmartlookEventTracker {

    /**
     * Sends a "Login Action" event. The five string arguments go in unchanged, together with the
     * user name read through the activity. Null arguments are passed straight to putString.
     */
    public static final void trackLoginAction(CartMenuActivity activity, String screenName, String buttonName, String loginType, String userType, String source) {
        try {
            Properties properties = new Properties();
            properties.putString("Screen Name", screenName);
            properties.putString("Button Name", buttonName);
            properties.putString("Login Type", loginType);
            properties.putString("User Type", userType);
            properties.putString("Source", source);
            properties.putString("User Name", StaticMethods.getUserName(activity));
            // The application name always comes from the app_name_english resource, so every event
            // from every method carries the same key and value.
            properties.putString("Application Name", activity.getResources().getString(R.string.app_name_english));
            // The static field is read once into a local, so the null check and the send use the
            // same reference even if the field changes meanwhile.
            Smartlook smartlookApi = MyApplication.smartlook;
            if (smartlookApi != null) {
                smartlookApi.trackEvent("Login Action", properties);
            }
        } catch (Exception unused) {
        }
    }

    /**
     * Sends a "Button Action" event describing the button, its screen, the screen it leads to and
     * the product. It also adds the user and application names.
     */
    public static final void trackButtonAction(CartMenuActivity activity, String buttonName, String screenName, String targetScreenName, String productName) {
        try {
            Properties properties = new Properties();
            properties.putString("Button Name", buttonName);
            properties.putString("Screen Name", screenName);
            properties.putString("Target Screen Name", targetScreenName);
            properties.putString("Product Name", productName);
            properties.putString("User Name", StaticMethods.getUserName(activity));
            properties.putString("Application Name", activity.getResources().getString(R.string.app_name_english));
            Smartlook smartlookApi = MyApplication.smartlook;
            if (smartlookApi != null) {
                smartlookApi.trackEvent("Button Action", properties);
            }
        } catch (Exception unused) {
        }
    }

    /**
     * Sends a "Language Change Action" event that carries only the chosen language, the user name
     * and the application name.
     */
    public static final void trackLanguageChange(ChangeLanguageActivity activity, String languageSelected) {
        try {
            Properties properties = new Properties();
            properties.putString("Language Selected", languageSelected);
            properties.putString("User Name", StaticMethods.getUserName(activity));
            properties.putString("Application Name", activity.getResources().getString(R.string.app_name_english));
            Smartlook smartlookApi = MyApplication.smartlook;
            if (smartlookApi != null) {
                smartlookApi.trackEvent("Language Change Action", properties);
            }
        } catch (Exception unused) {
        }
    }

    /**
     * Screen and field names are fixed strings here, and only status varies. Unlike the other
     * methods, this one sends no user name.
     */
    public static final void trackProfileFieldView(LoginActivity activity, String status) {
        try {
            Properties properties = new Properties();
            properties.putString("Screen Name", "Login user add");
            properties.putString("Field Name", "Place of birth");
            properties.putString("Status", status);
            properties.putString("Application Name", activity.getResources().getString(R.string.app_name_english));
            Smartlook smartlookApi = MyApplication.smartlook;
            if (smartlookApi != null) {
                smartlookApi.trackEvent("Profile Field View Actions", properties);
            }
        } catch (Exception unused) {
        }
    }

    /**
     * Sends an error text as an "App Exception" event. Any failure while building or sending it is
     * swallowed too, so this reporting call can never throw back into the caller.
     */
    public static final void trackException(LoginActivity activity, String exception) {
        try {
            Properties properties = new Properties();
            properties.putString("Error", exception);
            properties.putString("Application Name", activity.getResources().getString(R.string.app_name_english));
            Smartlook smartlookApi = MyApplication.smartlook;
            if (smartlookApi != null) {
                smartlookApi.trackEvent("App Exception", properties);
            }
        } catch (Exception unused) {
        }
    }

    /**
     * Sends a "Screen View Action" event. The time spent arrives already formatted as a string and
     * is stored under the key "Time Spend", which any consumer of these events must match exactly.
     */
    public static final void screenViewAction(CartMenuActivity activity, String screenName, String timeSpent, String sourceScreen) {
        try {
            Properties properties = new Properties();
            properties.putString("Screen Name", screenName);
            properties.putString("Time Spend", timeSpent);
            properties.putString("Source Screen Name", sourceScreen);
            properties.putString("User Name", StaticMethods.getUserName(activity));
            properties.putString("Application Name", activity.getResources().getString(R.string.app_name_english));
            Smartlook smartlookApi = MyApplication.smartlook;
            if (smartlookApi != null) {
                smartlookApi.trackEvent("Screen View Action", properties);
            }
        } catch (Exception unused) {
        }
    }
}
