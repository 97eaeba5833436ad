// Stand-in for MoEngage (com.moengage:moe-android-sdk, which the registry doesn't serve): the kind of an
// in-app's lifecycle action; DISMISS is the one callers name.
package com.moengage.inapp.internal.model.enums;

public enum f {
    DISMISS
}
