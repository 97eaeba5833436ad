/*
 * Routes LiveData values into one fragment, with the kind fixed at construction choosing which
 * view or adapter each value updates. Kinds 0 to 5 expect a SavedCardsFragment and toggle two
 * panels, set the title and subtitle text, swap adapter items or flip the empty-state view. Any
 * other kind expects a CheckoutOptionsFragment and shows a message. Each value is cast without a
 * check to the type its kind needs (Boolean, String, ArrayList or Event), and a view that is still
 * null simply drops the update.
 */
package com.payu.ui.view.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.payu.ui.DrawableRes;
import com.payu.ui.model.adapters.OptionsAdapter;
import com.payu.ui.model.utils.UiUtils;
import com.payu.ui.viewmodel.Event;

import java.util.ArrayList;

public final class FragmentLiveDataObserver implements Observer {
    // Selects which piece of the fragment's state this observer updates
    public final int kind;

    public final Fragment fragment;

    public FragmentLiveDataObserver(Fragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        int kind = this.kind;
        Fragment fragment = this.fragment;
        switch (kind) {
            // true sets primaryView to VISIBLE (0) and false sets it to GONE (8), so the hidden
            // panel takes no layout space.
            case 0:
                SavedCardsFragment savedCardsFragment = (SavedCardsFragment) fragment;
                if (((Boolean) obj).booleanValue()) {
                    View primaryViewToShow = savedCardsFragment.primaryView;
                    if (primaryViewToShow != null) {
                        primaryViewToShow.setVisibility(0);
                        return;
                    }
                    return;
                }
                View primaryViewToHide = savedCardsFragment.primaryView;
                if (primaryViewToHide != null) {
                    primaryViewToHide.setVisibility(8);
                    return;
                }
                return;
            // Kinds 1 and 2 write the String into the title or subtitle; a null view drops it.
            case 1:
                TextView titleView = ((SavedCardsFragment) fragment).titleText;
                if (titleView != null) {
                    titleView.setText((String) obj);
                    return;
                }
                return;
            case 2:
                TextView subtitleView = ((SavedCardsFragment) fragment).subtitleText;
                if (subtitleView != null) {
                    subtitleView.setText((String) obj);
                    return;
                }
                return;
            // Same show and hide rule as kind 0, applied to secondaryView.
            case 3:
                SavedCardsFragment secondaryFragment = (SavedCardsFragment) fragment;
                if (((Boolean) obj).booleanValue()) {
                    View secondaryViewToShow = secondaryFragment.secondaryView;
                    if (secondaryViewToShow != null) {
                        secondaryViewToShow.setVisibility(0);
                        return;
                    }
                    return;
                }
                View secondaryViewToHide = secondaryFragment.secondaryView;
                if (secondaryViewToHide != null) {
                    secondaryViewToHide.setVisibility(8);
                    return;
                }
                return;
            case 4:
                ArrayList arrayList = (ArrayList) obj;
                SavedCardsFragment adapterFragment = (SavedCardsFragment) fragment;
                // Acts only while the fragment has a context and paymentOptionName equals one
                // fixed option name; for any other option the list is ignored.
                if (adapterFragment.getContext() != null && adapterFragment.paymentOptionName.equals("Sodexo")) {
                    OptionsAdapter optionsAdapter = adapterFragment.optionsAdapter;
                    if (optionsAdapter != null) {
                        // The adapter keeps the emitted list itself, and notifyDataSetChanged then
                        // rebinds every row.
                        optionsAdapter.items = arrayList;
                    }
                    if (optionsAdapter != null) {
                        optionsAdapter.notifyDataSetChanged();
                        return;
                    }
                    return;
                }
                return;
            case 5:
                Boolean bool = (Boolean) obj;
                SavedCardsFragment emptyStateFragment = (SavedCardsFragment) fragment;
                // While loading with isEmpty set, the value is dropped and the empty-state view
                // keeps its current visibility.
                if (emptyStateFragment.isLoading) {
                    if (emptyStateFragment.isEmpty) {
                        return;
                    }
                }
                // The mapping is inverted: true hides emptyStateView and false shows it. For
                // example, with isLoading false, emitting false makes the view VISIBLE.
                if (bool.booleanValue()) {
                    View emptyStateViewToHide = emptyStateFragment.emptyStateView;
                    if (emptyStateViewToHide != null) {
                        emptyStateViewToHide.setVisibility(8);
                        return;
                    }
                    return;
                }
                View emptyStateViewToShow = emptyStateFragment.emptyStateView;
                if (emptyStateViewToShow != null) {
                    emptyStateViewToShow.setVisibility(0);
                    return;
                }
                return;
            default:
                // Every kind outside 0 to 5 lands here: the Event's unhandled content is cast to
                // String and shown with the card placeholder drawable in the checkout fragment's
                // activity.
                UiUtils.showMessage((String) ((Event) obj).getContentIfNotHandled(), DrawableRes.payu_cards_placeholder, ((CheckoutOptionsFragment) fragment).getActivity());
                return;
        }
    }
}
