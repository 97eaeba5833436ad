/*
 * Feeds push-style data maps to NotificationUtility and inspects what reaches the
 * NotificationManager shadow and the AppSettings shared preferences. A report or offer category is
 * posted with a tap that opens LauncherActivity carrying the push extras. A purchase message is
 * posted to open YourOrdersActivity. Purchase-history and unknown categories post nothing and only
 * raise counters. The clock is moved between posts because a notification posted with the same id
 * in the same millisecond would replace the earlier one.
 */
package com.alvorio.dailyhoroscope.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.alvorio.dailyhoroscope.phaseII.views.activity.YourOrdersActivity;
import com.alvorio.dailyhoroscope.service.NotificationUtility;
import com.alvorio.dailyhoroscope.phaseII.views.activity.LauncherActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The app's own notifications: posted with the screen their tap opens, or only counted on the badge. */
@RunWith(RobolectricTestRunner.class)
public class LocalNotificationTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

    /**
     * Builds the minimum payload, a category_id and a message; callers add keys such as
     * list_position.
     */
    private static Map<String, String> push(String category, String message) {
        Map<String, String> data = new HashMap<>();
        data.put("category_id", category);
        data.put("message", message);
        return data;
    }

    /**
     * Returns the Intent that the notification's PendingIntent was created with, which is what a
     * tap would launch.
     */
    private Intent tapOf(Notification notification) {
        return shadowOf(notification.contentIntent).getSavedIntent();
    }

    @Test
    public void notificationsArePostedWithTheScreenTheirTapOpens() throws Exception {
        Map<String, String> offer = push(NotificationUtility.REPORTS_NOTIFICATION, "A new offer");
        offer.put("list_position", "2");
        new NotificationUtility().showNotificationData(context, offer);
        ShadowSystemClock.advanceBy(Duration.ofMillis(5)); // each notification's id is the time it is posted
        new NotificationUtility().showPurchaseNotification(context, "Report ready", "Your Career Report is ready");

        List<Notification> posted = shadowOf(manager).getAllNotifications();
        // Exactly two notifications are posted, one for the offer and one for the purchase.
        assertEquals(2, posted.size());
        // Notifications are told apart by their text or title, because the order of
        // getAllNotifications is not relied on.
        Notification link = posted.stream().filter(n -> "A new offer".contentEquals(n.extras.getCharSequence(Notification.EXTRA_TEXT))).findFirst().get();
        assertEquals(LauncherActivity.class.getName(), tapOf(link).getComponent().getClassName());
        assertEquals("2", tapOf(link).getStringExtra("list_position"));
        assertEquals("0", tapOf(link).getStringExtra("category_id"));
        Notification purchase = posted.stream().filter(n -> "Report ready".contentEquals(n.extras.getCharSequence(Notification.EXTRA_TITLE))).findFirst().get();
        assertEquals(YourOrdersActivity.class.getName(), tapOf(purchase).getComponent().getClassName());
        // FLAG_AUTO_CANCEL makes a tap on the purchase notification also remove it.
        assertTrue((purchase.flags & Notification.FLAG_AUTO_CANCEL) != 0);

        // A second offer for the same screen opens with its own extras.
        offer.put("message", "Another offer");
        offer.put("list_position", "3");
        ShadowSystemClock.advanceBy(Duration.ofMillis(5));
        new NotificationUtility().showNotificationData(context, offer);
        Notification second = shadowOf(manager).getAllNotifications().stream().filter(n -> "Another offer".contentEquals(n.extras.getCharSequence(Notification.EXTRA_TEXT))).findFirst().get();
        // The second tap carries list_position 3, not the first offer's 2, so each notification
        // keeps its own extras.
        assertEquals("3", tapOf(second).getStringExtra("list_position"));
    }

    @Test
    public void purchaseAndUnknownCategoriesOnlyCountOnTheBadge() throws Exception {
        new NotificationUtility().showNotificationData(context, push(NotificationUtility.PURCHASE_HISTORY_NOTIFICATION, "Paid"));
        new NotificationUtility().showNotificationData(context, push("99", "Unknown"));
        new NotificationUtility().showNotificationData(context, new HashMap<>()); // no category: nothing
        // None of the three calls posts anything.
        assertEquals(0, shadowOf(manager).getAllNotifications().size());
        // notification_count is 2 for the two pushes that had a category; the empty map adds
        // nothing.
        assertEquals(2, context.getSharedPreferences("AppSettings", Context.MODE_PRIVATE).getInt("notification_count", 0));
        // purchase_push_count rises only for the purchase-history push, so here it is 1.
        assertEquals(1, context.getSharedPreferences("AppSettings", Context.MODE_PRIVATE).getInt("purchase_push_count", 0));
    }
}
