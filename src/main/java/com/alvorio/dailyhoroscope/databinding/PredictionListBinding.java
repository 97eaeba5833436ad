/*
 * Groups references to a prediction list layout's views: a filter row, content and empty-state
 * containers, a RecyclerView, a NestedScrollView, a progress bar and the empty-state text.
 */
package com.alvorio.dailyhoroscope.databinding;

import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

public final class PredictionListBinding {

    public final ConstraintLayout rootView;

    public final LinearLayout layoutFilters;

    public final ConstraintLayout layoutContent;

    public final ConstraintLayout layoutEmpty;

    public final RecyclerView predictionRecyclerView;

    public final NestedScrollView nestedScrollView;

    public final ProgressBar progressBar;

    public final TextView txtEmpty;

    /**
     * Only stores what it is given; there is no bind method here, so the caller that builds it
     * must pass the right, non-null views.
     */
    public PredictionListBinding(ConstraintLayout rootView, LinearLayout layoutFilters, ConstraintLayout layoutContent, ConstraintLayout layoutEmpty, RecyclerView predictionRecyclerView, NestedScrollView nestedScrollView, ProgressBar progressBar, TextView txtEmpty) {
        this.rootView = rootView;
        this.layoutFilters = layoutFilters;
        this.layoutContent = layoutContent;
        this.layoutEmpty = layoutEmpty;
        this.predictionRecyclerView = predictionRecyclerView;
        this.nestedScrollView = nestedScrollView;
        this.progressBar = progressBar;
        this.txtEmpty = txtEmpty;
    }
}
