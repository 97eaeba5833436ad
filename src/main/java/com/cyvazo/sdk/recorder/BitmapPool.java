/*
 * Reuses ARGB_8888 bitmaps of an exact width and height, so callers borrow one with obtain and
 * give it back with release. Each holder pairs a bitmap with a lock flag and a last-use time:
 * obtain locks it and release unlocks it. Release also sweeps the shared list, recycling and
 * removing other unlocked holders that have been idle for over ten seconds.
 */
package com.cyvazo.sdk.recorder;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.util.Iterator;
import java.util.LinkedList;

public final class BitmapPool {

    /**
     * Shared by all callers. Holders stay in insertion order, so obtain reuses the earliest free
     * holder that matches.
     */
    public static final LinkedList<BitmapHolder> pool = new LinkedList<>();

    public static final class BitmapHolder {

        public final Bitmap bitmap;

        public long lastUsed;
        public boolean locked;

        public BitmapHolder(int width, int height) {
            this.bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }

        public final Bitmap acquire() {
            // Cleared so that a reused bitmap starts fully transparent instead of keeping the
            // previous borrower's pixels.
            bitmap.eraseColor(Color.TRANSPARENT);
            lastUsed = System.currentTimeMillis();
            locked = true;
            return bitmap;
        }

        public final void unlock() {
            locked = false;
        }

        /**
         * @return whether the bitmap has expired, when:
         * 1. it is not locked and
         * 2. it was last used before the threshold
         */
        public final boolean isExpired(long threshold) {
            return !locked && lastUsed < threshold;
        }

        public final boolean holds(Bitmap bitmap) {
            return this.bitmap == bitmap;
        }

        public final void recycle() {
            bitmap.recycle();
        }

        @Override
        public final String toString() {
            return "BitmapHolder(width: " + bitmap.getWidth() + ", height: " + bitmap.getHeight() + ", isLocked: " + locked + ")";
        }

    }

    public static void release(Bitmap bitmap) {
        // Holders unused for the last 10 seconds are recycled
        final long threshold = System.currentTimeMillis() - 10000L;
        final Iterator<BitmapHolder> iterator = pool.iterator();

        while (iterator.hasNext()) {
            final BitmapHolder bitmapHolder = iterator.next();

            // The released holder is only unlocked here, so it is never recycled in the same pass,
            // however old its last use is.
            if (bitmapHolder.holds(bitmap)) {
                bitmapHolder.unlock();
            } else if (bitmapHolder.isExpired(threshold)) {
                bitmapHolder.recycle();
                iterator.remove();
            }
        }
    }

    public static Bitmap obtain(int width, int height) {
        for (BitmapHolder bitmapHolder : pool) {
            // The size must match exactly: a free 200x100 bitmap is not reused for a 100x200
            // request, so that request creates a new holder.
            if (!bitmapHolder.locked && width == bitmapHolder.bitmap.getWidth() && height == bitmapHolder.bitmap.getHeight()) {
                return bitmapHolder.acquire();
            }
        }
        BitmapHolder bitmapHolder = new BitmapHolder(width, height);
        pool.add(bitmapHolder);
        return bitmapHolder.acquire();
    }
}
