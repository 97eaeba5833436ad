package com.google.android.libraries.places.api;

import android.content.Context;

/**
 * Stand-in for the Places SDK entry point (not served by Maven Central). It only remembers that
 * it was initialised; it talks to no service. Only the members the app calls are here.
 */
public final class Places {
    private static boolean initialized;

    private Places() {
    }

    public static synchronized void initialize(Context context, String apiKey) {
        // Ignores both arguments, which the Places SDK uses.
        initialized = true;
    }

    public static synchronized boolean isInitialized() {
        return initialized;
    }
}
