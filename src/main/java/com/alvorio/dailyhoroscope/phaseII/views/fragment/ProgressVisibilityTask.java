/*
 * Runnable that shows or hides InDepthFreeReportFragment's static progress bar according to the
 * action code given at construction. ReportResponseListener posts it with action 1 through
 * runOnUiThread.
 */
package com.alvorio.dailyhoroscope.phaseII.views.fragment;

import android.view.View;
import android.widget.ProgressBar;

public final class ProgressVisibilityTask implements Runnable {
    public final int action;

    public ProgressVisibilityTask(int i) {
        this.action = i;
    }

    // Actions 0 and 2 show the shared progress bar, every other action hides it
    @Override
    public final void run() {
        switch (this.action) {
            case 0: {
                // The static field can be null, so each branch checks it first. 0 is View.VISIBLE
                // and 8 is View.GONE.
                View progressBar = (ProgressBar) InDepthFreeReportFragment.progressBar;
                if (progressBar != null) {
                    progressBar.setVisibility(0);
                }
                return;
            }
            case 1: {
                View progressBar = (ProgressBar) InDepthFreeReportFragment.progressBar;
                if (progressBar != null) {
                    progressBar.setVisibility(8);
                }
                return;
            }
            case 2: {
                View progressBar = (ProgressBar) InDepthFreeReportFragment.progressBar;
                if (progressBar != null) {
                    progressBar.setVisibility(0);
                }
                return;
            }
            default: {
                // Any code outside 0 to 2, including negatives, lands here and hides the bar.
                View progressBar = (ProgressBar) InDepthFreeReportFragment.progressBar;
                if (progressBar != null) {
                    progressBar.setVisibility(8);
                }
                return;
            }
        }
    }
}
