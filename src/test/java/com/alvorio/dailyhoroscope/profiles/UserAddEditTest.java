/*
 * Runs the profile screens end to end. It adds a new profile with a picked place, opens add and
 * edit from UserListAll and saves an edit, and checks that an empty birth date or an already
 * stored name is refused. Before each test the database helper singleton is cleared and
 * Home.noSnackbars is called, so no rows or snackbars carry over from earlier tests. The stored
 * helper writes complete profiles directly into the database, while Home.filledAdd returns an add
 * screen that is already filled in. Results are read back from the database, from StaticMethods
 * and from the text shown in the window.
 */
package com.alvorio.dailyhoroscope.profiles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alvorio.dailyhoroscope.StandIn;
import com.alvorio.dailyhoroscope.data.database.HoroscopeDatabaseHelper;
import com.alvorio.dailyhoroscope.model.UserVarients;
import com.alvorio.dailyhoroscope.phaseII.views.activity.user.UserAddActivity;
import com.alvorio.dailyhoroscope.phaseII.views.activity.user.UserEditActivity;
import com.alvorio.dailyhoroscope.presenter.StaticMethods;
import com.alvorio.dailyhoroscope.view.prediction.useractivity.UserListAll;
import com.alvorio.horoscope.bengali.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** Adding and editing a profile (UserAddActivity, UserEditActivity, from UserListAll), answered by the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class UserAddEditTest {
    @Before
    public void freshInstall() throws Exception {
        HoroscopeDatabaseHelper.instance = null; // the app's database helper is held across tests
        com.alvorio.dailyhoroscope.Home.noSnackbars();
    }

    /**
     * Walks the view tree depth-first and returns true only for a TextView whose whole text equals
     * the string; partial matches and views without text never count.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /**
     * Inserts a profile whose place JSON has latitude 13 and longitude 80 degrees and puts the
     * returned row id on the object. Those degrees later show whether an edit kept the stored
     * place.
     */
    private static UserVarients stored(String name) {
        UserVarients user = new UserVarients();
        user.setUserName(name);
        user.setUserDob("12-05-1990");
        user.setUserTob("10:30");
        user.setUserPob("Chennai,Tamil Nadu,India");
        user.setUserGender("Female");
        user.setUserPlaceJson("{\"name\":\"" + name + "\",\"dob\":\"12-05-1990\",\"tob\":\"10:30\",\"place_name\":\"Chennai,Tamil Nadu,India\","
                + "\"latitude_deg\":\"13\",\"latitude_min\":\"5\",\"lat_dir\":\"N\",\"longitude_deg\":\"80\",\"longitude_min\":\"17\","
                + "\"long_dir\":\"E\",\"time_zone\":\"05.30E\",\"timeCorrection\":\"0\"}");
        user.setUserId(HoroscopeDatabaseHelper.getInstance(RuntimeEnvironment.getApplication()).insertUser(user));
        return user;
    }

    @Test
    public void aTypedProfileWithAPickedPlaceIsRegisteredSentAndStored() throws Exception {
        UserAddActivity add = com.alvorio.dailyhoroscope.Home.filledAdd("Asha");
        // The add screen from Home.filledAdd shows the birth date in day-month-year form with
        // dashes.
        assertEquals("01-01-1999", add.getBinding().txtDob.getText().toString());
        // The picked label is searched again and finds the picked place: no "No places" notice.
        String noPlaces = add.getString(R.string.text_no_places);
        // Waits for either result of the search, the popup or the notice, so the next assert on
        // the notice is not decided before the answer arrives.
        assertTrue(StandIn.await(() -> add.getBinding().txtPlace.isPopupShowing() || shows(add.getWindow().getDecorView(), noPlaces)));
        assertFalse(shows(add.getWindow().getDecorView(), noPlaces));
        add.getBinding().txtUserAction.performClick();
        // The screen finishes only after saving, so finishing is the signal that the database can
        // be read.
        assertTrue(StandIn.await(add::isFinishing));
        List<UserVarients> users = HoroscopeDatabaseHelper.getInstance(add).getAllUsers();
        assertEquals(1, users.size());
        assertEquals("Asha", users.get(0).getUserName());
        assertEquals("Male", users.get(0).getUserGender()); // the checked button's gender, as the profile readers test it
        // A stored server user id shows that the registration reached the server and its answer
        // was kept.
        assertFalse(StaticMethods.GetServerUserId(add).isEmpty());
        // The new profile also becomes the default profile.
        assertEquals("Asha", StaticMethods.getDefaultUser(add).getUserName());
    }

    @Test
    public void theListOpensAddAndEditAndAnEditIsSavedKeepingTheProfilesPlaceAndGender() throws Exception {
        StandIn.server();
        stored("Asha");
        UserVarients ravi = stored("Ravi");
        UserListAll list = Robolectric.buildActivity(UserListAll.class).setup().get();
        // mAdapter and profileCardRV are static fields on UserListAll. The test waits until the
        // adapter holds both stored profiles.
        assertTrue(StandIn.await(() -> UserListAll.mAdapter != null && UserListAll.mAdapter.getItemCount() == 2));
        // Layout creates the card views, so getChildAt(1) reaches Ravi's card.
        UserListAll.profileCardRV.measure(1000, 2000);
        UserListAll.profileCardRV.layout(0, 0, 1000, 2000);

        // The add button and edit icon start activities that do not run here; their intents are
        // read from the activity's shadow.
        list.findViewById(R.id.fab).performClick();
        assertEquals(UserAddActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
        UserListAll.profileCardRV.getChildAt(1).findViewById(R.id.profile_edit).performClick();
        Intent edit = shadowOf(list).getNextStartedActivity();
        // USER_ID carries Ravi's row id; 0, the fallback, would mean the extra was missing.
        assertEquals(ravi.getUserId(), edit.getLongExtra("USER_ID", 0));

        // A later place pick must not leak into the edit, which still has to keep Ravi's Chennai
        // place.
        com.alvorio.dailyhoroscope.Home.filledAdd("Mita"); // a place (Kolkata) picked elsewhere, not saved
        UserEditActivity editor = Robolectric.buildActivity(UserEditActivity.class, edit).setup().get();
        assertTrue(StandIn.await(() -> "Ravi".equals(editor.getBinding().txtName.getText().toString())));
        // The stored gender Female leaves the female button checked when the editor opens.
        assertTrue(((android.widget.RadioButton) editor.findViewById(R.id.btn_female)).isChecked());
        editor.getBinding().txtName.setText("Ravi Sen");
        editor.getBinding().txtUserAction.performClick();
        assertTrue(StandIn.await(editor::isFinishing));
        UserVarients saved = HoroscopeDatabaseHelper.getInstance(editor).getUserById(ravi.getUserId());
        assertEquals("Ravi Sen", saved.getUserName());
        assertEquals("Female", saved.getUserGender());
        // The name inside the place JSON follows the new name, while the latitude and longitude
        // degrees stay as stored.
        org.json.JSONObject place = new org.json.JSONObject(saved.getUserPlaceJson()); // Chennai's, as stored
        assertEquals("Ravi Sen", place.getString("name"));
        assertEquals("13", place.getString("latitude_deg"));
        assertEquals("80", place.getString("longitude_deg"));
    }

    @Test
    public void anEmptyDateAndADuplicateNameAreRefusedBeforeAnythingIsStored() throws Exception {
        StandIn.server();
        stored("Asha");
        UserAddActivity add = Robolectric.buildActivity(UserAddActivity.class).setup().get();
        add.getBinding().txtName.setText("Mita");
        add.getBinding().txtUserAction.performClick();
        // The wait's result is not asserted; the next line checks the dob_error text either way.
        StandIn.await(() -> shows(add.getWindow().getDecorView(), add.getString(R.string.dob_error)));
        assertTrue(shows(add.getWindow().getDecorView(), add.getString(R.string.dob_error)));

        // The second screen is filled with Asha, a name already in the database.
        UserAddActivity again = com.alvorio.dailyhoroscope.Home.filledAdd("Asha");
        again.getBinding().txtUserAction.performClick();
        // A duplicate name is reported in an androidx AlertDialog that names the profile.
        assertTrue(StandIn.await(() -> ShadowDialog.getLatestDialog() instanceof androidx.appcompat.app.AlertDialog));
        androidx.appcompat.app.AlertDialog asked = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(((TextView) asked.findViewById(android.R.id.message)).getText().toString().contains("Asha"));
        asked.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Even after the positive button is pressed, the screen stays open and only the first Asha
        // is stored.
        assertFalse(again.isFinishing());
        assertEquals(1, HoroscopeDatabaseHelper.getInstance(again).getAllUsers().size());
    }
}
