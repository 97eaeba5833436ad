// Stand-in for MoEngage (com.moengage:moe-android-sdk, which the registry doesn't serve): the in-app module's
// per-instance controller; a is its SDK instance.
package com.moengage.inapp.internal;

import com.moengage.core.internal.model.u;

public final class d1 {
    public u a;
}
