package com.google.firebase.auth;

/**
 * Stand-in for Firebase Auth, which Maven Central does not serve. It signs nobody in by itself:
 * the current user stays null. Only the members the app calls are here.
 */
public final class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    private FirebaseAuth() {
    }

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public FirebaseUser getCurrentUser() {
        return null;
    }
}
