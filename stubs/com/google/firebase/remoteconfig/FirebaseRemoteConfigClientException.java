// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config, which the registry doesn't serve): a fetch that failed
// on this side (e.g. no installation id or token).
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigClientException extends FirebaseRemoteConfigException {
    public FirebaseRemoteConfigClientException(String message, Throwable cause) {
        super(message, cause);
    }
}
