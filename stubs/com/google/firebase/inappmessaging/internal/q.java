// Stand-in for Firebase In-App Messaging's ImpressionStorageClient (shrunk name; the library is not served):
// its in-memory cache of the impressions already seen.
package com.google.firebase.inappmessaging.internal;

import com.google.internal.firebase.inappmessaging.v1.sdkserving.b_2;

import io.reactivex.Maybe;

public class q {
    public Maybe<b_2> b = Maybe.empty();

    /** All impressions seen so far; the stand-in keeps them in memory only. */
    public Maybe<b_2> a() {
        return b;
    }
}
