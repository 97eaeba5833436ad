// Stand-in for Firebase In-App Messaging's RateLimiterClient (shrunk name; the library is not served): its
// in-memory cache of the rate limits.
package com.google.firebase.inappmessaging.internal;

import io.reactivex.Maybe;

public class j0 {
    public Maybe<h0> c = Maybe.empty();
}
