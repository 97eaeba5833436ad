/*
 * Click handler on the PDF screen. For the "SM" sku it opens compatibility profile selection,
 * passing along the user data and the report language; for any other sku it hands the click to the
 * screen's buy handler.
 */
package com.alvorio.dailyhoroscope.view.prediction.activity;

import android.content.Intent;
import android.view.View;

import com.alvorio.dailyhoroscope.phaseII.views.activity.ChooseCompatabilityProfileActivity;
import com.google.gson.Gson;

public final class CompatibilityClickListener implements View.OnClickListener {
    public final PdfActivity activity;

    public CompatibilityClickListener(PdfActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The match is exact and case-sensitive, so an sku such as "sm" or an empty string goes to
        // the buy handler.
        if (activity.sku.equals("SM")) {
            Intent intent = new Intent(activity, ChooseCompatabilityProfileActivity.class);
            if (activity.userData != null) {
                Gson gson = new Gson();
                // The user is serialised to a JSON string under "user_data"; when there is no user
                // data the extra is left out, so the receiving screen must cope without it.
                intent.putExtra("user_data", gson.toJson(activity.userData));
            }
            intent.putExtra("LANGUAGE", activity.reportLanguage);
            activity.startActivity(intent);
        } else {
            PdfActivity.onBuyClicked(activity, view);
        }
    }
}
