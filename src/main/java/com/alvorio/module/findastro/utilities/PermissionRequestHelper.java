/*
 * Thin wrapper over ActivityCompat.requestPermissions that guards against a null activity.
 */
package com.alvorio.module.findastro.utilities;

import android.app.Activity;

import androidx.core.app.ActivityCompat;

/** Asks for runtime permissions with the caller's request code (1 or 2 for the invoice download). */
public final class PermissionRequestHelper {
    private PermissionRequestHelper() {
    }

    /**
     * A null activity is ignored without any error. Otherwise the result arrives in the activity's
     * onRequestPermissionsResult with this same request code.
     */
    public static void requestPermissions(int requestCode, Activity activity, String[] permissions) {
        if (activity != null) {
            ActivityCompat.requestPermissions(activity, permissions, requestCode);
        }
    }
}
