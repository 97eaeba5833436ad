/*
 * Click handler for the PDF screen that closes it and swaps the default transition for the
 * scale-in and translate-out animation pair.
 */
package com.alvorio.dailyhoroscope.view.prediction.activity;

import android.view.View;

import com.alvorio.horoscope.bengali.R;

public final class ActivityCloseListener implements View.OnClickListener {
    public final PdfActivity activity;

    public ActivityCloseListener(PdfActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
        // The override has to follow finish() so that this pair of animations applies to the
        // closing transition.
        activity.overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate);
    }
}
