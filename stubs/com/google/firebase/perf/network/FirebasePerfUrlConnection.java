// Stand-in for Firebase Performance Monitoring (com.google.firebase:firebase-perf, which the registry
// doesn't serve): the one call the app makes. Nothing is measured: the connection comes back as it is.
package com.google.firebase.perf.network;

public class FirebasePerfUrlConnection {
    public static Object instrument(Object connection) {
        return connection;
    }
}
