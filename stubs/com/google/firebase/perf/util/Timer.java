// Stand-in for Firebase Performance Monitoring (not served by the registry): its Timer, with the one
// member androidx/activity/f.java reads; a() is the time since the timer was made, in microseconds.
package com.google.firebase.perf.util;

public class Timer {
    private final long start = System.nanoTime();

    public long a() {
        return (System.nanoTime() - start) / 1000;
    }
}
