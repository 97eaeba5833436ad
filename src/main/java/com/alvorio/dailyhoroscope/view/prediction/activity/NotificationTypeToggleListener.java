/*
 * Handles a toggle of one of the notification-type switches. The switch's view id selects a
 * preference key, and the key's status is stored as "true" or "false" according to the new checked
 * state. Each toggle is then logged to the activity's Firebase tracker as set or unset.
 */
package com.alvorio.dailyhoroscope.view.prediction.activity;

import android.widget.CompoundButton;

import com.alvorio.dailyhoroscope.presenter.StaticMethods;
import com.alvorio.dailyhoroscope.view.helper.FirebaseTracker;
import com.alvorio.horoscope.bengali.R;

public final class NotificationTypeToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final SettingsActivity activity;

    public NotificationTypeToggleListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        // str holds the key and str2 the stored value; str2 starts as "true" and each case flips
        // it to "false" when the switch was turned off.
        String str = "";
        String str2 = "true";
        // Each case pairs one view id with one key, for example R.id.panchange with "panchanga";
        // the keys do not always match the id names.
        switch (compoundButton.getId()) {
            case R.id.manthra:
                str = "mantra";
                if (!z) str2 = "false";
                StaticMethods.setNotificationStatus(compoundButton.getContext(), str, str2);
                break;
            case R.id.moonsign_prediction:
                str = "moon_sign_prediction";
                if (!z) str2 = "false";
                StaticMethods.setNotificationStatus(compoundButton.getContext(), str, str2);
                break;
            case R.id.muhurtha:
                str = "muhurtha";
                if (!z) str2 = "false";
                StaticMethods.setNotificationStatus(compoundButton.getContext(), str, str2);
                break;
            case R.id.numerology:
                str = "numerology";
                if (!z) str2 = "false";
                StaticMethods.setNotificationStatus(compoundButton.getContext(), str, str2);
                break;
            case R.id.panchange:
                str = "panchanga";
                if (!z) str2 = "false";
                StaticMethods.setNotificationStatus(compoundButton.getContext(), str, str2);
                break;
            case R.id.sookshma_prediction:
                str = "sookshma_predictions";
                if (!z) str2 = "false";
                StaticMethods.setNotificationStatus(compoundButton.getContext(), str, str2);
                break;
            case R.id.sunsign_prediction:
                str = "sun_sign_prediction";
                if (!z) {
                    str2 = "false";
                }
                StaticMethods.setNotificationStatus(compoundButton.getContext(), str, str2);
                break;
        }
        // An unmatched id still reaches here: nothing is saved, but the event is logged with an
        // empty key.
        String str3 = z ? "set" : "unset";
        // This array has four elements, with the key third and set or unset last.
        this.activity.firebaseTracker.track(compoundButton.getContext(), FirebaseTracker.MCA_SET, new String[]{"notification", "scr_settings", str, str3});
    }
}
