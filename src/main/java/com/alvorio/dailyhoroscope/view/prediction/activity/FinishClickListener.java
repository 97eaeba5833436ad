/*
 * Click handler that closes the CouplesReportActivity it was built with by calling finish on it,
 * whichever view was clicked.
 */
package com.alvorio.dailyhoroscope.view.prediction.activity;

import android.view.View;

public final class FinishClickListener implements View.OnClickListener {
    public final CouplesReportActivity activity;

    public FinishClickListener(CouplesReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
