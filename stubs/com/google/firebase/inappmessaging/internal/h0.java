// Stand-in for Firebase In-App Messaging's RateLimit message (shrunk name; the library is not served); no
// member of it is used.
package com.google.firebase.inappmessaging.internal;

public final class h0 {
}
