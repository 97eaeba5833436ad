/*
 * onCreate first shows the saved settings and then attaches the listeners that save changes. The
 * notification time and type controls are kept as parallel arrays: a view id and its saved name
 * share an index. onPause subscribes to or unsubscribes from the Messaging topic named by the
 * language code, following the saved notification switch.
 */
package com.alvorio.dailyhoroscope.view.prediction.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.widget.SwitchCompat;

import com.alvorio.dailyhoroscope.data.preference.SharedPreferenceMethods;
import com.alvorio.dailyhoroscope.model.UserVarients;
import com.alvorio.dailyhoroscope.presenter.StaticMethods;
import com.alvorio.dailyhoroscope.view.helper.FirebaseTracker;
import com.alvorio.horoscope.bengali.R;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.FirebaseMessaging;

/**
 * Settings: daily notifications on or off, their time and types, and WhatsApp updates with a
 * phone number. The listeners save each change at once; the screen shows what is saved.
 */
public class SettingsActivity extends BaseActivity {
    /**
     * TIME_IDS[i] is saved as TIME_NAMES[i], e.g. R.id.time6am as "time6am"; a new choice needs
     * both arrays at the same index.
     */
    private static final int[] TIME_IDS = {R.id.time5am, R.id.time5min, R.id.time6am, R.id.time7am, R.id.time8am};
    private static final String[] TIME_NAMES = {"time5am", "time5min", "time6am", "time7am", "time8am"};
    /**
     * Paired by index with TYPE_KEYS, e.g. R.id.panchange with "panchanga".
     */
    private static final int[] TYPE_IDS = {R.id.manthra, R.id.moonsign_prediction, R.id.muhurtha, R.id.numerology,
            R.id.panchange, R.id.sookshma_prediction, R.id.sunsign_prediction};
    private static final String[] TYPE_KEYS = {"mantra", "moon_sign_prediction", "muhurtha", "numerology", "panchanga",
            "sookshma_predictions", "sun_sign_prediction"};

    public final FirebaseTracker firebaseTracker = new FirebaseTracker();
    public FirebaseAnalytics firebaseAnalytics;
    public View rootLayout;
    public SwitchCompat notificationSwitch;
    public SwitchCompat whatsappSwitch;
    public CheckBox whatsappConsentCheck;
    public EditText phoneNumberInput;
    /**
     * Private, yet the static updateTimeSelector reaches it through the passed instance.
     */
    private RadioGroup timeGroup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        rootLayout = findViewById(R.id.settings_root);
        notificationSwitch = findViewById(R.id.notification_switch);
        whatsappSwitch = findViewById(R.id.whatsapp_switch);
        whatsappConsentCheck = findViewById(R.id.whatsappcheckbox);
        phoneNumberInput = findViewById(R.id.phone);
        timeGroup = findViewById(R.id.time_group);
        ((ImageView) findViewById(R.id.settings_close)).setOnClickListener(new SettingsCloseListener(this));

        // What is saved is shown before the listeners are set, so showing it saves nothing.
        boolean enabled = UserVarients.isNotificationsEnabled(this);
        notificationSwitch.setChecked(enabled);
        // No saved time, or an unknown name, leaves no choice checked.
        String time = SharedPreferenceMethods.getFromSharedPreference(this, "notificationAlarmTime");
        for (int i = 0; i < TIME_IDS.length; i++) {
            if (TIME_NAMES[i].equals(time)) timeGroup.check(TIME_IDS[i]);
        }
        // Enabled only while on, and dimmed while off.
        setNotificationTimeEnabled(enabled);
        updateTimeSelector(this, !enabled);
        NotificationTypeToggleListener typeListener = new NotificationTypeToggleListener(this);
        for (int i = 0; i < TYPE_IDS.length; i++) {
            SwitchCompat type = findViewById(TYPE_IDS[i]);
            // A type counts as on unless stored exactly as "false", so unset keys start checked.
            type.setChecked(!"false".equals(SharedPreferenceMethods.getFromSharedPreference(this, TYPE_KEYS[i])));
            // One listener serves every type switch, so it must tell them apart by the view it is
            // given.
            type.setOnCheckedChangeListener(typeListener);
        }
        String phone = SharedPreferenceMethods.getFromSharedPreference(this, "phoneNumber");
        phoneNumberInput.setText(phone);
        whatsappConsentCheck.setChecked(SharedPreferenceMethods.getBoolean(this, "is_whatsapp_permission_enabled"));
        // The number field always starts disabled.
        phoneNumberInput.setEnabled(false);

        // Click listeners react only to taps, not to the setChecked calls above.
        notificationSwitch.setOnClickListener(new NotificationToggleListener(this));
        timeGroup.setOnCheckedChangeListener(new NotificationTimeListener(this));
        whatsappSwitch.setOnClickListener(new WhatsappToggleListener(this));
        ((Button) findViewById(R.id.phone_save)).setOnClickListener(new PhoneNumberSaveListener(this));
    }

    /** The time choices can be changed only while notifications are on. */
    public void setNotificationTimeEnabled(boolean enabled) {
        for (int id : TIME_IDS) {
            findViewById(id).setEnabled(enabled);
        }
    }

    /** Greys the time choices out while notifications are off, and marks the saved time. */
    public static void updateTimeSelector(SettingsActivity activity, boolean off) {
        // Off gives 50% opacity; on gives full.
        activity.timeGroup.setAlpha(off ? 0.5f : 1f);
        // The bold choice follows the saved value, not the checked radio, so it changes only when
        // this runs after a save.
        String time = SharedPreferenceMethods.getFromSharedPreference(activity, "notificationAlarmTime");
        for (int i = 0; i < TIME_IDS.length; i++) {
            ((RadioButton) activity.findViewById(TIME_IDS[i])).setTypeface(null,
                    TIME_NAMES[i].equals(time) ? android.graphics.Typeface.BOLD : android.graphics.Typeface.NORMAL);
        }
    }

    /**
     * Leaving the screen brings the language's Messaging topic in line with the notification
     * switch; the listeners record the topic's state once Messaging confirms it.
     */
    @Override
    protected void onPause() {
        super.onPause();
        // The topic name is the app's language code.
        String language = StaticMethods.getLanguageCode(this);
        // Reads the saved setting at pause time, not the switch's current state.
        if (UserVarients.isNotificationsEnabled(this)) {
            Task<Void> task = FirebaseMessaging.getInstance().subscribeToTopic(language);
            // The listener records the subscription once Messaging reports completion.
            task.addOnCompleteListener(new NotificationEnableListener(this, language));
        } else {
            Task<Void> task = FirebaseMessaging.getInstance().unsubscribeFromTopic(language);
            // Likewise for leaving the topic.
            task.addOnCompleteListener(new NotificationDisableListener(this, language));
        }
    }
}
