/*
 * Sets the launcher's expandAppBar flag to whether the app bar offset is 0. On page pageTypeF, or
 * when CategoryFragment.displayMode is 1, the flag keeps its last value.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity;

import com.alvorio.dailyhoroscope.phaseII.utils.AppConstants;
import com.alvorio.dailyhoroscope.view.prediction.fragment.CategoryFragment;
import com.google.android.material.appbar.AppBarLayout;

public final class LauncherOffsetListener implements AppBarLayout.OnOffsetChangedListener {

    public final LauncherActivity launcher;

    public LauncherOffsetListener(LauncherActivity launcher) {
        this.launcher = launcher;
    }

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        if (launcher.currentPage != AppConstants.pageTypeF && CategoryFragment.displayMode != 1) {
            // Example: offset 0 gives true, offset -120 gives false.
            launcher.expandAppBar = verticalOffset == 0;
        }
    }
}
