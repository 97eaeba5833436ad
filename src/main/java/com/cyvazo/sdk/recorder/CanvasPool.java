/*
 * Lends out reusable Canvas objects: obtain returns the first unlocked canvas, or creates one, and
 * marks it locked with the current time. Release unlocks the given canvas and drops other unlocked
 * holders that have been idle for over ten seconds. Both methods hold the pool's monitor, so
 * concurrent obtain and release calls see a consistent list.
 */
package com.cyvazo.sdk.recorder;

import android.graphics.Canvas;

import java.util.Iterator;
import java.util.LinkedList;

public final class CanvasPool {

    public static final LinkedList<CanvasHolder> pool = new LinkedList<>();

    public static final class CanvasHolder {

        public final Canvas canvas;

        public long lastUsed;
        public boolean locked;

        public CanvasHolder() {
            this.canvas = new Canvas();
        }

        public final void unlock() {
            locked = false;
        }

        /**
         * @return whether the canvas has expired, when:
         * 1. it is not locked and
         * 2. it was last used before the threshold
         */
        public final boolean isExpired(long threshold) {
            return !locked && lastUsed < threshold;
        }

        public final boolean holds(Canvas canvas) {
            return this.canvas == canvas;
        }

        @Override
        public final String toString() {
            return "CanvasHolder(isLocked: " + locked + ")";
        }

    }

    public static void release(Canvas canvas) {
        // Holders unused for the last 10 seconds are dropped
        final long threshold = System.currentTimeMillis() - 10000L;

        // Expired holders are only removed from the list; nothing else is done to release their
        // canvas.
        synchronized (pool) {
            final Iterator<CanvasHolder> iterator = pool.iterator();

            while (iterator.hasNext()) {
                final CanvasHolder canvasHolder = iterator.next();

                if (canvasHolder.holds(canvas)) {
                    canvasHolder.unlock();
                } else if (canvasHolder.isExpired(threshold)) {
                    iterator.remove();
                }
            }
        }
    }

    public static Canvas obtain() {
        synchronized (pool) {
            for (CanvasHolder canvasHolder : pool) {
                // Canvases carry no size here, so the first unlocked holder is reused whatever the
                // caller will draw into it.
                if (!canvasHolder.locked) {
                    canvasHolder.lastUsed = System.currentTimeMillis();
                    canvasHolder.locked = true;
                    return canvasHolder.canvas;
                }
            }
            // Reached when every holder is locked or the pool is empty; the new holder is appended
            // and returned already locked.
            CanvasHolder canvasHolder = new CanvasHolder();
            pool.add(canvasHolder);
            canvasHolder.lastUsed = System.currentTimeMillis();
            canvasHolder.locked = true;
            return canvasHolder.canvas;
        }
    }
}
