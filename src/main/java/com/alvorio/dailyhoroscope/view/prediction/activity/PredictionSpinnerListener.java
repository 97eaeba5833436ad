package com.alvorio.dailyhoroscope.view.prediction.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * Spinner listener that maps the selected position to a code string and marks the profile as
 * changed when the code differs.
 */
public final class PredictionSpinnerListener implements AdapterView.OnItemSelectedListener {
    public final ConfirmProfileActivity activity;

    public PredictionSpinnerListener(ConfirmProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Position indexes a four-item array, so a spinner with more than four entries would throw
        // ArrayIndexOutOfBoundsException; e.g. position 2 gives "2".
        ConfirmProfileActivity.p0 = new String[]{"0", "1", "2", "3"}[position];
        // profileEdited is set only when the new value differs from L and is never cleared here.
        if (!activity.L.equals(ConfirmProfileActivity.p0)) {
            activity.profileEdited = true;
        }
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }
}
