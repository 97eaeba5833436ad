// Stand-in for Firebase Auth (not served by the registry): a credential to sign in with.
package com.google.firebase.auth;

public abstract class AuthCredential {
    public abstract String getProvider();
}
