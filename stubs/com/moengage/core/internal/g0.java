// Stand-in for MoEngage (not served by the registry): the SDK instances (SdkInstanceManager). c is the
// default instance, which the SDK's initialisation would set. There is no MoEngage server or app id here,
// so nothing sets it and every tracking call the app guards with it does nothing; a test may set it.
package com.moengage.core.internal;

import com.moengage.core.internal.model.u;

public final class g0 {
    public static u c;

    private g0() {
    }
}
