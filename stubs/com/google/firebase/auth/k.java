// Stand-in for Firebase Auth (not served by the registry): the callback the link call takes, which would
// store the server's answer on the instance.
package com.google.firebase.auth;

public class k {
    public final FirebaseAuth a;

    public k(FirebaseAuth auth) {
        this.a = auth;
    }
}
