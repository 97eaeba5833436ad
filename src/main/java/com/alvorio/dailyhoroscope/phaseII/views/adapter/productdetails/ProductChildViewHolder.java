/*
 * Keeps the r built by FeaturesAdapter so that onBindViewHolder can reach the row's views. The
 * ConstraintLayout taken from it is passed to RecyclerView.ViewHolder, which needs the row's root
 * view at construction.
 */
package com.alvorio.dailyhoroscope.phaseII.views.adapter.productdetails;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.r;

public final class ProductChildViewHolder extends RecyclerView.ViewHolder {
    public final r binding;

    public ProductChildViewHolder(r binding) {
        super(layoutOf(binding));
        this.binding = binding;
    }

    // Picks the root layout out of the shared binding holder
    private static ConstraintLayout layoutOf(r binding) {
        int variant = binding.d;
        Object root = binding.e;
        // Every branch returns e cast to ConstraintLayout whatever value d holds, so e must be a
        // ConstraintLayout or construction throws ClassCastException.
        switch (variant) {
            case 2: {
                return (ConstraintLayout) ((ConstraintLayout) root);
            }
            default: {
                return (ConstraintLayout) root;
            }
        }
    }
}
