/*
 * Inflates the Reports host layout and keeps its progress bar, custom tab strip and custom view
 * pager. The inflated root, cast to ConstraintLayout, is what getRoot returns and what a caller
 * attaches to the screen.
 */
package com.alvorio.dailyhoroscope.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.alvorio.dailyhoroscope.view.helper.CustomTabLayout;
import com.alvorio.dailyhoroscope.view.helper.CustomViewPager;
import com.alvorio.horoscope.bengali.R;

/** View binding of the Reports tab's host (fragment_report_parent): tabs, pager and a progress bar. */
public final class FragmentReportParentBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;
    public final ProgressBar progress;
    public final CustomTabLayout tabs;
    public final CustomViewPager pager;

    private FragmentReportParentBinding(ConstraintLayout rootLayout, ProgressBar progress, CustomTabLayout tabs, CustomViewPager pager) {
        this.rootLayout = rootLayout;
        this.progress = progress;
        this.tabs = tabs;
        this.pager = pager;
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }

    public static FragmentReportParentBinding inflate(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_report_parent, null, false);
        // Unlike the other bindings, the children are fetched with plain findViewById and passed
        // straight to the constructor without a null check. An id absent from the layout leaves
        // that field null instead of raising an exception.
        return new FragmentReportParentBinding((ConstraintLayout) view, view.findViewById(R.id.report_parent_progress),
                view.findViewById(R.id.report_tabs), view.findViewById(R.id.report_pager));
    }
}
