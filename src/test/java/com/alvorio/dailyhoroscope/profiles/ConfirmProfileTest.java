/*
 * Drives ConfirmProfileActivity under Robolectric against a profile inserted straight into the app
 * database. The tests check three things: that the stored profile and its report languages are
 * shown, that a name edit confirmed through the save dialog reaches the database, and that a name
 * containing digits is refused. The open helper starts StandIn.server before anything else,
 * inserts the user and launches the screen with that row's id, so each test starts from the same
 * stored profile.
 */
package com.alvorio.dailyhoroscope.profiles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.alvorio.dailyhoroscope.StandIn;
import com.alvorio.dailyhoroscope.data.database.HoroscopeDatabaseHelper;
import com.alvorio.dailyhoroscope.model.UserVarients;
import com.alvorio.dailyhoroscope.view.prediction.activity.ConfirmProfileActivity;
import com.alvorio.horoscope.bengali.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Confirming the profile and report language before a purchase (ConfirmProfileActivity). */
@RunWith(RobolectricTestRunner.class)
public class ConfirmProfileTest {

    /**
     * Returns the activity only once its language spinner has entries, so no test reads the
     * language list before it has loaded.
     */
    private ConfirmProfileActivity open() throws Exception {
        StandIn.server();
        UserVarients user = new UserVarients();
        user.setUserName("Asha");
        user.setUserDob("12/05/1990");
        user.setUserTob("10:30");
        user.setUserPob("Kolkata");
        user.setUserPlaceJson("{\"name\":\"Asha\",\"dob\":\"12/05/1990\",\"tob\":\"10:30\",\"time_zone\":\"5.5\"}");
        // insertUser returns the new row id, which goes into the intent as a string extra, so the
        // screen loads exactly this stored user.
        long id = HoroscopeDatabaseHelper.getInstance(RuntimeEnvironment.getApplication()).insertUser(user);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConfirmProfileActivity.class)
                .putExtra("sku", "CP").putExtra("profileindex", String.valueOf(id));
        ConfirmProfileActivity activity = Robolectric.buildActivity(ConfirmProfileActivity.class, intent).setup().get();
        // The wait's result is asserted, so a spinner that never fills fails here rather than in a
        // later, less clear assert.
        assertTrue(StandIn.await(() -> activity.languageSpinner.getCount() > 0));
        return activity;
    }

    @Test
    public void theProfileAndItsReportLanguagesShowAndAnEditIsSavedBeforeTheCart() throws Exception {
        ConfirmProfileActivity activity = open();
        assertEquals("Asha", activity.nameText.getText().toString());
        assertTrue(activity.languageList.contains("English"));

        activity.nameText.setText("Asha Roy");
        activity.findViewById(R.id.btn_continue).performClick();
        activity.saveDialog.findViewById(R.id.btn_save_profile).performClick();
        // The edit is stored on the device, sent (EDIT-USER), and once accepted the screen goes on.
        assertTrue(StandIn.await(() -> !activity.profileEdited));
        assertEquals(View.GONE, activity.loadingView.getVisibility());
        // The name is read back from the database rather than from selectedUser, which proves the
        // edit was written and not only held in memory.
        UserVarients stored = HoroscopeDatabaseHelper.getInstance(activity).getUserById(activity.selectedUser.getUserId());
        assertEquals("Asha Roy", stored.getUserName());
    }

    @Test
    public void aNameWithDigitsIsRefusedAndLeavesTheProfileUnchanged() throws Exception {
        ConfirmProfileActivity activity = open();
        activity.nameText.setText("Asha9");
        // The selected user still has the old name and profileEdited stays false, so the digit was
        // rejected while typing, before any save.
        assertEquals("Asha", activity.selectedUser.getUserName());
        assertFalse(activity.profileEdited);
    }
}
