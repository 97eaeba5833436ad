/*
 * Inflates the report-list layout and keeps its root and six child views. inflate looks up the
 * banner, description, product list, progress bar, swipe container and empty text in that order.
 * It throws on the first one missing, naming that view's resource. getRoot hands back the root to
 * whoever hosts the layout.
 */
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
import androidx.viewbinding.ViewBinding;

import com.alvorio.horoscope.bengali.R;

/**
 * View binding of fragment_reportlist: the report list with its banner, description, progress and empty text.
 */
public final class ReportListBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final AppCompatImageView bannerImage;
    @NonNull
    public final TextView premiumDescText;
    @NonNull
    public final RecyclerView productList;
    @NonNull
    public final ProgressBar reportProgress;
    @NonNull
    public final SwipeRefreshLayout swipeContainer;
    @NonNull
    public final AppCompatTextView noDataText;

    public static ReportListBinding inflate(LayoutInflater inflater) {
        // A null parent with attachToRoot false returns the layout's root unattached and without a
        // parent's layout parameters.
        final View view = inflater.inflate(R.layout.fragment_reportlist, null, false);
        // id is moved to each lookup's id before the lookup runs, so the exception names the view
        // that failed. For example, a missing product_list leaves id at R.id.product_list.
        int id = R.id.iv_combo_banner;
        final AppCompatImageView bannerImage = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.iv_combo_banner);
        if (bannerImage != null) {
                // The root is cast only once the banner is found; the layout's root must be a
                // ConstraintLayout or this throws ClassCastException.
                final ConstraintLayout rootLayout = (ConstraintLayout) view;
                id = R.id.premiumdes;
                final TextView premiumDescText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.premiumdes);
                if (premiumDescText != null) {
                    id = R.id.product_list;
                    final RecyclerView productList = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.product_list);
                    if (productList != null) {
                            id = R.id.report_progress;
                            final ProgressBar reportProgress = (ProgressBar) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.report_progress);
                            if (reportProgress != null) {
                                id = R.id.swipeContainer;
                                final SwipeRefreshLayout swipeContainer = (SwipeRefreshLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.swipeContainer);
                                if (swipeContainer != null) {
                                    id = R.id.tv_no_data;
                                    final AppCompatTextView noDataText = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.tv_no_data);
                                    if (noDataText != null) {
                                        // Reached only when all six lookups succeed; the arguments
                                        // follow the constructor's order.
                                        return new ReportListBinding(rootLayout, bannerImage, premiumDescText, productList, reportProgress, swipeContainer, noDataText);
                                    }
                                }
                            }
                    }
                }
        }
        // getResourceName gives the full package:type/name form of the id, which is concatenated
        // into the message.
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        throw nullPointerException;
    }

    /**
     * Returns the inflated root as ViewBinding requires; it is the same view that inflate cast to
     * ConstraintLayout.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    public ReportListBinding(@NonNull final ConstraintLayout root, @NonNull final AppCompatImageView bannerImage, @NonNull final TextView premiumDescText, @NonNull final RecyclerView productList, @NonNull final ProgressBar reportProgress, @NonNull final SwipeRefreshLayout swipeContainer, @NonNull final AppCompatTextView noDataText) {
        this.root = root;
        this.bannerImage = bannerImage;
        this.premiumDescText = premiumDescText;
        this.productList = productList;
        this.reportProgress = reportProgress;
        this.swipeContainer = swipeContainer;
        this.noDataText = noDataText;
    }
}
