/*
 * Runnable holding one int code fixed at construction, so every run of the same instance does the
 * same job.
 */
package com.alvorio.dailyhoroscope.phaseII.views.fragment;

import android.view.View;
import android.widget.ProgressBar;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.AlarmManagerSchedulerBroadcastReceiver;

/**
 * Tabs 0 and 1 hide the shared progress bar. Tab 2 is AlarmManagerSchedulerBroadcastReceiver's upload-done callback,
 * which does nothing, and every other tab calls o.a().
 */
public final class UiDispatchTask implements Runnable {
    public final int tab;

    public UiDispatchTask(int i) {
        this.tab = i;
    }

    @Override
    public final void run() {
        switch (this.tab) {
            case 0: {
                // The static bar may be null, so it is checked first. Cases 0 and 1 behave
                // identically.
                View progressBar = (ProgressBar) InDepthFreeReportFragment.progressBar;
                if (progressBar != null) {
                    progressBar.setVisibility(8);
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
                return;
            }
            default:
                // Any code other than 0, 1 or 2, including negatives, reaches this call.
                com.moengage.core.internal.lifecycle.o.a();
                return;
        }
    }
}
