// Stand-in for MoEngage (com.moengage:moe-android-sdk, which the registry doesn't serve): the SDK's app-lifecycle
// hook; a() registers its process-lifecycle observer in the SDK. The stand-in follows no app lifecycle.
package com.moengage.core.internal.lifecycle;

public final class o {
    public static void a() {
    }
}
