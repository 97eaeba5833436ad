// Stand-in for MoEngage (com.moengage:moe-android-sdk, which the registry doesn't serve): an in-app campaign's
// display state (times shown, last shown in ms, clicked); a is the times shown, c whether it was clicked.
package com.moengage.inapp.internal.model.meta;

public final class b_2 {
    public final long a;
    public final boolean c;

    /**
     * lastShowTime is dropped, since no field keeps it. The SDK's campaign state keeps the last
     * show time beside the count and the clicked flag.
     */
    public b_2(long showCount, long lastShowTime, boolean isClicked) {
        this.a = showCount;
        this.c = isClicked;
    }
}
