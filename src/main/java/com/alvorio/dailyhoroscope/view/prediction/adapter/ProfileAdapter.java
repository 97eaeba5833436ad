/*
 * Shows a list of UserVarients profiles as RecyclerView rows, each displaying the user's name.
 * onCreateViewHolder inflates profile_single, the holder caches its layout and name views, and
 * onBindViewHolder fills them by position and attaches a ProfileClickListener. The listener is
 * given the adapter itself, so the fragment, bottom sheet and column count are kept as public
 * fields it can read.
 */
package com.alvorio.dailyhoroscope.view.prediction.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvorio.dailyhoroscope.model.UserVarients;
import com.alvorio.dailyhoroscope.view.prediction.fragment.CouplesMatchingFragment;
import com.alvorio.horoscope.bengali.R;

import java.util.List;

public final class ProfileAdapter extends RecyclerView.Adapter<ProfileAdapter.ProfileViewHolder> {
    public final List<UserVarients> profiles;
    public final CouplesMatchingFragment listener;

    public final com.google.android.material.bottomsheet.BottomSheetDialog bottomSheet;

    public final int columns;

    /**
     * Stores the list by reference, so later changes to it only appear after a notify call.
     */
    public ProfileAdapter(List<UserVarients> list, CouplesMatchingFragment couplesMatchingFragment, com.google.android.material.bottomsheet.BottomSheetDialog hVar, int i2) {
        this.profiles = list;
        this.listener = couplesMatchingFragment;
        this.bottomSheet = hVar;
        this.columns = i2;
    }

    @Override
    public int getItemCount() {
        return this.profiles.size();
    }

    @Override
    public void onBindViewHolder(ProfileViewHolder profileViewHolder, int i2) {
        profileViewHolder.profileName.setText(this.profiles.get(i2).getUserName());
        // A fresh listener is made on each bind and captures that bind's position i2, so clicks
        // map to the right profile only while the list order matches the last bind.
        profileViewHolder.profileLayout.setOnClickListener(new ProfileClickListener(this, i2));
    }

    @Override
    public ProfileViewHolder onCreateViewHolder(ViewGroup viewGroup, int i2) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        return new ProfileViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.profile_single, viewGroup, false));
    }

    public final class ProfileViewHolder extends RecyclerView.ViewHolder {
        public final LinearLayout profileLayout;
        public final TextView profileName;

        public ProfileViewHolder(View view) {
            super(view);
            this.profileLayout = (LinearLayout) view.findViewById(R.id.profilelayout);
            this.profileName = (TextView) view.findViewById(R.id.profilename);
        }
    }
}
