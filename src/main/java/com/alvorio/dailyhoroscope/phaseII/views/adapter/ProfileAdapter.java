/*
 * Lists user profiles by name. Each row is inflated from a layout, its name TextView is looked up
 * by id and wrapped together with the root in a TaggedPayload, and binding writes the profile's
 * user name into that view. ProfileClickListener declares the callback for a chosen profile.
 */
package com.alvorio.dailyhoroscope.phaseII.views.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alvorio.dailyhoroscope.databinding.TaggedPayload;
import com.alvorio.dailyhoroscope.model.UserVarients;
import com.alvorio.horoscope.bengali.R;

import java.util.ArrayList;

public final class ProfileAdapter extends RecyclerView.Adapter<ProfileViewHolder> {
    public ArrayList<UserVarients> list = new ArrayList<>();

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onBindViewHolder(ProfileViewHolder holder, final int position) {
        final UserVarients userProfile = list.get(position);
        ((TextView) holder.binding.valueC).setText(userProfile.getUserName());
        // Kind 1 selects the profile click handling in DispatchingClickListener; a new listener is set on
        // each bind so a recycled row never keeps an old profile.
        holder.itemView.setOnClickListener(new DispatchingClickListener(1, holder, userProfile));
    }

    @NonNull
    @Override
    public ProfileViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The root must be a LinearLayout because it is cast below and becomes the holder's item
        // view.
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.profile_single, parent, false);
        LinearLayout layout = (LinearLayout) root;
        TextView profileName = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.profilename);
        // A layout without the profilename view fails here at creation, with the resource name of
        // the missing id, rather than later on bind.
        if (profileName == null) {
            String missingId = root.getResources().getResourceName(R.id.profilename);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        TaggedPayload binding = new TaggedPayload(1, layout, layout, profileName);
        return new ProfileViewHolder(binding);
    }

    public interface ProfileClickListener {
        void onProfileClick(UserVarients item);
    }
}
