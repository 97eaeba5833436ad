/*
 * Mounts ProfileListAdapter in a plain activity with two profiles held only in memory. The test
 * taps the second card and then its sync button. The card tap is checked through
 * StaticMethods.getDefaultUser. The sync is checked by the toast that appears after the
 * confirmation dialog's positive button is pressed and StandIn.server has answered.
 */
package com.alvorio.dailyhoroscope.profiles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alvorio.dailyhoroscope.StandIn;
import com.alvorio.dailyhoroscope.model.UserVarients;
import com.alvorio.dailyhoroscope.presenter.StaticMethods;
import com.alvorio.dailyhoroscope.view.prediction.adapter.ProfileListAdapter;
import com.alvorio.horoscope.bengali.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The profile cards of the profile list (ProfileListAdapter): default profile and sync. */
@RunWith(RobolectricTestRunner.class)
public class ProfileListTest {

    /**
     * Builds an unsaved profile whose place JSON holds only a name, date and time; the id is what
     * the default-user check compares.
     */
    private static UserVarients user(long id, String name) {
        UserVarients user = new UserVarients();
        user.setUserId(id);
        user.setUserName(name);
        user.setUserPlaceJson("{\"name\":\"" + name + "\",\"dob\":\"01/01/1990\",\"tob\":\"06:00\"}");
        return user;
    }

    @Test
    public void aTappedCardBecomesTheDefaultAndASyncIsSent() throws Exception {
        StandIn.server();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<UserVarients> profiles = new ArrayList<>();
        profiles.add(user(1, "Asha"));
        profiles.add(user(2, "Ravi"));
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(new ProfileListAdapter(activity, profiles));
        activity.setContentView(list);
        // Measuring and laying out the RecyclerView makes it create the card views; without this,
        // getChildAt would return null.
        list.measure(1000, 1000);
        list.layout(0, 0, 1000, 1000);

        // Child 1 is Ravi's card, with id 2, so the default user must switch from none to 2.
        list.getChildAt(1).performClick();
        assertEquals(2, StaticMethods.getDefaultUser(activity).getUserId());

        list.getChildAt(1).findViewById(R.id.profile_sync).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The sync asks for confirmation first, and only the positive button sends it.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        String synced = activity.getString(R.string.profile_synced);
        // The toast is awaited because it is shown only after the sync answer arrives.
        assertTrue(StandIn.await(() -> synced.equals(ShadowToast.getTextOfLatestToast())));
    }
}
