/*
 * Starts an interactive Google sign-in from an Activity when the network is available, showing a
 * shared progress dialog while the sign-in screen runs; offline, it opens the app's retry flow
 * instead.
 */
package com.alvorio.dailyhoroscope.phaseII.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;

import com.alvorio.dailyhoroscope.phaseII.views.activity.LauncherActivity;
import com.alvorio.dailyhoroscope.presenter.StaticMethods;
import com.alvorio.horoscope.bengali.R;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

public final class GoogleSignInHelper {

    public static void startGoogleSignIn(Context ctx) {
        if (StaticMethods.isNetworkAvailable(ctx)) {
            // Stored in a static field of StaticMethods, replacing any earlier dialog, so it can
            // be reached outside this method.
            StaticMethods.progressDialogGoogleLink = new ProgressDialog(ctx);
            StaticMethods.progressDialogGoogleLink.setCanceledOnTouchOutside(false);
            StaticMethods.progressDialogGoogleLink.setCancelable(true);
            StaticMethods.progressDialogGoogleLink.setMessage(ctx.getString(R.string.please_wait_google_sync));
            ProgressDialog progressDialog = StaticMethods.progressDialogGoogleLink;
            GoogleSignInClient client = GoogleSignIn.getClient(ctx, new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestIdToken(ctx.getResources().getString(R.string.google_auth_client_id)).requestEmail().build());
            client.signOut();
            Intent intent = client.getSignInIntent();
            // ctx must be an Activity; any other Context fails here with a ClassCastException.
            Activity activity = (Activity) ctx;
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(ctx);
                progressDialog.setCanceledOnTouchOutside(false);
                progressDialog.setCancelable(true);
                progressDialog.setMessage(ctx.getString(R.string.please_wait_google_sync));
            }
            // The dialog is not shown on a finishing activity, nor shown a second time.
            if (!activity.isFinishing() && !progressDialog.isShowing()) {
                progressDialog.show();
            }
            // Request code 9001 identifies this sign-in when the result returns to the activity's
            // onActivityResult.
            activity.startActivityForResult(intent, 9001);
        } else {
            // When offline, the retry helper gets the toolbar title of the current
            // LauncherActivity instance.
            StaticMethods.retry(ctx, LauncherActivity.HOLDER.getInstance().getToolbarTitle());
        }
    }
}
