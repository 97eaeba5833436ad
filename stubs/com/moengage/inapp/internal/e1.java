// Stand-in for MoEngage (com.moengage:moe-android-sdk, which the registry doesn't serve): the in-app module's
// instance provider; d(context, sdkInstance) gives the instance's campaign repository.
package com.moengage.inapp.internal;

import android.content.Context;

import com.moengage.core.internal.model.u;
import com.moengage.inapp.internal.repository.q;

public final class e1 {
    private static final q REPOSITORY = new q();

    public static q d(Context context, u sdkInstance) {
        return REPOSITORY;
    }
}
