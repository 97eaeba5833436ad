/*
 * Applies LiveData changes to a fragment's views. observerType chooses both the branch and the
 * kind of fragment expected: types 0 to 5 cast the fragment to CurrencySearchFragment, and any
 * other value casts it to SavedCardsFragment. The branches show or hide the no-items text, filter
 * the currency list, refresh the view, set the error text, focus the search box, switch the UPI
 * header, or reload saved options. Each branch casts the value to the Boolean or String it
 * expects, so an observer must be attached to LiveData of that type together with a matching
 * fragment.
 */
package com.payu.ui.view.fragments;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.payu.ui.ResourceStrings;
import com.payu.ui.model.adapters.CurrencyAdapter;
import com.payu.ui.model.adapters.CurrencyListAdapter;
import com.payu.ui.viewmodel.SavedCardsViewModel;

public final class ViewActionObserver implements Observer {
    // Selects which LiveData change this observer handles
    public final int observerType;
    /**
     * Despite its name, this field holds a SavedCardsFragment when observerType reaches the
     * default branch.
     */
    public final Fragment currencySearchFragment;

    public ViewActionObserver(Fragment fragment, int observerType) {
        this.observerType = observerType;
        this.currencySearchFragment = fragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        switch (this.observerType) {
            case 0:
                Boolean isNoItemLayoutVisible = (Boolean) obj;
                // True maps to 0 (VISIBLE) and false to 8 (GONE), so a hidden message also frees
                // its space.
                if (isNoItemLayoutVisible.booleanValue()) {
                    View noItemView = ((CurrencySearchFragment) this.currencySearchFragment).noItemText;
                    if (noItemView != null) {
                        noItemView.setVisibility(0);
                    }
                } else {
                    View noItemView = ((CurrencySearchFragment) this.currencySearchFragment).noItemText;
                    if (noItemView != null) {
                        noItemView.setVisibility(8);
                    }
                }
                return;
            case 1:
                String details = (String) obj;
                CurrencySearchFragment searchFragment = (CurrencySearchFragment) this.currencySearchFragment;
                CurrencyAdapter currencyAdapter = searchFragment.currencyAdapter;
                // A CurrencyAdapter takes precedence. The list adapter is filtered only when there
                // is no CurrencyAdapter, and with neither adapter nothing is filtered.
                if (currencyAdapter != null) {
                    new CurrencyAdapter.ItemFilter(currencyAdapter).filter(details);
                } else {
                    CurrencyListAdapter currencyListAdapter = searchFragment.currencyListAdapter;
                    if (currencyListAdapter != null) {
                        new CurrencyListAdapter.ItemFilter(currencyListAdapter).filter(details);
                    }
                }
                return;
            case 2:
                Boolean isShow = (Boolean) obj;
                ((CurrencySearchFragment) this.currencySearchFragment).refreshView();
                return;
            case 3:
                String errorText = (String) obj;
                TextView noItemText = ((CurrencySearchFragment) this.currencySearchFragment).noItemText;
                if (noItemText != null) {
                    noItemText.setText(errorText);
                }
                return;
            case 4:
                Boolean isVisible = (Boolean) obj;
                // Only true requests focus; false leaves focus where it is.
                if (isVisible.booleanValue()) {
                    View searchInput = ((CurrencySearchFragment) this.currencySearchFragment).searchInput;
                    if (searchInput != null) {
                        searchInput.requestFocus();
                    }
                }
                return;
            case 5:
                Boolean it = (Boolean) obj;
                if (it.booleanValue()) {
                    CurrencySearchFragment fragment = (CurrencySearchFragment) this.currencySearchFragment;
                    View upiHeaderLayout = fragment.upiHeaderLayout;
                    if (upiHeaderLayout != null) {
                        upiHeaderLayout.setVisibility(0);
                    }
                    TextView textView = fragment.upiTitleText;
                    if (textView != null) {
                        Context context = fragment.getContext();
                        // With no context, for example when the fragment is detached, the text is
                        // set to null instead of the string.
                        textView.setText(context == null ? null : context.getString(ResourceStrings.payu_pay_by_upi_id));
                    }
                    TextView textView2 = fragment.orPhoneNumberText;
                    if (textView2 != null) {
                        Context context2 = fragment.getContext();
                        textView2.setText(context2 == null ? null : context2.getString(ResourceStrings.payu_or_phone_number));
                    }
                    View orPhoneNumberView = fragment.orPhoneNumberText;
                    if (orPhoneNumberView != null) {
                        orPhoneNumberView.setVisibility(8);
                    }
                    return;
                }
                // False hides only the header layout and leaves both texts as they were.
                View upiHeaderLayout = ((CurrencySearchFragment) this.currencySearchFragment).upiHeaderLayout;
                if (upiHeaderLayout != null) {
                    upiHeaderLayout.setVisibility(8);
                }
                return;
            default:
                Boolean isAutoLoginDone = (Boolean) obj;
                // Saved options load only when the value is false, using the fragment's current
                // saved options and source screen.
                if (!isAutoLoginDone) {
                    SavedCardsFragment savedCardsFragment = (SavedCardsFragment) this.currencySearchFragment;
                    SavedCardsViewModel savedCardsViewModel = savedCardsFragment.savedCardsViewModel;
                    if (savedCardsViewModel != null) {
                        savedCardsViewModel.loadSavedOptions(savedCardsFragment.savedOptions, savedCardsFragment.sourceScreen);
                    }
                }
                return;
        }
    }
}
