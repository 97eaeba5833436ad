/*
 * Logs the notification click with FirebaseTracker, then tries to view the "intent" link. A null
 * or empty link is sent into the same catch as a missing handler, so both end on LauncherActivity.
 */
package com.alvorio.dailyhoroscope.view.prediction.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.alvorio.dailyhoroscope.phaseII.views.activity.LauncherActivity;
import com.alvorio.dailyhoroscope.view.helper.FirebaseTracker;

/**
 * Opened by an external-link notification: hands its link (the "intent" extra) to the browser,
 * or opens the launcher when there is none or nothing can open it, and closes.
 */
public class NotificationActionActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new FirebaseTracker().track(this, FirebaseTracker.MCA_NOTIFICATION, "fcm", "click", "", "external_link");
        String link = getIntent().getStringExtra("intent");
        try {
            // Throwing here reuses the launcher fallback for a link that is absent.
            if (link == null || link.isEmpty()) throw new ActivityNotFoundException();
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(this, LauncherActivity.class));
        }
        // Reached on both paths and no layout is ever set, so the screen never stays open.
        finish();
    }
}
