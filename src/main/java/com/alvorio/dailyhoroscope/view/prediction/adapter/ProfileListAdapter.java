/*
 * Binds each UserVarients to a card showing name, birth date, birth time and birth place, and
 * marks the card whose id equals the default user's. Tapping a card stores that profile as the
 * default and rebinds every row so the mark moves. The sync button records the row in
 * selectedIndex and asks for confirmation through ConfirmSyncClickListener, which is given this
 * adapter. The static showProgress and syncProfile work on the adapter passed in and share its
 * progressDialog field, so the request's answer closes the dialog that showProgress opened.
 */
package com.alvorio.dailyhoroscope.view.prediction.adapter;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.alvorio.dailyhoroscope.data.network.VolleyClientHelper;
import com.alvorio.dailyhoroscope.data.network.VolleyDataListener;
import com.alvorio.dailyhoroscope.model.UserVarients;
import com.alvorio.dailyhoroscope.phaseII.views.activity.user.UserEditActivity;
import com.alvorio.dailyhoroscope.presenter.StaticMethods;
import com.alvorio.horoscope.bengali.R;
import com.android.volley.VolleyError;

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * The stored profiles of UserListAll, one card each: tapping a card makes it the default profile,
 * the edit button opens UserEditActivity and the sync button sends the profile to the server once
 * the user confirms.
 */
public final class ProfileListAdapter extends RecyclerView.Adapter<ProfileListAdapter.ProfileListViewHolder> {
    public final Context context;
    public final List<UserVarients> profiles;
    /** The profile whose sync was asked for last. */
    public int selectedIndex;
    private ProgressDialog progressDialog;

    public ProfileListAdapter(Context context, List<UserVarients> profiles) {
        this.context = context;
        this.profiles = profiles;
    }

    @Override
    public int getItemCount() {
        return profiles.size();
    }

    @Override
    public ProfileListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ProfileListViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.profile_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ProfileListViewHolder holder, int position) {
        final UserVarients user = profiles.get(position);
        // A copy of position for the lambdas; it stays the bind-time position until the row is
        // bound again.
        final int index = position;
        holder.name.setText(user.getUserName());
        holder.details.setText(user.getUserDob() + ", " + user.getUserTob() + ", " + user.getUserPob());
        // The default profile is read again on each bind, so a rebind after a change moves the
        // mark.
        boolean isDefault = StaticMethods.getDefaultUser(context).getUserId() == user.getUserId();
        holder.defaultMark.setVisibility(isDefault ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(view -> {
            StaticMethods.setAsDefaultProfile(context, user);
            // Every row is redrawn because the old default's mark must clear as well as the new
            // one's appear.
            notifyDataSetChanged();
        });
        holder.edit.setOnClickListener(view -> {
            Intent intent = new Intent(context, UserEditActivity.class);
            intent.putExtra("USER_ID", user.getUserId());
            // The edit screen gets both the profile's local id and its list position.
            intent.putExtra("index", index);
            context.startActivity(intent);
        });
        holder.sync.setOnClickListener(view -> {
            // Set before the dialog shows so that the confirm path knows which row to sync. A
            // later sync tap overwrites it.
            selectedIndex = index;
            new AlertDialog.Builder(context)
                    .setMessage(R.string.sync_profile_question)
                    .setPositiveButton(android.R.string.ok, new ConfirmSyncClickListener(this, true))
                    .setNegativeButton(android.R.string.cancel, new ConfirmSyncClickListener(this, false))
                    .show();
        });
    }

    public static void showProgress(ProfileListAdapter adapter, Context context) {
        // Each call replaces the field, and hideProgress only reaches the latest dialog.
        adapter.progressDialog = new ProgressDialog(context);
        adapter.progressDialog.setMessage(context.getString(R.string.please_wait));
        // Not cancelable: it stays up until one of the request's callbacks calls hideProgress.
        adapter.progressDialog.setCancelable(false);
        adapter.progressDialog.show();
    }

    /** Sends the profile at index (local id userId) to the server account serverUserId (EDIT-USER). */
    public static void syncProfile(final ProfileListAdapter adapter, String serverUserId, int index, long userId) {
        UserVarients user = adapter.profiles.get(index);
        HashMap<String, String> map = new HashMap<>();
        map.put("userProfile", user.getUserPlaceJson());
        // The list position travels with the profile's place JSON and the server user id.
        map.put("index", String.valueOf(index));
        map.put("userid", serverUserId);
        // The request type is sent as the MD5 of its name, as in the other controller calls here.
        map.put("rt", StaticMethods.md5("EDIT-USER"));
        new VolleyClientHelper(new VolleyDataListener() {
            @Override
            public void OnServerDataCompleted(String response) {
                // The dialog is closed first on every answer, before the body is parsed.
                adapter.hideProgress();
                boolean synced = false;
                try {
                    // Success only when status is the string "0". An unparsable body, a missing
                    // status or any other value shows the failure toast.
                    synced = new JSONObject(response).getString("status").equals("0");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Toast.makeText(adapter.context, synced ? R.string.profile_synced : R.string.profile_sync_failed, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void OnErrorReturned(VolleyError error) {
                adapter.hideProgress();
                Toast.makeText(adapter.context, R.string.profile_sync_failed, Toast.LENGTH_SHORT).show();
            }
        }).getData(adapter.context, "https://apps.service.example/app/appcontroller.php", map);
    }

    private void hideProgress() {
        // A sync started without showProgress leaves the field null, and a dialog already closed
        // is not dismissed again.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Looks up the card's views once per inflated card, so binding only sets values.
     */
    public static final class ProfileListViewHolder extends RecyclerView.ViewHolder {
        public final TextView name;
        public final TextView details;
        public final View defaultMark;
        public final View edit;
        public final View sync;

        public ProfileListViewHolder(View view) {
            super(view);
            name = view.findViewById(R.id.profile_name);
            details = view.findViewById(R.id.profile_details);
            defaultMark = view.findViewById(R.id.profile_default);
            edit = view.findViewById(R.id.profile_edit);
            sync = view.findViewById(R.id.profile_sync);
        }
    }
}
