// Stand-in for Firebase In-App Messaging's InAppMessageStreamManager (shrunk name; the library is not served):
// the impression store it reads.
package com.google.firebase.inappmessaging.internal;

public class v {
    public q g = new q();
}
