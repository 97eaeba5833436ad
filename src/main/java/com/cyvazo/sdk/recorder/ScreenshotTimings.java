/*
 * Collects screenshot timing totals and counters in static fields that the drawing tasks add to,
 * and turns them into a ScreenshotStats report. Times are kept in nanoseconds. snapshotAndReset
 * converts each time to milliseconds, passes the counts through unchanged, and zeroes every field
 * so the next report starts from zero.
 */
package com.cyvazo.sdk.recorder;

import com.cyvazo.sdk.screenshot.stats.ScreenshotStats;

public final class ScreenshotTimings {

    public static long drawTime;
    public static long encodeTime;
    public static long viewTime;
    public static long surfaceTime;
    public static long lockTime;
    public static int viewCount;
    public static int surfaceCount;
    public static long totalTime;

    public static ScreenshotStats snapshotAndReset() {
        // Dividing by 1e6f turns nanoseconds into float milliseconds; for example, a drawTime of
        // 2,500,000 ns becomes 2.5.
        ScreenshotStats screenshotStats = new ScreenshotStats(
            drawTime / 1e6f, encodeTime / 1e6f, viewTime / 1e6f, surfaceTime / 1e6f, lockTime / 1e6f, viewCount, surfaceCount, totalTime / 1e6f
        );

        // Every field is zeroed only after the stats object is built, so its values are already
        // captured and the next snapshot starts from zero.
        drawTime = 0;
        encodeTime = 0;
        viewTime = 0;
        surfaceTime = 0;
        lockTime = 0;
        viewCount = 0;
        surfaceCount = 0;
        totalTime = 0;
        return screenshotStats;
    }

    public static long getEncodeTime() {
        return encodeTime;
    }

    /**
     * Sets encode time in nanoseconds.
     */
    public static void setEncodeTime(long encodeTime) {
        ScreenshotTimings.encodeTime = encodeTime;
    }

    public static long getLockTime() {
        return lockTime;
    }

    /**
     * Sets Surface lock time in nanoseconds.
     */
    public static void setLockTime(long lockTime) {
        ScreenshotTimings.lockTime = lockTime;
    }

    public static long getTotalTime() {
        return totalTime;
    }

    /**
     * Sets total screenshot time in nanoseconds.
     */
    public static void setTotalTime(long totalTime) {
        ScreenshotTimings.totalTime = totalTime;
    }

    public static long getSurfaceTime() {
        return surfaceTime;
    }

    /**
     * Sets surface draws time in nanoseconds.
     */
    public static void setSurfaceTime(long surfaceTime) {
        ScreenshotTimings.surfaceTime = surfaceTime;
    }

    public static int getSurfaceCount() {
        return surfaceCount;
    }

    /**
     * Counters are not nanosecond values and are passed to the report without being divided.
     */
    public static void setSurfaceCount(int surfaceCount) {
        ScreenshotTimings.surfaceCount = surfaceCount;
    }

    public static long getDrawTime() {
        return drawTime;
    }

    /**
     * Sets window draws time in nanoseconds.
     */
    public static void setDrawTime(long drawTime) {
        ScreenshotTimings.drawTime = drawTime;
    }

    public static long getViewTime() {
        return viewTime;
    }

    /**
     * Sets view draws time in nanoseconds.
     */
    public static void setViewTime(long viewTime) {
        ScreenshotTimings.viewTime = viewTime;
    }

    public static int getViewCount() {
        return viewCount;
    }

    /**
     * Each ViewScreenshotTask run adds one here; the value is read back as the view count in the
     * next report.
     */
    public static void setViewCount(int viewCount) {
        ScreenshotTimings.viewCount = viewCount;
    }

}
