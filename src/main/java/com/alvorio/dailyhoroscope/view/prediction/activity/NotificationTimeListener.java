/*
 * Handles a change of the checked notification-time radio button. It saves the matching time key
 * through StaticMethods, then asks SettingsActivity to refresh its time selector, then logs the
 * choice to the activity's Firebase tracker. The view id picks both the stored key and the value
 * sent to tracking.
 */
package com.alvorio.dailyhoroscope.view.prediction.activity;

import android.widget.RadioGroup;

import com.alvorio.dailyhoroscope.presenter.StaticMethods;
import com.alvorio.dailyhoroscope.view.helper.FirebaseTracker;
import com.alvorio.horoscope.bengali.R;

public final class NotificationTimeListener implements RadioGroup.OnCheckedChangeListener {
    public final SettingsActivity activity;

    public NotificationTimeListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int id) {
        // Stays empty when the checked id matches none of the five cases; the refresh and tracking
        // still run, then with nothing saved and an empty value.
        String str = "";
        switch (id) {
            case R.id.time5am:
                StaticMethods.saveNotificationAlarmTime(radioGroup.getContext(), "time5am");
                str = "5";
                break;
            case R.id.time5min:
                StaticMethods.saveNotificationAlarmTime(radioGroup.getContext(), "time5min");
                str = "0.08";
                break;
            case R.id.time6am:
                StaticMethods.saveNotificationAlarmTime(radioGroup.getContext(), "time6am");
                str = "6";
                break;
            case R.id.time7am:
                StaticMethods.saveNotificationAlarmTime(radioGroup.getContext(), "time7am");
                str = "7";
                break;
            case R.id.time8am:
                StaticMethods.saveNotificationAlarmTime(radioGroup.getContext(), "time8am");
                str = "8";
                break;
        }
        // Runs after the save in the switch, so the refresh follows the newly stored time.
        SettingsActivity.updateTimeSelector(this.activity, false);
        // The chosen value is the fifth element of the event array, for example "7" when time7am
        // is checked.
        this.activity.firebaseTracker.track(radioGroup.getContext(), FirebaseTracker.MCA_SET, new String[]{"notification_time", "scr_settings", "none", "set", str});
    }
}
