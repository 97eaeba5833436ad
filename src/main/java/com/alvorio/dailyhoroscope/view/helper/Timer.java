/*
 * A stopwatch driven by an Android Handler. startTime records the uptime clock and posts the
 * runnable, run recomputes the elapsed time and reposts itself, and stopTime removes the
 * callbacks, formats the result and zeroes all fields. timeSwapBuff holds carried-over time, and
 * stopTime adds the current run to it before formatting. The getters and setters read and write
 * the raw fields with no side effects.
 */
package com.alvorio.dailyhoroscope.view.helper;

import android.os.Handler;
import android.os.SystemClock;

public final class Timer implements Runnable {

  private Handler timeHandler;
  private long startTime;
  private long updatedTime;
  private long timeInMilliseconds;
  private long timeSwapBuff;

  public Timer(Handler timeHandler) {
    super();
    this.timeHandler = timeHandler;
  }

  public final Handler getTimeHandler() {
    return this.timeHandler;
  }

  public final void setTimeHandler(Handler handler) {
    this.timeHandler = handler;
  }

  public final long getTimeInMilliseconds() {
    return this.timeInMilliseconds;
  }

  public final void setTimeInMilliseconds(long timeInMilli) {
    this.timeInMilliseconds = timeInMilli;
  }

  public final long getTimeSwapBuff() {
    return this.timeSwapBuff;
  }

  public final void setTimeSwapBuff(long swapBuff) {
    this.timeSwapBuff = swapBuff;
  }

  public final long getUpdatedTime() {
    return this.updatedTime;
  }

  public final void setUpdatedTime(long updatedTime) {
    this.updatedTime = updatedTime;
  }


  @Override
  public void run() {
    this.timeInMilliseconds = SystemClock.uptimeMillis() - this.startTime;
    this.updatedTime = this.timeSwapBuff + this.timeInMilliseconds;
    // Reposted every millisecond, so the times stay current until removeCallbacks without
    // keeping the looper from ever going idle.
    timeHandler.postDelayed(this, 1L);
  }

  public final void startTime() {
    this.startTime = SystemClock.uptimeMillis();
    // Calling startTime twice starts a second repost chain. The single removeCallbacks in stopTime
    // clears every pending post of this runnable.
    timeHandler.postDelayed(this, 0L);
  }

  // Returns the elapsed time as m:ss:mmm and resets the timer
  public final String stopTime() {
    this.timeSwapBuff += this.timeInMilliseconds;
    long secs = this.timeSwapBuff / 1000L;
    long mins = secs / 60;
    secs = secs % 60;
    // Minutes and seconds come from timeSwapBuff and milliseconds from updatedTime. For example,
    // 75250 ms gives secs 75, which splits into 1 minute and 15 seconds, with 250 left over:
    // 1:15:250.
    int milliseconds = (int) (this.updatedTime % 1000);
    String timer = "" + mins + ":" + String.format("%02d", secs) + ":" + String.format("%03d", milliseconds);
    timeHandler.removeCallbacks(this);
    this.startTime = 0L;
    this.timeInMilliseconds = 0L;
    this.timeSwapBuff = 0L;
    this.updatedTime = 0L;
    return timer;
  }
}
