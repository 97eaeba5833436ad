/*
 * Reacts to a layout pass of a SavedCardsFragment by giving its CardsViewModel a height, then
 * observes that height. A positive cached UiUtils height for the current device type wins;
 * otherwise the measured height of the fragment's content view is used.
 */
package com.payu.ui.view.fragments;

import android.view.View;
import android.view.ViewTreeObserver;

import androidx.lifecycle.LiveData;

import com.payu.ui.model.utils.UiUtils;
import com.payu.ui.viewmodel.CardsViewModel;

public final class FragmentLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final SavedCardsFragment fragment;

    public FragmentLayoutListener(SavedCardsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onGlobalLayout() {
        // A fragment with no context is detached, so the pass is ignored.
        if (fragment.getContext() != null) {
            // Stores this listener on the fragment.
            fragment.layoutListener = this;

            if (fragment.isTablet) {
                if (UiUtils.tabletHeight > 0) {
                    CardsViewModel viewModel = fragment.viewModel;
                    if (viewModel != null) {
                        viewModel.setHeight(UiUtils.tabletHeight);
                    }
                } else {
                    CardsViewModel viewModel = fragment.viewModel;
                    if (viewModel != null) {
                        View view = fragment.contentView;
                        // If there is no content view, null is passed as the height rather than 0.
                        viewModel.setHeight(view == null ? null : view.getMeasuredHeight());
                    }
                }
            } else if (UiUtils.phoneHeight > 0) {
                CardsViewModel viewModel = fragment.viewModel;
                if (viewModel != null) {
                    viewModel.setHeight(UiUtils.phoneHeight);
                }
            } else {
                CardsViewModel viewModel = fragment.viewModel;
                if (viewModel != null) {
                    View view = fragment.contentView;
                    viewModel.setHeight(view == null ? null : view.getMeasuredHeight());
                }
            }

            // Observe Height
            CardsViewModel viewModel = fragment.viewModel;
            if (viewModel != null) {
                LiveData<Integer> liveData = viewModel.heightLiveData;
                if (liveData != null) {
                    // A new observer is registered on every layout pass that reaches this point,
                    // scoped to the fragment's lifecycle.
                    liveData.observe(fragment, new CardsFragmentObserver(fragment, 11));
                }
            }

        }
    }
}
