// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config, which the registry doesn't serve): the SDK's
// base exception for a failed fetch or activation.
package com.google.firebase.remoteconfig;

import com.google.firebase.FirebaseException;

public class FirebaseRemoteConfigException extends FirebaseException {
    public FirebaseRemoteConfigException(String message, Throwable cause) {
        super(message, cause);
    }
}
