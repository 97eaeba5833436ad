/*
 * Handles the result of the call started by GoogleSync.googleSignIn. On success it builds a
 * profile change from the Google account's display name and photo URL, applies it through the
 * result user's N0, and lets SignInProfileUpdateListener report the email. On failure it runs
 * FirebaseAuth.c on the same credential, with SignInFallbackListener handling the result.
 */
package com.alvorio.dailyhoroscope.data.network;

import android.app.ProgressDialog;
import android.net.Uri;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GoogleAuthCredential;
import com.google.firebase.auth.UserProfileChangeRequest;

public final class SignInListener implements OnCompleteListener<AuthResult> {
    /**
     * Public final so both follow-up listeners can reach the sync object, the account and the
     * dialog.
     */
    public final GoogleSync sync;
    public final GoogleSignInAccount account;
    public final ProgressDialog dialog;
    public final AuthCredential credential;

    public SignInListener(GoogleSync googleSync, GoogleSignInAccount acct, ProgressDialog progressDialog, GoogleAuthCredential firebaseCredential) {
        this.sync = googleSync;
        this.account = acct;
        this.dialog = progressDialog;
        this.credential = firebaseCredential;
    }

    @Override
    public final void onComplete(Task<AuthResult> task) {
        if (task.isSuccessful()) {
            FirebaseUser user = task.getResult().W();

            String displayName = account.getDisplayName();
            boolean isDisplayNameEmpty = displayName == null;
            if (isDisplayNameEmpty) {
                displayName = null;
            }

            Uri photoUri = account.getPhotoUrl();
            boolean isPhotoUrlEmpty = photoUri == null;
            String photoUrl;
            if (isPhotoUrlEmpty) {
                photoUrl = null;
            } else {
                photoUrl = photoUri.toString();
            }

            UserProfileChangeRequest profileChangeRequest =
                    new UserProfileChangeRequest(displayName, photoUrl, isDisplayNameEmpty, isPhotoUrlEmpty);

            user.N0(profileChangeRequest)
                    .addOnCompleteListener(new SignInProfileUpdateListener(this, user));

        } else {
            // Registered with the host activity, so the fallback listener is dropped if that
            // activity stops before the task ends; the profile update listener above has no such
            // binding.
            FirebaseAuth.getInstance().c(credential)
                    .addOnCompleteListener(sync.mActivity, new SignInFallbackListener(this));
        }
    }
}
