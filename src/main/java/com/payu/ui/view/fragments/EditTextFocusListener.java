/*
 * Updates the search screen's SearchViewModel when the search box loses focus. A non-empty box
 * only raises hasInput; an empty box sets four LiveData values that report empty input and restore
 * the default view. Gaining focus, or having no view model, changes nothing.
 */
package com.payu.ui.view.fragments;

import android.view.View;
import android.widget.EditText;

import com.payu.ui.viewmodel.SearchViewModel;

public final class EditTextFocusListener implements View.OnFocusChangeListener {
    public final CurrencySearchFragment fragment;

    public EditTextFocusListener(CurrencySearchFragment currencySearchFragment) {
        this.fragment = currencySearchFragment;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (!hasFocus) {
            SearchViewModel searchViewModel = this.fragment.searchViewModel;
            if (searchViewModel != null) {
                EditText searchInput = this.fragment.searchInput;
                // If searchInput is null, String.valueOf yields "null", which has length 4 and so
                // takes the non-empty branch.
                String valueOf = String.valueOf(searchInput != null ? searchInput.getText() : null);
                if (valueOf.length() > 0) {
                    searchViewModel.hasInput.setValue(Boolean.TRUE);
                    return;
                }
                searchViewModel.isInputEmpty.setValue(Boolean.TRUE);
                searchViewModel.inputState.setValue(-2);
                searchViewModel.showDefaultView.setValue(Boolean.TRUE);
                searchViewModel.resetResults.setValue(Boolean.TRUE);
            }
        }
    }
}
