/*
 * Holds the views of the recycler_layout layout. inflate inflates it without a parent and passes
 * nine views to the constructor for the final fields. It then stores the root and seven more views
 * in public mutable fields. Unlike the bind methods in this package, no lookup is checked, so an
 * ID absent from the layout leaves its field null. An object made through the constructor alone
 * returns null from getRoot.
 */
package com.alvorio.dailyhoroscope.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.alvorio.horoscope.bengali.R;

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

    // The language screen's own views in layout/recycler_layout, set by inflate.
    public ConstraintLayout root;

    public ProgressBar progressChange;

    public View layoutLogin;

    public View layoutNext;

    public View contentLayout;

    public ImageView imgForward;

    public TextView txtLogin;

    public TextView txtForward;

    public ConstraintLayout getRoot() {
        return root;
    }

    public static RecyclerLayoutBinding inflate(LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the inflated root is returned unattached, and
        // layout parameters from its XML root element are not applied until a caller adds it to a
        // parent.
        ConstraintLayout rootView = (ConstraintLayout) inflater.inflate(R.layout.recycler_layout, null, false);
        // Each findViewById result is cast to the matching constructor parameter type, so a view
        // of another class under one of these IDs throws ClassCastException.
        RecyclerLayoutBinding binding = new RecyclerLayoutBinding(rootView, rootView.findViewById(R.id.img_icon),
                rootView.findViewById(R.id.recycler_view), rootView.findViewById(R.id.layout_header),
                rootView.findViewById(R.id.layout_footer), rootView.findViewById(R.id.layout_empty),
                rootView.findViewById(R.id.progress_bar), rootView.findViewById(R.id.txt_title),
                rootView.findViewById(R.id.txt_subtitle), rootView.findViewById(R.id.txt_empty));
        // Without this assignment getRoot would return null for an inflated binding too.
        binding.root = rootView;
        binding.progressChange = rootView.findViewById(R.id.progress_change);
        binding.layoutLogin = rootView.findViewById(R.id.layout_login);
        binding.layoutNext = rootView.findViewById(R.id.layout_next);
        binding.contentLayout = rootView.findViewById(R.id.content_layout);
        binding.imgForward = rootView.findViewById(R.id.img_forward);
        binding.txtLogin = rootView.findViewById(R.id.txtLogin);
        binding.txtForward = rootView.findViewById(R.id.txt_forward);
        return binding;
    }
}
