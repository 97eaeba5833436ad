/*
 * Draws one SurfaceView into its holder's bitmap on whatever thread runs it. It adds one to the
 * surface count and the elapsed nanoseconds to the surface time, then signals the shared barrier.
 */
package com.cyvazo.sdk.recorder;

import android.view.SurfaceView;

import com.cyvazo.sdk.common.utils.Barrier;
import com.cyvazo.sdk.screenshot.ScreenshotConstructor;

public final class SurfaceScreenshotTask implements Runnable {

    public final Barrier barrier;

    public final ScreenshotConstructor constructor;

    public final SurfaceView surfaceView;
    public final ScreenshotConstructor.ViewHolder.Surface surface;

    public SurfaceScreenshotTask(Barrier barrier, ScreenshotConstructor constructor, SurfaceView surfaceView, ScreenshotConstructor.ViewHolder.Surface surface) {
        this.barrier = barrier;
        this.constructor = constructor;
        this.surfaceView = surfaceView;
        this.surface = surface;
    }

    @Override
    public final void run() {
        // Counted before drawing starts, so a draw that throws is still included in the count.
        ScreenshotTimings.setSurfaceCount(ScreenshotTimings.getSurfaceCount() + 1);

        long start = System.nanoTime();

        try {
            constructor.drawer.drawSurfaceView(surfaceView, surface.getBitmap());
        } finally {
            // Time is added in the finally block, so failed draws also add their duration.
            long duration = System.nanoTime() - start;
            ScreenshotTimings.setSurfaceTime(ScreenshotTimings.getSurfaceTime() + duration);
            // Decreased even when drawing throws, so the screenshot step waiting on it goes on.
            barrier.decrease();
        }
    }
}
