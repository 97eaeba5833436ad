/*
 * Handles FirebaseAuth.c on the saved credential, which runs after SignInListener's first attempt
 * fails. On success it reports the value read through the result user's e_3.i straight to the
 * login listener, with no server request; on failure it only closes the dialog.
 */
package com.alvorio.dailyhoroscope.data.network;

import android.app.ProgressDialog;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.internal.zzx;

public final class SignInFallbackListener implements OnCompleteListener<AuthResult> {
    private final SignInListener signInListener;

    public SignInFallbackListener(SignInListener signInListener) {
        this.signInListener = signInListener;
    }

    @Override
    public final void onComplete(Task<AuthResult> task) {
        if (task.isSuccessful()) {
            zzx user = task.getResult().W();
            this.signInListener.sync.loginResponse.onLoginComplete(user.e_3.i);
        } else {
            GoogleSync mGoogleSync = this.signInListener.sync;
            ProgressDialog mDialog = this.signInListener.dialog;
            mGoogleSync.dismissProgress(mDialog);
        }
    }
}
