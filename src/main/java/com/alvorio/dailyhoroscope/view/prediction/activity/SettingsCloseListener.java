/*
 * Click handler that closes the settings screen with the same scale-in and translate-out animation
 * pair that the PDF screen uses.
 */
package com.alvorio.dailyhoroscope.view.prediction.activity;

import android.view.View;

import com.alvorio.horoscope.bengali.R;

public final class SettingsCloseListener implements View.OnClickListener {
    public final SettingsActivity activity;

    public SettingsCloseListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
        // Called after finish() so that this animation pair replaces the default one for the
        // closing transition.
        activity.overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate);
    }
}
