/*
 * One click listener class shared by several launcher controls, where the index given at
 * construction picks the action taken on each click.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity;

import android.view.View;

import com.alvorio.dailyhoroscope.view.consultancy.activity.ConsultationSheet;

public final class LauncherClickListener implements View.OnClickListener {
    public final int index; public final LauncherActivity activity;
    public LauncherClickListener(LauncherActivity activity, int index) { this.activity = activity; this.index = index; }
    @Override public final void onClick(View view) {
        // Index 0 opens the combo report, 1 shows the consultation sheet with the activity as its
        // listener, and any other value completes an update only when appUpdateManager is set.
        switch (index) {
            case 0: activity.openComboReport(); break;
            case 1: {
                ConsultationSheet sheet = activity.consultationSheet;
                sheet.listener = activity;
                sheet.show(activity.getSupportFragmentManager(), activity.consultationSheet.getTag());
                break;
            }
            default: if (activity.appUpdateManager != null) activity.appUpdateManager.completeUpdate(); break;
        }
    }
}
