/*
 * Reports an email once the Firebase profile update from SignInListener finishes, or closes the
 * dialog if the update failed.
 */
package com.alvorio.dailyhoroscope.data.network;

import android.app.ProgressDialog;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseUser;

public final class SignInProfileUpdateListener implements OnCompleteListener<Void> {
    private final SignInListener signInListener;
    private final FirebaseUser user;

    public SignInProfileUpdateListener(SignInListener signInListener, FirebaseUser user) {
        this.signInListener = signInListener;
        this.user = user;

    }

    @Override
    public void onComplete(Task<Void> task) {
        if (!task.isSuccessful()) {

            GoogleSync mGoogleSync = this.signInListener.sync;
            ProgressDialog mDialog = this.signInListener.dialog;
            mGoogleSync.dismissProgress(mDialog);

        } else {
            String emailId = this.signInListener.account.getEmail();
            boolean match = emailId.matches(this.signInListener.sync.emailPattern);
            if (!match) {
                emailId = this.user.getEmail();
            }

            GoogleSync.LoginResponseListener responseListener = this.signInListener.sync.loginResponse;
            responseListener.onLoginComplete(emailId);
        }
    }
}
