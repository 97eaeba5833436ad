/*
 * Final step of the link path: once the Firebase profile update succeeds,
 * GoogleSync.updateUserEmail posts the Google account's email to the server using the same dialog.
 * If the update fails, only the dialog is closed.
 */
package com.alvorio.dailyhoroscope.data.network;

import android.app.ProgressDialog;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class LinkProfileUpdateListener implements OnCompleteListener<Void> {

    public final LinkCredentialsListener linkListener;
    public LinkProfileUpdateListener(LinkCredentialsListener linkListener) {
        this.linkListener = linkListener;
    }

    @Override
    public final void onComplete(Task<Void> task) {
        if (task.isSuccessful()) {
            this.linkListener.sync.updateUserEmail(linkListener.account.getEmail(), linkListener.dialog);
        } else {
            GoogleSync mGoogleSync = this.linkListener.sync;
            ProgressDialog mDialog = this.linkListener.dialog;
            mGoogleSync.dismissProgress(mDialog);
        }

    }
}
