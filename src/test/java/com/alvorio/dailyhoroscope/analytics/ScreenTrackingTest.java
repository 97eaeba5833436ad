/*
 * Checks that opening YourOrdersActivity under Robolectric and then pausing it records a "Screen
 * View Action" event whose values name the screen and the app. The test puts its own u instance in
 * g0.c before the activity starts, then reads that instance's events and eventValues. The @After
 * method sets g0.c back to null so no later test sees it.
 */
package com.alvorio.dailyhoroscope.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import com.alvorio.dailyhoroscope.phaseII.views.activity.YourOrdersActivity;
import com.moengage.core.internal.g0;
import com.moengage.core.internal.model.u;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

/** A screen's visit, tracked when the user leaves it, reaches MoEngage with its name and values. */
@RunWith(RobolectricTestRunner.class)
public class ScreenTrackingTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @After
    public void noSdk() {
        g0.c = null;
    }

    @Test
    public void leavingYourOrdersTracksItsScreenView() throws Exception {
        u moengage = new u();
        g0.c = moengage;
        Robolectric.buildActivity(YourOrdersActivity.class, new Intent(context, YourOrdersActivity.class)).setup().pause();
        // The check polls through StandIn.await and reads the events list only while holding the
        // list's own lock.
        assertTrue(com.alvorio.dailyhoroscope.StandIn.await(() -> {
            synchronized (moengage.events) {
                return moengage.events.contains("Screen View Action");
            }
        }));
        // The values are read from eventValues at the same index that the event's name has in
        // events.
        Map<String, Object> values = moengage.eventValues.get(moengage.events.indexOf("Screen View Action"));
        assertEquals("Your Orders", values.get("Screen Name"));
        // The expected application name is the app_name_english string resource, not a literal.
        assertEquals(context.getString(com.alvorio.horoscope.bengali.R.string.app_name_english), values.get("Application Name"));
    }
}
