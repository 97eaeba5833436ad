package com.cyvazo.sdk.recorder;

import java.util.Iterator;
import java.util.LinkedList;

public final class IntArrayPool {

    public static final LinkedList<IntArrayHolder> pool = new LinkedList<>();

    public static final class IntArrayHolder {

        public final int[] array;

        public long lastUsed;
        public boolean locked;

        public IntArrayHolder(int size) {
            this.array = new int[size];
        }

        public final void unlock() {
            locked = false;
        }

        /**
         * @return whether the array has expired, when:
         * 1. it is not locked and
         * 2. it was last used before the threshold
         */
        public final boolean isExpired(long threshold) {
            return !locked && lastUsed < threshold;
        }

        public final boolean holds(int[] array) {
            return this.array == array;
        }

        @Override
        public final String toString() {
            return "IntArrayHolder(size: " + array.length + ", isLocked: " + locked + ")";
        }

    }

    /**
     * Releases the target back onto the pool
     */
    public static void release(int[] array) {
        // Holders unused for the last 10 seconds are dropped
        final long threshold = System.currentTimeMillis() - 10000L;

        // Synchronizing on the list keeps the iterator valid while obtain may add holders from
        // another thread.
        synchronized (pool) {
            final Iterator<IntArrayHolder> iterator = pool.iterator();

            while (iterator.hasNext()) {
                final IntArrayHolder intArrayHolder = iterator.next();

                // Arrays are matched by reference, not by contents.
                if (intArrayHolder.holds(array)) {
                    intArrayHolder.unlock();
                } else if (intArrayHolder.isExpired(threshold)) {
                    iterator.remove();
                }
            }
        }
    }

    /**
     * Retrieves an unlocked array of the given size from the pool
     *
     * @param size amount of members the array should hold
     */
    public static int[] obtain(int size) {
        // Only an exact length match is reused; a request for 100 ints never takes a pooled array
        // of 200.
        synchronized (pool) {
            for (IntArrayHolder intArrayHolder : pool) {
                if (!intArrayHolder.locked && intArrayHolder.array.length == size) {
                    intArrayHolder.lastUsed = System.currentTimeMillis();
                    intArrayHolder.locked = true;
                    return intArrayHolder.array;
                }
            }
            // The new array is zero-filled by Java, but reused arrays keep whatever the last user
            // wrote.
            IntArrayHolder intArrayHolder = new IntArrayHolder(size);
            pool.add(intArrayHolder);
            intArrayHolder.lastUsed = System.currentTimeMillis();
            intArrayHolder.locked = true;
            return intArrayHolder.array;
        }
    }
}
