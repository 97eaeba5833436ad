// Stand-in for MoEngage (com.moengage:moe-android-sdk, which the registry doesn't serve): a listener told when
// an in-app is shown (a) or dismissed (onDismiss).
package com.moengage.inapp.listeners;

public interface a_2 {
    void a();

    void onDismiss();
}
