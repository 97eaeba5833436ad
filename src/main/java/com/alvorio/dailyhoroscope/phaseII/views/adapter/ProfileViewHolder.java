/*
 * Holds a profile row's TaggedPayload, whose valueA must be the row's LinearLayout root because
 * the super constructor uses it as the item view.
 */
package com.alvorio.dailyhoroscope.phaseII.views.adapter;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alvorio.dailyhoroscope.databinding.TaggedPayload;

public final class ProfileViewHolder extends RecyclerView.ViewHolder {

    public final TaggedPayload binding;

    public ProfileViewHolder(@NonNull TaggedPayload binding) {
        super((LinearLayout) binding.valueA);
        this.binding = binding;
    }
}
