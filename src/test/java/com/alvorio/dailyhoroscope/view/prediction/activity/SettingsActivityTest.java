/*
 * Taps the settings screen's controls, runs it through destroy, and checks both the stored
 * preferences and a new screen built on them; also checks the phone number length rule and the
 * About screen. FirebaseApp is started before each test because the screens reach it and
 * Robolectric does not run the provider that would start it.
 */
package com.alvorio.dailyhoroscope.view.prediction.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alvorio.dailyhoroscope.data.preference.SharedPreferenceMethods;
import com.alvorio.dailyhoroscope.model.UserVarients;
import com.alvorio.horoscope.bengali.R;

import com.google.firebase.FirebaseApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Settings: what is tapped is saved and shown again on return; About shows the version. */
@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
    @Before
    public void startFirebase() {
        // What the Application does first (Robolectric runs no FirebaseInitProvider).
        if (FirebaseApp.getApps(RuntimeEnvironment.getApplication()).isEmpty()) {
            FirebaseApp.initializeApp(RuntimeEnvironment.getApplication());
        }
    }

    @Test
    public void settingsAreSavedAndShownAgain() {
        ActivityController<SettingsActivity> controller = Robolectric.buildActivity(SettingsActivity.class).setup();
        SettingsActivity settings = controller.get();
        // Notifications start enabled, so this tap turns them off, and the tap on numerology turns
        // that option off too.
        settings.notificationSwitch.performClick();
        ((RadioButton) settings.findViewById(R.id.time7am)).performClick();
        ((CompoundButton) settings.findViewById(R.id.numerology)).performClick();
        settings.whatsappSwitch.performClick();
        settings.whatsappConsentCheck.setChecked(true);
        settings.phoneNumberInput.setText("9876543210");
        settings.findViewById(R.id.phone_save).performClick();
        // The screen is run through pause, stop and destroy before anything stored is read, so
        // values saved at any of those steps are counted.
        controller.pause().stop().destroy();

        assertFalse(UserVarients.isNotificationsEnabled(settings));
        assertEquals("time7am", SharedPreferenceMethods.getFromSharedPreference(settings, "notificationAlarmTime"));
        SettingsActivity again = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertFalse(again.notificationSwitch.isChecked());
        // With notifications off, the chosen time stays checked but its button is disabled.
        assertFalse(again.findViewById(R.id.time7am).isEnabled());
        assertTrue(((RadioButton) again.findViewById(R.id.time7am)).isChecked());
        assertFalse(((CompoundButton) again.findViewById(R.id.numerology)).isChecked());
        assertEquals("9876543210", again.phoneNumberInput.getText().toString());
        assertTrue(again.whatsappConsentCheck.isChecked());
    }

    @Test
    public void aShortPhoneNumberIsRefused() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // Turning the WhatsApp switch on enables the phone field.
        settings.whatsappSwitch.performClick();
        assertTrue(settings.phoneNumberInput.isEnabled());
        settings.phoneNumberInput.setText("12345");
        settings.findViewById(R.id.phone_save).performClick();
        // A five-digit number is refused: nothing is stored under phoneNumber, and the WhatsApp
        // switch is turned back off.
        assertEquals("", SharedPreferenceMethods.getFromSharedPreference(settings, "phoneNumber"));
        assertFalse(settings.whatsappSwitch.isChecked());
    }

    @Test
    public void aboutShowsTheVersion() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        TextView version = about.findViewById(R.id.about_version);
        assertEquals("Version 2.0.4.5-Ben", version.getText().toString()); // the manifest's versionName
        about.findViewById(R.id.about_close).performClick();
        // The close button has to finish the About screen.
        assertTrue(about.isFinishing());
    }
}
