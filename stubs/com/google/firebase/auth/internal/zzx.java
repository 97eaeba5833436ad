// Stand-in for Firebase Auth (not served by the registry): the user class its sign-ins return; e_3.i is
// the email.
package com.google.firebase.auth.internal;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.UserProfileChangeRequest;

public class zzx extends FirebaseUser {
    private final FirebaseAuth auth;
    private final String uid;
    private final boolean anonymous;
    public final Info e_3 = new Info();

    public zzx(FirebaseAuth auth, String uid, boolean anonymous) {
        this.auth = auth;
        this.uid = uid;
        this.anonymous = anonymous;
    }

    @Override
    public String getUid() {
        return uid;
    }

    @Override
    public String getEmail() {
        return e_3.i;
    }

    @Override
    public String getDisplayName() {
        return e_3.displayName;
    }

    @Override
    public Uri getPhotoUrl() {
        return e_3.photoUrl == null ? null : Uri.parse(e_3.photoUrl);
    }

    @Override
    public boolean isAnonymous() {
        return anonymous;
    }

    @Override
    public FirebaseApp S0() {
        return auth.a;
    }

    /** Updates the profile locally (updateProfile). */
    @Override
    public Task<Void> N0(UserProfileChangeRequest request) {
        // Sets both fields, never reading the request's null flags: an unset photo is cleared,
        // though Firebase's updateProfile leaves fields a request doesn't set unchanged.
        e_3.displayName = request.displayName;
        e_3.photoUrl = request.photoUri;
        return Tasks.forResult(null);
    }

    public static final class Info {
        public String i;
        String displayName;
        String photoUrl;
    }
}
