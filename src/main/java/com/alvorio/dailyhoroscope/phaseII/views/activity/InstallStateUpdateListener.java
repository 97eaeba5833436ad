/*
 * Listens for in-app update install state on behalf of the launcher and shows its update snackbar
 * when installStatus() equals 11, ignoring every other status.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity;

import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;

public final class InstallStateUpdateListener implements InstallStateUpdatedListener {

    public final LauncherActivity launcher;

    public InstallStateUpdateListener(LauncherActivity launcher) {
        this.launcher = launcher;
    }

    @Override
    public final void onStateUpdate(InstallState obj) {
        InstallState state = (InstallState) obj;
        LauncherActivity.ActivityHolder companion = LauncherActivity.HOLDER;
        // Each update carrying 11 shows the snackbar again; nothing here unregisters the listener.
        if (state.installStatus() == 11) {
            launcher.showUpdateSnackbar();
        }
    }
}
