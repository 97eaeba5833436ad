/*
 * Turns push-message data into system notifications and keeps launcher-badge and report-status
 * counters in shared preferences. showNotificationData branches on the category_id entry.
 * Purchase-history messages only bump counters. Several promotion and prediction categories are
 * logged with FirebaseTracker and then shown through setNotificationType, which picks an image or
 * a text-only layout. Every other category only bumps the badge. getNotificationBuilder maps the
 * category to a target activity and a one-shot PendingIntent, and on Android O and later registers
 * the channel. checkReportDeliveryStatus separately keeps a JSON map of pending report statuses in
 * step with delivery events.
 */
package com.alvorio.dailyhoroscope.service;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.media.RingtoneManager;
import android.os.Build;

import androidx.core.app.NotificationCompat.BigPictureStyle;
import androidx.core.app.NotificationCompat.BigTextStyle;
import androidx.core.app.NotificationCompat.Builder;
import androidx.core.content.ContextCompat;

import com.alvorio.dailyhoroscope.data.preference.SharedPreferenceMethods;
import com.alvorio.dailyhoroscope.phaseII.utils.HashMapStringListToken;
import com.alvorio.dailyhoroscope.phaseII.views.activity.LauncherActivity;
import com.alvorio.dailyhoroscope.phaseII.views.activity.YourOrdersActivity;
import com.alvorio.dailyhoroscope.presenter.StaticMethods;
import com.alvorio.dailyhoroscope.view.helper.FirebaseTracker;
import com.alvorio.dailyhoroscope.view.prediction.activity.NotificationActionActivity;
import com.alvorio.dailyhoroscope.view.prediction.fragment.YourTodayFragment;
import com.alvorio.horoscope.bengali.R;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import me.leolin.shortcutbadger.ShortcutBadger;

import org.json.JSONException;

public class NotificationUtility {

    /**
     * Category codes are compared with the string stored under category_id. showNotificationData
     * gives its own branch to "2", "4", "0", "21", "22" and "6" and treats any other value as a
     * plain badge increment.
     */
    public static final String REPORTS_NOTIFICATION = "0";
    public static final String DAILY_HOROSCOPE_NOTIFICATION = "1";
    public static final String PURCHASE_HISTORY_NOTIFICATION = "2";
    public static final String EXTERNAL_LINK_NOTIFICATION = "3";
    public static final String DAILY_PREDICTION_NOTIFICATION = "4";
    public static final String CONSULTANCY_NOTIFICATION = "7";
    public static final String GENERAL_NOTIFICATION = "6";
    public static final String COMBO_NOTIFICATION = "21";
    public static final String HOROSCOPE_NOTIFICATION = "17";
    public static final String COUPLES_HOROSCOPE_NOTIFICATION = "18";
    public static final String CAREER_NOTIFICATION = "19";
    public static final String WEALTH_NOTIFICATION = "20";
    public static final String TRANSIT_NOTIFICATION = "22";
    public static final String MUHURTHA = "23";
    public static final String CART_NOTIFICATION = "24";
    public static final String COUPON_NOTIFICATION = "25";
    public static final String FINDASTRO_NOTIFICATION = "27";
    public static final String GAMES_NOTIFICATION = "28";
    public final static String CALL_CENTER_NOTIFICATION = "30";
    public static final String LANGUAGE_SELECTION = "8";
    public static final String MY_PROFILES = "9";
    public static final String CONSULT_ASTROLOGER = "10";
    public static final String CONSULTANCY_START_PAYMENT = "11";
    public static final String CONFIRM_PAYMENT_PROFILE = "12";
    public static final String PAYMENT_SCREEN = "13";
    public static final String SHOW_PRODUCT_DETAILS = "14";
    public static final String DOWNLOAD_SAMPLE_REPORT = "15";
    public static final String REDEEM_COUPON = "16";
    public static final String DEFAULT_NOTIFICATION = "100";
    /**
     * Action codes reuse values that category codes also use; for example "0" is both
     * REPORTS_NOTIFICATION and ACTION_SHARE. A value on its own therefore does not tell which set
     * it belongs to.
     */
    public final static String ACTION_SHARE = "0";
    public final static String ACTION_START_PAYMENT = "1";
    public final static String ACTION_GOOGLE_PLAY_PAYMENT = "2";
    public final static String ACTION_OPEN_CONTENT = "3";
    public final static String ACTION_SUBSCRIPTION = "31";
    public final static String REWARD_NOTIFICATION = "32";
    /**
     * Scroll targets are ints numbered 1 to 7, unlike the string codes above.
     */
    public final static int SCROLL_SOOKSHMAPREDICTION = 1;
    public final static int SCROLL_SUNSIGNPREDICTION = 2;
    public final static int SCROLL_MOONSIGNPREDICTION = 3;
    public final static int SCROLL_NUMEROLOGYPREDICTION = 4;
    public final static int SCROLL_MANTRAPREDICTION = 5;
    public final static int SCROLL_MUHURTHAPREDICTION = 6;
    public final static int SCROLL_PANCHANGAPREDICTION = 7;
    public final static String ACTION_SCROLL_TO_POSITION = "4";

    /**
     * Filled lazily by getNotificationManager and reused for every later notification posted by
     * this object.
     */
    private NotificationManager notificationManager = null;
    /**
     * Set lazily by getInstance; the field belongs to each object, not to the class.
     */
    private NotificationUtility notificationUtility;
    /** @noinspection FieldCanBeLocal*/
    FirebaseTracker firebaseTracker =  new FirebaseTracker();

    /**
     * Reads notification_count from AppSettings, adds one, shows the result on the launcher badge
     * and writes it back. For example, a stored 3 shows a badge of 4 and stores 4, and a missing
     * key shows and stores 1. apply() writes asynchronously, so two calls in quick succession can
     * read the same old value.
     */
    private void setNotificationCount(Context context) {
        SharedPreferences settingRef = context.getSharedPreferences ("AppSettings",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settingRef.edit ();
        if(settingRef.contains("notification_count")) {
            int count = settingRef.getInt("notification_count", 0)+1;
            //showing notification count
            ShortcutBadger.applyCount(context,count);
            editor.putInt("notification_count",settingRef.getInt("notification_count", 0)+1);
        } else {
            editor.putInt("notification_count",1);
            ShortcutBadger.applyCount(context,1);
        }
        editor.apply();
    }

    private void setNotificationType(Context context, Map<String, String> data) {
        // A message with a non-empty image_url gets the big-picture layout; a missing or empty one
        // falls back to text only.
        if(data.containsKey("image_url") && !Objects.equals(data.get("image_url"), ""))
            this.showNotificationWithImage(context, data);
        else
            this.showTextOnlyNotification(context, data);
    }

    private void showNotificationWithImage(Context context, Map<String, String> data) {
        String channelName = context.getString(R.string.default_channel_id);
        NotificationManager notificationManager =  this.getNotificationManager(context);
        // The same bitmap serves as both the collapsed large icon and the expanded picture, with
        // the message as its summary line.
        Bitmap imageUrl = StaticMethods.getBitmapFromUrl(data.get("image_url"));

        Builder builder = null;
        // Both branches build the same notification, so the result does not depend on the SDK
        // level; version-specific settings are applied inside getNotificationBuilder.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder = this.getNotificationBuilder(context, channelName, data);
            builder.setLargeIcon(imageUrl);
            BigPictureStyle s = new BigPictureStyle();
            s.bigPicture(imageUrl);
            s.setSummaryText(data.get("message"));
            builder.setStyle(s);
        } else {
            builder = this.getNotificationBuilder(context, channelName, data);
            builder.setLargeIcon(imageUrl);
            BigPictureStyle s = new BigPictureStyle();
            s.bigPicture(imageUrl);
            s.setSummaryText(data.get("message"));
            builder.setStyle(s);
        }
        // Casting the millisecond clock to int keeps only its low 32 bits. The id still differs
        // from call to call, so each message adds a new notification instead of replacing an
        // earlier one.
        notificationManager.notify ((int)System.currentTimeMillis(), builder.build());
    }

    private void showTextOnlyNotification(Context context, Map<String, String> data) {
        String channelName = context.getString(R.string.default_channel_id);
        NotificationManager notificationManager = this.getNotificationManager(context);

        Builder builder = null;
        // As in the image variant, both branches are identical.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder = this.getNotificationBuilder(context, channelName, data);
        } else {
            builder = this.getNotificationBuilder(context, channelName, data);
        }

        notificationManager.notify ((int)System.currentTimeMillis(), builder.build());
    }

    /**
     * purchase_report_status holds a JSON map from a key to a list of status codes. For the given
     * key, a matching status is removed from the list, or the whole key is dropped when the list
     * holds only one entry, and both preferences are rewritten after each removal. The map and
     * counter are then re-read, the preference is deleted once the map is empty, and the count and
     * JSON are handed to YourTodayFragment.
     */
    public void checkReportDeliveryStatus (Context context, String key, String value) {

        String data = SharedPreferenceMethods.getFromSharedPreference(context,"purchase_report_status");
        int count = SharedPreferenceMethods.getIntFromSharedPreference(context,"purchase_report_status_count");

        HashMap<String, ArrayList<String>> hashMap = new Gson()
                .fromJson(data, new HashMapStringListToken().getType());
        if (!data.equals("")) {
            for (Map.Entry<String, ArrayList<String>> entry : hashMap.entrySet()) {
                if (entry.getKey().equals(key)) {
                    ArrayList<String> value1 = entry.getValue();
                    for(int j=0;j<value1.size();j++) {
                        // When the value is "LI", one "PCOL" entry is removed if present,
                        // otherwise one "PPOL". For example, ["PCOL","PPOL"] at j=0 becomes
                        // ["PPOL"]; the size is now 1, so the loop stops at j=1. The list ["PCOL"]
                        // instead drops the key.
                        if(value.equals("LI") && (value1.contains("PCOL") || value1.contains("PPOL"))){
                            if (value1.size() == 1) {
                                hashMap.remove(entry.getKey());
                            } else {
                                if (value1.contains("PCOL"))
                                    value1.remove(value1.indexOf("PCOL"));
                                else if (value1.contains("PPOL"))
                                    value1.remove(value1.indexOf("PPOL"));
                            }
                            // count is the value read before the loop. However many entries one
                            // call removes, the stored count ends up exactly one higher than at
                            // the start.
                            SharedPreferenceMethods.setIntToSharedPreference(context,"purchase_report_status_count",
                                    count + 1);
                            SharedPreferenceMethods.setToSharedPreference(context,"purchase_report_status",
                                    new Gson().toJson(hashMap));
                        } else if(value1.get(j).equals(value)) {
                            if (value1.size() == 1)
                                hashMap.remove(entry.getKey());
                            else
                                value1.remove(j);

                            SharedPreferenceMethods.setIntToSharedPreference(context,"purchase_report_status_count",
                                    count + 1);
                            SharedPreferenceMethods.setToSharedPreference(context,"purchase_report_status",
                                    new Gson().toJson(hashMap));
                        }
                    }
                    // keys are unique; stop iterating since the map may have been modified
                    break;
                }
            }
        }

        // Re-read so the values reflect any writes above; when nothing matched, they are the
        // originals.
        data = SharedPreferenceMethods.getFromSharedPreference(context,"purchase_report_status");
        count = SharedPreferenceMethods.getIntFromSharedPreference(context,"purchase_report_status_count");
        // Gson serialises an empty map as "{}", which is what remains once the last key has been
        // removed.
        if (data.equals("{}")) {
            SharedPreferenceMethods.removeSharedPreference(context, "purchase_report_status");
        }

        // data is still "{}" here even if the preference was just removed, so the fragment sees an
        // empty map rather than an empty string.
        YourTodayFragment.showPurchaseReportStatus(count, data);
    }

    /**
     * Lazily creates a second NotificationUtility held by this object; repeated calls on the same
     * object return that same one.
     */
    public NotificationUtility getInstance(){
        if (notificationUtility == null){
            notificationUtility = new NotificationUtility();
        }
        return notificationUtility;
    }

    public Builder getNotificationBuilder(Context context, String channelId, Map<String, String> data) {
        Intent on_notification = null;
        // Only these six categories set a target intent. Categories "0", "4", "21", "22" and "6"
        // open LauncherActivity, and "0" also passes list_position. "3" opens
        // NotificationActionActivity. showNotificationData reaches this method only for "4", "0",
        // "21", "22" and "6".
        if (data.get("category_id").equals(NotificationUtility.REPORTS_NOTIFICATION)) {
            on_notification = new Intent(context, LauncherActivity.class);
            on_notification.putExtra("list_position", data.get("list_position"));
        } else if(data.get("category_id").equals(NotificationUtility.DAILY_PREDICTION_NOTIFICATION)) {
            on_notification = new Intent(context, LauncherActivity.class);
        } else if(data.get("category_id").equals(NotificationUtility.COMBO_NOTIFICATION)) {
            on_notification = new Intent(context, LauncherActivity.class);
        } else if(data.get("category_id").equals(NotificationUtility.TRANSIT_NOTIFICATION)) {
            on_notification = new Intent(context, LauncherActivity.class);
        } else if(data.get("category_id").equals(NotificationUtility.GENERAL_NOTIFICATION)) {
            on_notification = new Intent(context, LauncherActivity.class);
        } else if(data.get("category_id").equals(NotificationUtility.EXTERNAL_LINK_NOTIFICATION)) {
            on_notification = new Intent(context, NotificationActionActivity.class);
        }

        // category_id is always forwarded. info is forwarded only when present, and external_url
        // is copied under the extra name "intent".
        on_notification.putExtra("category_id", data.get("category_id"));
        if(data.containsKey("info"))
            on_notification.putExtra("info", data.get("info"));
        if (data.containsKey("external_url")) {
            on_notification.putExtra("intent", data.get("external_url"));
        }
        // CLEAR_TOP with SINGLE_TOP reuses the target activity if it is already running, closing
        // the activities above it and delivering the intent through onNewIntent. FLAG_ONE_SHOT
        // below lets the PendingIntent fire once; FLAG_IMMUTABLE stops the sender from altering
        // its intent.
        on_notification.setFlags (Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // The request code is the current time in milliseconds, so each notification gets its own
        // PendingIntent with its own extras, because extras are ignored when Android compares
        // PendingIntents.
        @SuppressLint("UnspecifiedImmutableFlag") PendingIntent pendingIntent = PendingIntent.getActivity (context, (int) System.currentTimeMillis(),
                on_notification, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
        NotificationManager notificationManager =  getNotificationManager(context);

        Builder notificationBuilder = null;
        // On O and later, a notification needs a registered channel. For an existing id,
        // createNotificationChannel keeps the channel's importance and the user's settings, so
        // calling it on every build leaves those unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationBuilder = new Builder(context, channelId);
            notificationBuilder.setSmallIcon(R.drawable.alvorio_app_tray_icon);
            notificationBuilder.setContentTitle(context.getResources().getString(R.string.app_name));
            notificationBuilder.setContentText(data.get("message"));
            notificationBuilder.setAutoCancel(true);
            notificationBuilder.setColor(ContextCompat.getColor(context, R.color.colorAccent));
            notificationBuilder.setSound(RingtoneManager.getDefaultUri (RingtoneManager.TYPE_NOTIFICATION));
            notificationBuilder.setContentIntent(pendingIntent);
            notificationBuilder.setChannelId(channelId);

            NotificationChannel mChannel = new NotificationChannel(channelId, context.getString(R.string.app_name), NotificationManager.IMPORTANCE_HIGH);
            mChannel.enableLights(true);
            mChannel.enableVibration(true);
            notificationBuilder.setChannelId(channelId);
            notificationManager.createNotificationChannel(mChannel);
        } else {
            notificationBuilder = new Builder(context, channelId);
            notificationBuilder.setSmallIcon(R.drawable.alvorio_app_tray_icon);
            notificationBuilder.setContentTitle(context.getResources().getString(R.string.app_name));
            notificationBuilder.setContentText(data.get("message"));
            notificationBuilder.setAutoCancel(true);
            notificationBuilder.setContentIntent(pendingIntent);
        }

        return notificationBuilder;
    }

    /**
     * The first lookup is cached. Later calls return it and ignore the context they are given.
     */
    public NotificationManager getNotificationManager(Context context) {
        if (notificationManager == null) {
            return notificationManager = (NotificationManager) context.getSystemService(
                    Context.NOTIFICATION_SERVICE);
        } else {
            return notificationManager;
        }
    }

    /**
     * Messages without category_id are ignored. Purchase-history messages post no notification,
     * only counters. The five promotional categories are logged and then shown. Every remaining
     * category only raises the badge count.
     */
    public void showNotificationData(Context context, Map<String, String> data)
            throws JSONException {

        if (data.containsKey("category_id")) {
            if(data.get("category_id").equals(PURCHASE_HISTORY_NOTIFICATION)) {
                firebaseTracker.track(context, FirebaseTracker.MCA_NOTIFICATION, new String[]{"app", "show", "", "purchase"});

                SharedPreferences settingRef = context.getSharedPreferences(
                        "AppSettings", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = settingRef.edit ();
                // Same badge update as setNotificationCount, plus purchase_push_count, all
                // committed by one apply(). For example, stored values 2 and 5 become 3 and 6.
                if (settingRef.contains("notification_count")) {
                    int count = settingRef.getInt("notification_count", 0) + 1;
                    //showing notification count
                    ShortcutBadger.applyCount(context, count);
                    editor.putInt("notification_count", settingRef.getInt("notification_count", 0) + 1);
                } else {
                    editor.putInt("notification_count", 1);
                    ShortcutBadger.applyCount(context, 1);
                }

                if (settingRef.contains("purchase_push_count")) {
                    editor.putInt("purchase_push_count",
                            settingRef.getInt("purchase_push_count", 0) + 1);
                } else {
                    editor.putInt("purchase_push_count", 1);
                }

                editor.apply();
            } else if(data.get("category_id").equals(DAILY_PREDICTION_NOTIFICATION)) {
                this.firebaseTracker.track(context, FirebaseTracker.MCA_NOTIFICATION, new String[]{"app", "show", "", "daily_notification"});
                this.setNotificationType(context, data);
            } else if(data.get("category_id").equals(REPORTS_NOTIFICATION)) {
                firebaseTracker.track(context, FirebaseTracker.MCA_NOTIFICATION, new String[]{"fcm", "show", "", "promotion"});
                this.setNotificationType(context, data);
            } else if(data.get("category_id").equals(COMBO_NOTIFICATION)) {
                firebaseTracker.track(context, FirebaseTracker.MCA_NOTIFICATION, new String[]{"fcm", "show", "", "combopromotion"});
                this.setNotificationType(context, data);
            } else if(data.get("category_id").equals(TRANSIT_NOTIFICATION)) {
                firebaseTracker.track(context, FirebaseTracker.MCA_NOTIFICATION, new String[]{"fcm", "show", "", "transitpromotion"});
                this.setNotificationType(context, data);
            } else if(data.get("category_id").equals(GENERAL_NOTIFICATION)) {
                firebaseTracker.track(context, FirebaseTracker.MCA_NOTIFICATION, new String[]{"fcm", "show", "", "general"});
                this.setNotificationType(context, data);
            } else {
                // No notification is posted for these categories; only the badge count rises.
                this.setNotificationCount(context);
            }
        }
    }

    /**
     * Posts a purchase notification that opens YourOrdersActivity on channel "1002", with the full
     * message shown in expanded form.
     */
    public void showPurchaseNotification(Context context, String title, String message) {
        Intent on_notification = new Intent (context, YourOrdersActivity.class);
        NotificationManager notificationManager =  this.getNotificationManager(context);
        on_notification.setFlags (Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        on_notification.setFlags (Intent.FLAG_ACTIVITY_NEW_TASK);

        Builder notificationBuilder = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelId = "1002";
            // Request code 0 with the same target makes every purchase notification resolve to a
            // matching PendingIntent, unlike getNotificationBuilder, which varies the code by
            // time.
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 0,
                    on_notification, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
            notificationBuilder = new Builder(context, channelId);
            notificationBuilder.setSmallIcon(R.drawable.alvorio_app_tray_icon);
            notificationBuilder.setContentTitle(title);
            notificationBuilder.setContentText(message);
            // BigTextStyle lets a long message expand past the single collapsed line.
            BigTextStyle bigTextStyle = new BigTextStyle();
            bigTextStyle.bigText(message);
            notificationBuilder.setStyle(bigTextStyle);
            notificationBuilder.setAutoCancel(true);
            notificationBuilder.setColor(ContextCompat.getColor(context, R.color.colorAccent));
            notificationBuilder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
            notificationBuilder.setContentIntent(pendingIntent);
            notificationBuilder.setChannelId(channelId);

            // The channel is named after the app and uses high importance, lights and vibration,
            // the same settings getNotificationBuilder gives its channels.
            NotificationChannel mChannel = new NotificationChannel(channelId, context.getString(R.string.app_name), NotificationManager.IMPORTANCE_HIGH);
            mChannel.enableLights(true);
            mChannel.enableVibration(true);
            notificationBuilder.setChannelId(channelId);
            notificationManager.createNotificationChannel(mChannel);
        } else {
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 0,
                    on_notification, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
            String channelId = "1002";
            notificationBuilder = new Builder(context, channelId);
            notificationBuilder.setSmallIcon(R.drawable.alvorio_app_tray_icon);
            notificationBuilder.setContentTitle(title);
            notificationBuilder.setContentText(message);
            BigTextStyle bigTextStyle = new BigTextStyle();
            bigTextStyle.bigText(message);
            notificationBuilder.setStyle(bigTextStyle);
            notificationBuilder.setAutoCancel(true);
            notificationBuilder.setContentIntent(pendingIntent);
        }

        // The time-based id keeps each purchase notification separate instead of replacing an
        // earlier one.
        notificationManager.notify ((int) System.currentTimeMillis (), notificationBuilder.build());
    }
}
