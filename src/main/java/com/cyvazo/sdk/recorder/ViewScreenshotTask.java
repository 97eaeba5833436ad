/*
 * Draws one view, with its window and view descriptions, into the root holder's bitmap. It adds
 * one to the view count and the elapsed nanoseconds to the view time, then signals the shared
 * barrier.
 */
package com.cyvazo.sdk.recorder;

import android.view.View;

import com.cyvazo.sdk.common.utils.Barrier;
import com.cyvazo.sdk.screenshot.ScreenshotConstructor;

public final class ViewScreenshotTask implements Runnable {

    public final Barrier barrier;

    public final ScreenshotConstructor constructor;

    public final View view;
    public final ScreenshotConstructor.ViewHolder.Root root;

    public ViewScreenshotTask(Barrier barrier, ScreenshotConstructor constructor, View view, ScreenshotConstructor.ViewHolder.Root root) {
        this.barrier = barrier;
        this.constructor = constructor;
        this.view = view;
        this.root = root;
    }

    @Override
    public final void run() {
        // Counted before drawing starts, so a draw that throws still counts as one view.
        ScreenshotTimings.setViewCount(ScreenshotTimings.getViewCount() + 1);

        long start = System.nanoTime();

        try {
            constructor.drawer.drawView(view, root.getWindowDescription(), root.getViewDescription(), root.getBitmap());
        } finally {
            // Measured in the finally block, so a failed draw's time is also added to the view
            // total.
            long duration = System.nanoTime() - start;
            ScreenshotTimings.setViewTime(ScreenshotTimings.getViewTime() + duration);
            // Decreased even when drawing throws, so the screenshot step waiting on it goes on.
            barrier.decrease();
        }
    }
}
