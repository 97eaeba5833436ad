/*
 * Keeps the TaggedPayload built by TopProductAdapter and passes its valueA view, cast to CardView,
 * to RecyclerView as the item view. The adapter reads valueC to load thumbnails.
 */
package com.alvorio.dailyhoroscope.phaseII.views.adapter.productdetails;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.alvorio.dailyhoroscope.databinding.TaggedPayload;

public final class VideoViewHolder extends RecyclerView.ViewHolder {
    public final TaggedPayload binding;

    public VideoViewHolder(TaggedPayload binding) {
        super((CardView) binding.valueA);
        this.binding = binding;
    }
}
