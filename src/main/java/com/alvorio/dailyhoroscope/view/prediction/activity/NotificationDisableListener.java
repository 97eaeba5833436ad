/*
 * Completion callback for a Task<Void> that, only when the task succeeded, stores "false" as the
 * notification status for its language through StaticMethods.
 */
package com.alvorio.dailyhoroscope.view.prediction.activity;

import com.alvorio.dailyhoroscope.presenter.StaticMethods;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class NotificationDisableListener implements OnCompleteListener<Void> {
    public final SettingsActivity activity;
    public final String language;

    public NotificationDisableListener(SettingsActivity activity, String language) {
        this.activity = activity;
        this.language = language;
    }

    @Override
    public final void onComplete(Task<Void> task) {
        if (task.isSuccessful()) {
            // The language is appended to a fixed prefix, so each language keeps its own status
            // entry; a failed task leaves the stored value unchanged.
            StaticMethods.setNotificationStatus(activity, "fcm_notif_status_" + language, "false");
        }
    }
}
