// Stand-in for Firebase Instance ID's InstanceIdResultImpl (shrunk name; firebase-iid is not in the build): the
// result of a token request, holding the token. The app never reaches it; no token is ever had here: a request fails.
package com.google.firebase.iid;

public class g {
    public final String a;

    public g(String token) {
        this.a = token;
    }
}
