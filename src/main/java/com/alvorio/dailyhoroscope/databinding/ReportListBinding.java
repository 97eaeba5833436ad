package com.alvorio.dailyhoroscope.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alvorio.horoscope.bengali.R;
import com.google.android.play.core.assetpacks.j1;
import com.google.android.play.core.assetpacks.x1;

/**
 * Holds either the layout views or v instances; only the v form supports zza.
 */
public final class ReportListBinding implements com.google.android.play.core.internal.v {
    @NonNull
    public final Object root;
    @NonNull
    public final Object bannerImage;
    @NonNull
    public final Object noInternetText;
    @NonNull
    public final Object contentLayout;
    @NonNull
    public final Object premiumDescText;
    @NonNull
    public final Object productList;
    @NonNull
    public final Object purchaseText;
    @NonNull
    public final Object reportProgress;
    @NonNull
    public final Object swipeContainer;
    @NonNull
    public final Object noDataText;


    /**
     * The v-based form: contentLayout and bannerImage are f0 and are passed wrapped, not resolved.
     * The argument order differs from the view constructor.
     */
    public ReportListBinding(@NonNull final com.google.android.play.core.internal.v root, @NonNull final com.google.android.play.core.assetpacks.f0 contentLayout, @NonNull final com.google.android.play.core.assetpacks.f0 bannerImage, @NonNull final com.google.android.play.core.internal.v noInternetText, @NonNull final com.google.android.play.core.internal.v noDataText, @NonNull final com.google.android.play.core.internal.v premiumDescText, @NonNull final com.google.android.play.core.internal.v purchaseText, @NonNull final com.google.android.play.core.internal.v productList, @NonNull final com.google.android.play.core.internal.v reportProgress, @NonNull final com.google.android.play.core.internal.v swipeContainer) {
        this.root = root;
        this.contentLayout = contentLayout;
        this.bannerImage = bannerImage;
        this.noInternetText = noInternetText;
        this.noDataText = noDataText;
        this.premiumDescText = premiumDescText;
        this.purchaseText = purchaseText;
        this.productList = productList;
        this.reportProgress = reportProgress;
        this.swipeContainer = swipeContainer;
    }

    public static ReportListBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent; the caller attaches the root.
        final View view = inflater.inflate(R.layout.fragment_reportlist, null, false);
        // id tracks the current lookup so the thrown message names the first missing view.
        int id = R.id.iv_combo_banner;
        final AppCompatImageView bannerImage = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.iv_combo_banner);
        if (bannerImage != null) {
            id = R.id.iv_no_internet;
            final AppCompatTextView noInternetText = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.iv_no_internet);
            if (noInternetText != null) {
                // The inflated root must be a ConstraintLayout; otherwise this cast throws before
                // any more views are checked.
                final ConstraintLayout rootLayout = (ConstraintLayout) view;
                id = R.id.premiumdes;
                final TextView premiumDescText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.premiumdes);
                if (premiumDescText != null) {
                    id = R.id.product_list;
                    final RecyclerView productList = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.product_list);
                    if (productList != null) {
                        id = R.id.purchase_txt;
                        final TextView purchaseText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.purchase_txt);
                        if (purchaseText != null) {
                            id = R.id.report_progress;
                            final ProgressBar reportProgress = (ProgressBar) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.report_progress);
                            if (reportProgress != null) {
                                id = R.id.swipeContainer;
                                final SwipeRefreshLayout swipeContainer = (SwipeRefreshLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.swipeContainer);
                                if (swipeContainer != null) {
                                    id = R.id.tv_no_data;
                                    final AppCompatTextView noDataText = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.tv_no_data);
                                    if (noDataText != null) {
                                        // The root view is passed twice, as root and as
                                        // contentLayout, so both fields refer to the same
                                        // ConstraintLayout.
                                        return new ReportListBinding(rootLayout, bannerImage, noInternetText, rootLayout, premiumDescText, productList, purchaseText, reportProgress, swipeContainer, noDataText);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Any missing view ends here; a partially bound result is never returned.
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        throw nullPointerException;
    }


    @Override
    @NonNull
    public Object zza() {
        // All ten parts are resolved or wrapped, and each typed cast below throws
        // ClassCastException if a v yields an unexpected type. Only root, contentLayout,
        // bannerImage and productList reach the x1 that is returned.
        Object rootValue = ((com.google.android.play.core.internal.v) root).zza();
        com.google.android.play.core.internal.t contentLazy = com.google.android.play.core.internal.u.a((com.google.android.play.core.internal.v) contentLayout);
        Object bannerValue = ((com.google.android.play.core.internal.v) bannerImage).zza();
        com.google.android.play.core.splitinstall.a_2 noInternetValue = (com.google.android.play.core.splitinstall.a_2) ((com.google.android.play.core.internal.v) noInternetText)
                .zza();
        Object noDataValue = ((com.google.android.play.core.internal.v) noDataText).zza();
        Object premiumDescValue = ((com.google.android.play.core.internal.v) premiumDescText).zza();
        Object purchaseValue = ((com.google.android.play.core.internal.v) purchaseText).zza();
        com.google.android.play.core.internal.t productListLazy = com.google.android.play.core.internal.u.a((com.google.android.play.core.internal.v) productList);
        com.google.android.play.core.common.b_2 reportProgressValue = (com.google.android.play.core.common.b_2) ((com.google.android.play.core.internal.v) reportProgress)
                .zza();
        Object swipeValue = ((com.google.android.play.core.internal.v) swipeContainer).zza();
        // x1.e is read here but not passed on to the result.
        Object staticValue = x1.e;
        com.google.android.play.core.assetpacks.s rootTyped = (com.google.android.play.core.assetpacks.s) rootValue;
        com.google.android.play.core.assetpacks.q bannerTyped = (com.google.android.play.core.assetpacks.q) bannerValue;
        com.google.android.play.core.assetpacks.x0 noDataTyped = (com.google.android.play.core.assetpacks.x0) noDataValue;
        com.google.android.play.core.assetpacks.o0 premiumDescTyped = (com.google.android.play.core.assetpacks.o0) premiumDescValue;
        com.google.android.play.core.assetpacks.d0 purchaseTyped = (com.google.android.play.core.assetpacks.d0) purchaseValue;
        j1 swipeTyped = (j1) swipeValue;
        return new x1(rootTyped, contentLazy, bannerTyped, productListLazy);
    }

    public ReportListBinding(@NonNull final ConstraintLayout root, @NonNull final AppCompatImageView bannerImage, @NonNull final AppCompatTextView noInternetText, @NonNull final ConstraintLayout contentLayout, @NonNull final TextView premiumDescText, @NonNull final RecyclerView productList, @NonNull final TextView purchaseText, @NonNull final ProgressBar reportProgress, @NonNull final SwipeRefreshLayout swipeContainer, @NonNull final AppCompatTextView noDataText) {
        this.root = root;
        this.bannerImage = bannerImage;
        this.noInternetText = noInternetText;
        this.contentLayout = contentLayout;
        this.premiumDescText = premiumDescText;
        this.productList = productList;
        this.purchaseText = purchaseText;
        this.reportProgress = reportProgress;
        this.swipeContainer = swipeContainer;
        this.noDataText = noDataText;
    }
}
