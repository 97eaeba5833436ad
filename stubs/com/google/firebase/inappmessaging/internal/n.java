// Stand-in for Firebase In-App Messaging (not served by the registry): the display state that androidx/activity/i
// case 14 updates (e on, f suppressed).
package com.google.firebase.inappmessaging.internal;

public final class n {
    public boolean e;
    public boolean f;
}
