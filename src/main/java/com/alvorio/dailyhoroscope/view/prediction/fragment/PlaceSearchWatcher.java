/*
 * Watches a search field of PlacesFragment and, whenever the text is cleared, hides the fragment's
 * progress bar and shows its empty-state text.
 */
package com.alvorio.dailyhoroscope.view.prediction.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

public final class PlaceSearchWatcher implements TextWatcher {
    public final PlacesFragment fragment;

    public PlaceSearchWatcher(PlacesFragment placesFragment) {
        this.fragment = placesFragment;
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        if (editable != null) {
            CharSequence charSequence = editable.toString();
            // Only an empty field triggers the reset. The values 8 and 0 are View.GONE and
            // View.VISIBLE, so the spinner disappears and the empty message appears. Typing more
            // text leaves both views as they were.
            if (charSequence != null && charSequence.length() == 0) {
                this.fragment.progressBar.setVisibility(8);
                this.fragment.emptyText.setVisibility(0);
            }
        }
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }
}
