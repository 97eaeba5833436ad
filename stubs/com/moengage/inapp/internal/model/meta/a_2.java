// Stand-in for MoEngage (com.moengage:moe-android-sdk, which the registry doesn't serve): an in-app campaign's
// meta; a is the campaign id.
package com.moengage.inapp.internal.model.meta;

public final class a_2 {
    public String a;
}
