package com.google.firebase.auth;

/**
 * Stand-in for Firebase Auth's user, which Maven Central does not serve. Only the members the app
 * calls are here.
 */
public abstract class FirebaseUser {
    public abstract boolean isAnonymous();
}
