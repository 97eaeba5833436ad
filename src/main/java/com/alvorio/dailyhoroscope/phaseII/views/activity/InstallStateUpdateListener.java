package com.alvorio.dailyhoroscope.phaseII.views.activity;

import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.listener.StateUpdatedListener;

/**
 * Listens for in-app update install progress.
 */
public final class InstallStateUpdateListener implements StateUpdatedListener {

    public final LauncherActivity launcher;

    public InstallStateUpdateListener(LauncherActivity launcher) {
        this.launcher = launcher;
    }

    @Override
    public final void onStateUpdate(Object obj) {
        InstallState state = (InstallState) obj;
        LauncherActivity.Companion companion = LauncherActivity.HOLDER;
        // Only state code 11 shows the update snackbar; all other states are ignored.
        if (state.c() == 11) {
            launcher.showUpdateSnackbar();
        }
    }
}
