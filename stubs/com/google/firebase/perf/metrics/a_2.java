// Stand-in for Firebase Performance Monitoring (not served by the registry): a network request's metric
// (NetworkRequestMetricBuilder), with the one member androidx/activity/f.java sets: k, the microseconds
// until the response completed.
package com.google.firebase.perf.metrics;

public class a_2 {
    public long responseCompletedMicros;

    public void k(long micros) {
        responseCompletedMicros = micros;
    }
}
