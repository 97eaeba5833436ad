/*
 * Handles the notifications switch on the settings screen. It saves the new on/off choice, records
 * it as an analytics user property and as a tracked event, and then enables or disables the
 * notification time controls to match.
 */
package com.alvorio.dailyhoroscope.view.prediction.activity;

import android.view.View;

import com.alvorio.dailyhoroscope.model.UserVarients;
import com.alvorio.dailyhoroscope.view.helper.FirebaseTracker;

public final class NotificationToggleListener implements View.OnClickListener {
    public final SettingsActivity activity;

    public NotificationToggleListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The preference is written first, so that isNotificationsActive on the next line reads
        // the new state for the user property.
        UserVarients.setEnableNotifications(v.getContext(), activity.notificationSwitch.isChecked());
        activity.firebaseAnalytics.setUserProperty("notification_status",
                UserVarients.isNotificationsActive(activity) ? "ON" : "OFF");
        // The last element is "set" when the switch is on and "unset" when it is off.
        String[] event = new String[]{"notification_all", "scr_settings", "none",
                activity.notificationSwitch.isChecked() ? "set":"unset"};
        activity.firebaseTracker.track(v.getContext(), FirebaseTracker.MCA_SET, event);
        // Switching off also logs an "unset" event for notification_time, disables the time
        // setting, and calls updateTimeSelector with true. Switching on passes false and logs no
        // time event.
        if (!activity.notificationSwitch.isChecked()) {

            String[] blall = new String[]{"notification_time", "scr_settings", "none",
                    "unset"};
            activity.firebaseTracker.track(v.getContext(), FirebaseTracker.MCA_SET, blall);

            activity.setNotificationTimeEnabled(false);
            SettingsActivity.updateTimeSelector(activity, true);
        } else {
            activity.setNotificationTimeEnabled(true);
            SettingsActivity.updateTimeSelector(activity, false);
        }
    }
}
