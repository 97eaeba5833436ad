package com.google.firebase.remoteconfig;

/**
 * Stand-in for Firebase Remote Config, which Maven Central does not serve. It holds no fetched
 * values, so every key reads as the library's static default: "", false and 0.
 * Only the members the app calls are here.
 */
public final class FirebaseRemoteConfig {
    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();

    private FirebaseRemoteConfig() {
    }

    public static FirebaseRemoteConfig getInstance() {
        return INSTANCE;
    }

    public String getString(String key) {
        return "";
    }

    public boolean getBoolean(String key) {
        return false;
    }

    public long getLong(String key) {
        return 0L;
    }
}
