// Stand-in for Firebase Auth (not served by the registry): the user, with the names the app calls
// (E0 = isAnonymous, w0 = getUid, S0 = the app, N0 = updateProfile).
package com.google.firebase.auth;

import android.net.Uri;

import androidx.annotation.Nullable;

import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;

public abstract class FirebaseUser {
    public abstract String getUid();

    public abstract String getEmail();

    @Nullable
    public abstract String getDisplayName();

    @Nullable
    public abstract Uri getPhotoUrl();

    public abstract boolean isAnonymous();

    public abstract FirebaseApp S0();

    public abstract Task<Void> N0(UserProfileChangeRequest request);

    public final boolean E0() {
        return isAnonymous();
    }

    public final String w0() {
        return getUid();
    }
}
