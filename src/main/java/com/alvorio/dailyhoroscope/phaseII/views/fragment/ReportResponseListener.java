/*
 * Volley success listener that stores the raw response on InDepthFreeReportFragment and posts a
 * UI-thread task that hides the progress bar. When loadAfterResponse is set, it also calls
 * loadReport with the five stored strings.
 */
package com.alvorio.dailyhoroscope.phaseII.views.fragment;

import com.android.volley.Response;

public final class ReportResponseListener implements Response.Listener<String> {
    public final InDepthFreeReportFragment fragment;
    public final boolean loadAfterResponse;
    public final String firstArg;
    public final String secondArg;
    public final String thirdArg;
    public final String fourthArg;
    public final String fifthArg;

    public ReportResponseListener(InDepthFreeReportFragment inDepthFreeReportFragment, boolean loadAfterResponse, String firstArg, String secondArg, String thirdArg, String fourthArg, String fifthArg) {
        this.fragment = inDepthFreeReportFragment;
        this.loadAfterResponse = loadAfterResponse;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
        this.fourthArg = fourthArg;
        this.fifthArg = fifthArg;
    }

    @Override
    public final void onResponse(String str) {
        // The response is stored before loadReport is called, so it is already on the fragment
        // when that call starts.
        this.fragment.reportResponse = str;
        this.fragment.activity.runOnUiThread(new ProgressVisibilityTask(1));
        if (this.loadAfterResponse) {
            this.fragment.loadReport(this.firstArg, this.secondArg, this.thirdArg, this.fourthArg, this.fifthArg);
        }
    }
}
