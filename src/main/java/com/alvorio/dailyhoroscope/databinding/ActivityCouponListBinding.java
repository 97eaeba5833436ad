/*
 * Inflates activity_coupon_list and keeps typed references to its views. It has no bind method and
 * no missing-view check: inflate passes each lookup straight to the constructor, so a field is
 * null when its id is absent from the layout. With no getRoot, callers reach the root through
 * rootLayout.
 */
package com.alvorio.dailyhoroscope.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.alvorio.horoscope.bengali.R;

/**
 * View binding of activity_coupon_list (CouponListActivity). The list's content and its container
 * go by two names each, as the screen's progress pieces read them: linearLayout is contentLayout,
 * constraintLayout is containerLayout.
 */
public final class ActivityCouponListBinding {
    @NonNull public final ConstraintLayout rootLayout;
    @NonNull public final Toolbar toolbar;
    @NonNull public final ConstraintLayout constraintLayout;
    @NonNull public final ConstraintLayout containerLayout;
    @NonNull public final LinearLayout linearLayout;
    @NonNull public final LinearLayout contentLayout;
    @NonNull public final RecyclerView couponList;
    @NonNull public final ProgressBar progressBar;
    @NonNull public final TextView emptyText;

    private ActivityCouponListBinding(ConstraintLayout rootLayout, Toolbar toolbar, ConstraintLayout constraintLayout,
                                      LinearLayout linearLayout, RecyclerView couponList, ProgressBar progressBar,
                                      TextView emptyText) {
        this.rootLayout = rootLayout;
        this.toolbar = toolbar;
        this.constraintLayout = constraintLayout;
        // containerLayout and constraintLayout are the same view object, so a change made through
        // one shows through the other.
        this.containerLayout = constraintLayout;
        this.linearLayout = linearLayout;
        // linearLayout and contentLayout are likewise one object.
        this.contentLayout = linearLayout;
        this.couponList = couponList;
        this.progressBar = progressBar;
        this.emptyText = emptyText;
    }

    @NonNull
    public static ActivityCouponListBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated with no parent, so the root's layout_ attributes are ignored. The root must be
        // a ConstraintLayout for the cast below.
        View root = inflater.inflate(R.layout.activity_coupon_list, null, false);
        return new ActivityCouponListBinding((ConstraintLayout) root,
                ViewBindings.findChildViewById(root, R.id.toolbar),
                ViewBindings.findChildViewById(root, R.id.constraint_layout),
                ViewBindings.findChildViewById(root, R.id.linear_layout),
                ViewBindings.findChildViewById(root, R.id.coupon_list),
                ViewBindings.findChildViewById(root, R.id.progressBar),
                ViewBindings.findChildViewById(root, R.id.empty_text));
    }
}
