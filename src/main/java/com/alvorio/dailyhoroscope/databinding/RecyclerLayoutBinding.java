package com.alvorio.dailyhoroscope.databinding;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holder for the views of a recycler screen with a header, a footer, an empty state and a progress
 * bar. None of the references is checked for null.
 */
public final class RecyclerLayoutBinding {

    public final ImageView imgIcon;

    public final RecyclerView recyclerView;

    public final ConstraintLayout layoutHeader;

    public final ConstraintLayout layoutFooter;

    public final ConstraintLayout layoutEmpty;

    public final ProgressBar progressBar;

    public final TextView txtTitle;

    public final TextView txtSubtitle;

    public final TextView txtEmpty;

    // The root layout is passed in but not kept
    public RecyclerLayoutBinding(ConstraintLayout rootView, ImageView imgIcon, RecyclerView recyclerView, ConstraintLayout layoutHeader, ConstraintLayout layoutFooter, ConstraintLayout layoutEmpty, ProgressBar progressBar, TextView txtTitle, TextView txtSubtitle, TextView txtEmpty) {
        this.imgIcon = imgIcon;
        this.recyclerView = recyclerView;
        this.layoutHeader = layoutHeader;
        this.layoutFooter = layoutFooter;
        this.layoutEmpty = layoutEmpty;
        this.progressBar = progressBar;
        this.txtTitle = txtTitle;
        this.txtSubtitle = txtSubtitle;
        this.txtEmpty = txtEmpty;
    }
}
