/*
 * Updates the activity when the language spinner changes. It refreshes the language state for
 * every selection, and for "CMLT" reports it marks the language as changed when the chosen code
 * differs from the stored report language.
 */
package com.alvorio.dailyhoroscope.view.prediction.activity;

import android.view.View;
import android.widget.AdapterView;

public final class SpinnerSelectionListener implements AdapterView.OnItemSelectedListener {
    public final ConfirmProfileActivity activity;

    public SpinnerSelectionListener(ConfirmProfileActivity confirmProfileActivity) {
        this.activity = confirmProfileActivity;
    }

    @Override // android.widget.AdapterView.OnItemSelectedListener
    public final void onNothingSelected(AdapterView<?> adapterView) {
    }

    @Override // android.widget.AdapterView.OnItemSelectedListener
    public final void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        ConfirmProfileActivity confirmProfileActivity = activity;
        // The refresh runs before the comparison and for every report type.
        confirmProfileActivity.refreshLanguageState();
        // The three-letter upper-cased prefix is compared with the stored reportLanguage, so
        // choosing "Hindi" ("HIN") while "ENG" is stored sets the flag. Nothing here sets it back
        // to false.
        if (confirmProfileActivity.reportType.equals("CMLT") && !confirmProfileActivity.languageSpinner.getSelectedItem().toString().substring(0, 3).toUpperCase().equals(confirmProfileActivity.prefs.getString("reportLanguage"))) {
            confirmProfileActivity.languageChanged = true;
        }
    }
}
