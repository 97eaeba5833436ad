/*
 * Writes the year chosen in the activity's spinner D into the selected user's place JSON under
 * "prediction_year".
 */
package com.alvorio.dailyhoroscope.view.prediction.activity;

import android.view.View;
import android.widget.AdapterView;

import org.json.JSONObject;

public final class PredictionYearListener implements AdapterView.OnItemSelectedListener {
    public final ConfirmProfileActivity activity;

    public PredictionYearListener(ConfirmProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
       // Any failure, such as place data that is not valid JSON, is swallowed, leaving the stored
       // place JSON as it was.
       try {
            ConfirmProfileActivity activity = this.activity;
            String DpsetPlaceData = activity.selectedUser.getUserPlaceJson();
            JSONObject obj = new JSONObject(DpsetPlaceData);
            // The value comes from D's selected item, not from the position argument; the other
            // keys are kept, and only this one is added or replaced.
            obj.put("prediction_year", activity.D.getSelectedItem().toString());
            String DprecPlaceData = obj.toString();
       activity.selectedUser.setUserPlaceJson(DprecPlaceData);
        } catch (Exception e) {
        }
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }
}
