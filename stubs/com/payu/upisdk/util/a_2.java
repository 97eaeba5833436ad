// Stand-in for a name of the PayU SDK (not built here) that the shrunk build merged MoEngage's in-app payload
// mapper into: b(entity) turns a stored campaign row into a campaign. The MoEngage stand-in stores no
// campaign rows, so there is never one to map.
package com.payu.upisdk.util;

import com.moengage.inapp.internal.model.c_2;
import com.moengage.inapp.internal.model.meta.f;

public final class a_2 {
    public static f b(c_2 entity) {
        throw new IllegalStateException("The MoEngage stand-in stores no in-app campaigns");
    }
}
