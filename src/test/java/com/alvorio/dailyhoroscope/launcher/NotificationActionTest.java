/*
 * Opens NotificationActionActivity with category_id 3, with or without an "intent" link extra. It
 * checks that the activity starts a VIEW intent for the link, or the launcher when there is none,
 * and finishes in both cases.
 */
package com.alvorio.dailyhoroscope.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.alvorio.dailyhoroscope.phaseII.views.activity.LauncherActivity;
import com.alvorio.dailyhoroscope.view.prediction.activity.NotificationActionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** An external-link notification's action hands its link to Android, or falls back to the launcher. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class NotificationActionTest {

    private NotificationActionActivity open(String link) {
        Intent intent = new Intent().putExtra("category_id", "3");
        // A null link leaves the extra absent, which is the fallback case.
        if (link != null) intent.putExtra("intent", link);
        return Robolectric.buildActivity(NotificationActionActivity.class, intent).setup().get();
    }

    @Test
    public void linkIsOpened() {
        NotificationActionActivity activity = open("https://example.org/offer");
        // The VIEW intent's data string must be exactly the link that was passed in.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("https://example.org/offer", started.getDataString());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void missingLinkOpensLauncher() {
        NotificationActionActivity activity = open(null);
        assertEquals(LauncherActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
