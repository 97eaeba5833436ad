/*
 * Handles the result of the link started by GoogleSync.linkWithCredentials. On success it copies
 * the Google account's display name and photo URL into a profile change applied through the
 * returned user's N0, and LinkProfileUpdateListener carries on from there. On failure it hands the
 * saved credential and dialog to GoogleSync.mergeWithAccounts.
 */
package com.alvorio.dailyhoroscope.data.network;

import android.app.ProgressDialog;
import android.net.Uri;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GoogleAuthCredential;
import com.google.firebase.auth.UserProfileChangeRequest;

public final class LinkCredentialsListener implements OnCompleteListener<AuthResult> {
    /**
     * Public final fields let LinkProfileUpdateListener reach the sync object, the account and the
     * dialog after this callback returns.
     */
    public final GoogleSync sync;
    public final GoogleSignInAccount account;
    public final ProgressDialog dialog;
    public final AuthCredential credential;

    public LinkCredentialsListener(GoogleSync sync, GoogleSignInAccount account, ProgressDialog dialog, GoogleAuthCredential credential) {
        this.sync = sync;
        this.account = account;
        this.dialog = dialog;
        this.credential = credential;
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
            // Each value travels with a flag that is true when the account has none. The photo Uri
            // is turned into a string only when present, so toString is never called on null.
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
                    .addOnCompleteListener(new LinkProfileUpdateListener(this));
        } else {
            // Linking failed, so sign in with the credential instead
            ProgressDialog mDialog = this.dialog;
            AuthCredential mCredential = this.credential;

            sync.mergeWithAccounts(mCredential, mDialog);
        }
    }
}
