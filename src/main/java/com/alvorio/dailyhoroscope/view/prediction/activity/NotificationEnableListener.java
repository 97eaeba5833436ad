/*
 * Completion callback for a Task<Void> that, only on success, marks its language's notification
 * status "true" and records that language as the default.
 */
package com.alvorio.dailyhoroscope.view.prediction.activity;

import com.alvorio.dailyhoroscope.presenter.StaticMethods;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

 public final class NotificationEnableListener implements OnCompleteListener<Void> {
    public final SettingsActivity activity;
     public final String language;

    public NotificationEnableListener(SettingsActivity activity, String language) {
        this.activity = activity;
        this.language = language;
    }

    @Override
    public final void onComplete(Task<Void> task) {
        if (task.isSuccessful()) {
            StaticMethods.setNotificationStatus(activity, "fcm_notif_status_" + language, "true");
            // This second write stores the language itself under the "default" key, so the last
            // language whose task succeeded is the one recorded there.
            StaticMethods.setNotificationStatus(activity, "default", language);

        }
    }
}
