// Stand-in for MoEngage's permission-granted handling (not served by the registry): there is no MoEngage
// account here to report to, so it only logs.
package com.moengage.pushbase.internal.permission;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public final class j {
    public static void a(Context context, Bundle extras) {
        Log.i("MoEngage", "PushBase_PermissionHandler onPermissionGranted() : ");
    }
}
