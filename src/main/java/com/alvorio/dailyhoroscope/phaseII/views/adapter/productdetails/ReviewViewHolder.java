/*
 * Keeps the InstanceIdTokenContinuation built by BottomProductAdapter and passes its instanceId
 * view, cast to CardView, to RecyclerView as the row's item view. The adapter later writes the
 * name and comment through senderId and scope.
 */
package com.alvorio.dailyhoroscope.phaseII.views.adapter.productdetails;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.alvorio.dailyhoroscope.databinding.InstanceIdTokenContinuation;

public final class ReviewViewHolder extends RecyclerView.ViewHolder {
    public final InstanceIdTokenContinuation binding;

    public ReviewViewHolder(InstanceIdTokenContinuation binding) {
        super((CardView) binding.instanceId);
        this.binding = binding;
    }
}
