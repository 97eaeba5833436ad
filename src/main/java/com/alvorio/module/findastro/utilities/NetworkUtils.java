/*
 * Static, stateless helpers for the finder's web screen. isNetworkAvailable simply hands off to
 * the app's StaticMethods, so both always give the same answer. showPermissionRationale explains a
 * denied permission and offers a shortcut to the system settings page for this app.
 */
package com.alvorio.module.findastro.utilities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;

import com.alvorio.dailyhoroscope.presenter.StaticMethods;
import com.alvorio.module.findastro.R;

/** Connectivity check and the permission-rationale dialog of the finder's web screen. */
public final class NetworkUtils {
    private NetworkUtils() {
    }

    /** The app's own check (StaticMethods), under the module's name. */
    public static boolean isNetworkAvailable(Context context) {
        return StaticMethods.isNetworkAvailable(context);
    }

    /** Tells why a refused permission is needed and offers the app's settings page. */
    public static void showPermissionRationale(Activity activity) {
        // Skips the dialog when there is no activity or it is finishing, because a dialog shown on
        // a finishing activity can fail with a window error.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // The positive button opens this app's details page, built from a package URI of the app's
        // own package name. The negative button only dismisses the dialog, and the dialog stays
        // cancelable by default.
        new AlertDialog.Builder(activity)
                .setTitle(R.string.enable_permission)
                .setMessage(R.string.call_permission_explanation)
                .setPositiveButton(R.string.settings, (dialog, which) -> activity.startActivity(
                        new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.getPackageName(), null))))
                .setNegativeButton(R.string.cancel, null)
                .show();
    }
}
