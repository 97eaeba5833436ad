/*
 * Shows the stored user profiles in a list and picks the next screen when the user leaves.
 * onCreate reads the intent extras and starts UserListLoadTask. That task loads every user from
 * the database on a pool thread and binds a ProfileListAdapter on the main thread. The list,
 * adapter and RecyclerView are static fields, so deleteAt can change them without an instance, but
 * only after onCreate and the load task have set them. Back navigation and activity results choose
 * the next screen from the "from" and "category_id" extras.
 */
package com.alvorio.dailyhoroscope.view.prediction.useractivity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alvorio.dailyhoroscope.MyApplication;
import com.alvorio.dailyhoroscope.data.database.HoroscopeDatabaseHelper;
import com.alvorio.dailyhoroscope.data.preference.SharedPreferenceMethods;
import com.alvorio.dailyhoroscope.model.UserVarients;
import com.alvorio.dailyhoroscope.phaseII.views.activity.ActivityClickListener;
import com.alvorio.dailyhoroscope.phaseII.views.activity.DispatchingClickListener;
import com.alvorio.dailyhoroscope.phaseII.views.activity.LauncherActivity;
import com.alvorio.dailyhoroscope.phaseII.views.activity.user.UserAddActivity;
import com.alvorio.dailyhoroscope.presenter.StaticMethods;
import com.alvorio.dailyhoroscope.view.helper.FirebaseTracker;
import com.alvorio.dailyhoroscope.view.helper.MoEngageEventTracker;
import com.alvorio.dailyhoroscope.view.prediction.activity.CartMenuActivity;
import com.alvorio.dailyhoroscope.view.prediction.activity.ConfirmProfileActivity;
import com.alvorio.dailyhoroscope.view.prediction.adapter.ProfileListAdapter;
import com.alvorio.horoscope.bengali.R;

import java.util.ArrayList;
import java.util.List;

public class UserListAll extends CartMenuActivity {
    /**
     * Read from the CONTEXT extra and forwarded to UserAddActivity; the value 1005 makes a
     * single-item list open the add-profile screen right away.
     */
    public static int contextType;
    public static RecyclerView profileCardRV;
    /**
     * Caller tag from the "from" extra; "confirm" and "googleSync" change where back and activity
     * results lead. getString can set it to null, and onBackPressed checks for that.
     */
    public String from = "";
    /**
     * Stays empty unless the caller passed a non-null category_id; any non-empty value makes back
     * go to LauncherActivity.
     */
    public String category_id = "";

    /**
     * Removes the entry at position from the shared list and the RecyclerView, then notifies the
     * adapter. Any exception, such as an out-of-range position or a null adapter, falls back to a
     * full refresh when an adapter exists.
     */
    public static void deleteAt(int position) {
        try {
            allusers.remove(position);
            profileCardRV.removeViewAt(position);
            mAdapter.notifyDataSetChanged();
            // The item notifications are offset by one from the removed index: for position 2 they
            // report a removal at 3 and a changed range from 3 spanning the new list size.
            mAdapter.notifyItemRemoved(position + 1);
            mAdapter.notifyItemRangeChanged(position + 1, allusers.size());
        } catch (Exception e) {
            // let the adapter redraw from the current list
            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }
        }
    }
    /**
     * Assigned only in onPostExecute, so it can still be null before the first load completes;
     * deleteAt's catch handles that case.
     */
    public static ProfileListAdapter mAdapter;
    /**
     * Set to a fresh empty list in onCreate, then replaced by the database result in
     * doInBackground.
     */
    public static ArrayList<UserVarients> allusers;
    public final FirebaseTracker tracker = new FirebaseTracker();
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_list);
        // Marks the app as in the foreground; onPause clears this flag and onResume sets it again.
        MyApplication.isActivityVisible = true;
        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(getString(R.string.user_profiles));
        }
        toolbar.setNavigationIcon(R.drawable.backarrow);
        allusers = new ArrayList<>();
        profileCardRV = findViewById(R.id.cardList);
        profileCardRV.setHasFixedSize(true);
        GridLayoutManager mLayoutManager2 = new GridLayoutManager(UserListAll.this, 1);
        profileCardRV.setLayoutManager(mLayoutManager2);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        // Replaces the grid manager set just above, so the list is laid out by the
        // LinearLayoutManager.
        profileCardRV.setLayoutManager(mLayoutManager);
        // Started before contextType is read below. onPostExecute runs as a later main-thread
        // message, so it sees the value set in this onCreate.
        new UserListLoadTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        toolbar.setNavigationOnClickListener(new ActivityClickListener(this, 8));
        contextType = getIntent().getIntExtra("CONTEXT", 0);
        View fab = findViewById(R.id.fab);
        fab.setOnClickListener(new DispatchingClickListener(this, 7));
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            if (extras.containsKey("from")) {
                from = extras.getString("from");
            }
        }
        if (extras != null) {
            // Needs both the key and a non-null value; otherwise category_id keeps its empty
            // default.
            if (getIntent().hasExtra("category_id") && extras.getString("category_id") != null) {
                category_id = extras.getString("category_id");
            }
        }
    }

    /**
     * Opens UserAddActivity for request 1005 and passes contextType along. It then finishes this
     * screen and logs the profile navigation.
     */
    public final void openAddProfile() {
        Intent userIntent = new Intent(UserListAll.this, UserAddActivity.class);
        userIntent.putExtra("CONTEXT", contextType);
        userIntent.putExtra("from", "ADD");
        userIntent.putExtra("PICK_PROFILE", 1005);
        startActivityForResult(userIntent, 1005);
        finish();
        overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);
        MoEngageEventTracker.setProfileTracking(getApplicationContext(), getLocalClassName(), UserAddActivity.class.getCanonicalName());
    }

    @Override
    public final void onPause() {
        super.onPause();
        MyApplication.isActivityVisible = false;
    }

    @Override
    public final void onResume() {
        super.onResume();
        MyApplication.isActivityVisible = true;
        String[] params = {"none", "scr_my_profiles"};
        tracker.track(this, FirebaseTracker.MCA_VISIT, params);
    }

    /**
     * With no category_id and a "from" other than "googleSync", "confirm" opens
     * ConfirmProfileActivity. Otherwise, if the default profile was edited, it clears that flag
     * and the saved dates, finishes, and may restart LauncherActivity. Every remaining case
     * restarts LauncherActivity with CLEAR_TOP.
     */
    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        if (category_id.equals("")) {
            if (from == null || !from.equals("googleSync")) {
                if (from != null && from.equals("confirm")) {
                    startActivity(new Intent(UserListAll.this, ConfirmProfileActivity.class));
                    overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate);
                    return;
                }
                if (SharedPreferenceMethods.getBoolean(this, "isEditedDefaultProfile")) {
                    SharedPreferenceMethods.removeBoolean(this, "isEditedDefaultProfile");
                    StaticMethods.removeDatesSaved(UserListAll.this, false);
                    // If profileSwitchConsultancy is set, the flag is only consumed and the screen
                    // closes without relaunching the launcher.
                    if (SharedPreferenceMethods.getBoolean(UserListAll.this, "profileSwitchConsultancy")) {
                        SharedPreferenceMethods.removeBoolean(UserListAll.this, "profileSwitchConsultancy");
                    } else {
                        SharedPreferenceMethods.setBoolean(UserListAll.this, "isApiCallNeeded", true);
                        startActivity(new Intent(UserListAll.this, LauncherActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                    }
                    finish();
                    overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate);
                    return;
                }
                finish();
                overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate);
                return;
            }
        }
        startActivity(new Intent(UserListAll.this, LauncherActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        finish();
        overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate);
    }

    /**
     * Passes RESULT_OK back to the caller when the child returned OK with CONTEXT 1005. It then
     * opens ConfirmProfileActivity for the "confirm" caller, or finishes for any request code
     * other than 1005.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (data.getIntExtra("CONTEXT", 0) == 1005) {
                setResult(RESULT_OK);
            }
        }
        if(from.equals("confirm")) {
            startActivity(new Intent(UserListAll.this, ConfirmProfileActivity.class));
        }else if (requestCode != 1005) {
            finish();
        }
    }

    /**
     * Loads all users off the main thread and binds them; the result is also stored in the static
     * allusers.
     */
    public final class UserListLoadTask extends AsyncTask<Object, Object, List<UserVarients>> {
        /**
         * Gives NoUsersToast the outer activity to use as the toast context.
         */
        UserListAll getActivity() {
            return UserListAll.this;
        }

        @Override
        public final List<UserVarients> doInBackground(Object[] params) {
            allusers = HoroscopeDatabaseHelper.getInstance(UserListAll.this).getAllUsers();
            MoEngageEventTracker.setUserAttributeProfileCount(getApplicationContext(), allusers.size());
            // doInBackground runs on a pool thread, so an empty database posts the toast to the UI
            // thread and logs a debug event with the count 0.
            if (allusers.size() < 1) {
                runOnUiThread(new NoUsersToast(this));
                String[] params2 = {"error", "scr_my_profiles", "profile", allusers.size() + ""};
                tracker.track(UserListAll.this, FirebaseTracker.MCA_DEBUG, params2);
            }
            return allusers;
        }

        @Override
        public final void onPostExecute(final List<UserVarients> all) {
            super.onPostExecute(all);
            try {
                // Skips binding when the activity is destroyed, so results arriving after the
                // screen is gone are dropped.
                if (!isDestroyed()) {
                    mAdapter = new ProfileListAdapter(UserListAll.this, all);
                    profileCardRV.setAdapter(mAdapter);
                    // With exactly one item for context 1005, skips the list and goes straight to
                    // adding a profile.
                    if (contextType == 1005 && mAdapter.getItemCount() == 1) {
                        openAddProfile();
                    }
                }
            } catch (Exception e) {
            }
        }
    }
}
