package com.alvorio.dailyhoroscope.phaseII.views.fragment;

import android.view.View;
import android.widget.ProgressBar;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.AlarmManagerSchedulerBroadcastReceiver;

/**
 * Tabs 0 and 1 hide the shared progress bar. Tab 2 only reads a static value that is never used,
 * and every other tab calls o.a().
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
                int receiverValue = AlarmManagerSchedulerBroadcastReceiver.a;
                return;
            }
            default:
                com.moengage.core.internal.lifecycle.o.a();
                return;
        }
    }
}
