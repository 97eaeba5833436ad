// Stand-in for Firebase Instance ID's Store (firebase-iid is not in the build): a stored token (a is its value) and
// d(...), which notes the creation time for an app. The app never reaches it; no token is ever had here: a request
// fails, and nothing is stored.
package com.google.firebase.iid;

public class Store {
    public static class Token {
        public String a;
    }

    public void d(String persistenceKey) {
    }
}
