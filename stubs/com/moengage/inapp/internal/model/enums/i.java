// Stand-in for MoEngage (com.moengage:moe-android-sdk, which the registry doesn't serve): what changed in a
// campaign's state (shown or clicked); no caller here names a value.
package com.moengage.inapp.internal.model.enums;

public enum i {
}
