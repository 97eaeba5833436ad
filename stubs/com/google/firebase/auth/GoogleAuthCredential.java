// Stand-in for Firebase Auth (not served by the registry): a Google sign-in's tokens as a credential;
// t0() is the copy that the link call takes.
package com.google.firebase.auth;

public class GoogleAuthCredential extends AuthCredential {
    final String idToken;
    private final String accessToken;

    public GoogleAuthCredential(String idToken, String accessToken) {
        this.idToken = idToken;
        this.accessToken = accessToken;
    }

    @Override
    public String getProvider() {
        return "google.com";
    }

    public final AuthCredential t0() {
        return new GoogleAuthCredential(idToken, accessToken);
    }
}
