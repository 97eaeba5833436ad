// Stand-in for MoEngage (com.moengage:moe-android-sdk, which the registry doesn't serve): an in-app campaign:
// d its meta, e its display state.
package com.moengage.inapp.internal.model.meta;

public final class f {
    public a_2 d;
    public b_2 e;
}
