// Stand-in for Firebase Performance Monitoring (not served by the registry): c hands a finished network
// metric on to be sent. Nothing is sent here: there is no Perf backend, so the metric is dropped.
package com.google.firebase.perf.network;

import com.google.firebase.perf.metrics.a_2;

public final class h {
    private h() {
    }

    public static void c(a_2 metric) {
    }
}
