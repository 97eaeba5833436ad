/*
 * Spinner listener that passes the text of the chosen item, via toString, to
 * CouplesMatchingFragment.setLanguage. Android spinners also report their initial selection, so
 * setLanguage runs once at setup as well. Clearing the selection does nothing.
 */
package com.alvorio.dailyhoroscope.view.prediction.fragment;

import android.view.View;
import android.widget.AdapterView;

public final class SpinnerItemSelectListener implements AdapterView.OnItemSelectedListener {
    public final CouplesMatchingFragment fragment;

    public SpinnerItemSelectListener(CouplesMatchingFragment couplesMatchingFragment) {
        this.fragment = couplesMatchingFragment;
    }

    @Override // android.widget.AdapterView.OnItemSelectedListener
    public final void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        this.fragment.setLanguage(adapterView.getItemAtPosition(position).toString());
    }

    @Override // android.widget.AdapterView.OnItemSelectedListener
    public final void onNothingSelected(AdapterView<?> adapterView) {
    }
}
