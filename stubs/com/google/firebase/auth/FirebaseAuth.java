// Stand-in for Firebase Auth (com.google.firebase:firebase-auth, which the registry doesn't serve): only the
// members the app calls, under the names its calls use (the shrunk build's f, c, e_3, ...). There is no
// auth server here: the stand-in makes up no user by itself. The current user is null until the app asks
// for an anonymous sign-in, which makes a local anonymous user; a Google credential can't be checked on
// this machine, so signing in or linking with one fails.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseException;
import com.google.firebase.auth.internal.zzx;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class FirebaseAuth {
    private static final Map<String, FirebaseAuth> INSTANCES = new HashMap<>();

    /** The app this instance belongs to. */
    public final FirebaseApp a;
    /** The signed-in user, or null. */
    public FirebaseUser f;
    /** The calls that would go to the auth server. */
    public final Backend e_3 = new Backend();

    private FirebaseAuth(FirebaseApp app) {
        this.a = app;
    }

    public static FirebaseAuth getInstance() {
        return getInstance(FirebaseApp.getInstance());
    }

    public static synchronized FirebaseAuth getInstance(FirebaseApp app) {
        FirebaseAuth auth = INSTANCES.get(app.getName());
        if (auth == null) {
            auth = new FirebaseAuth(app);
            INSTANCES.put(app.getName(), auth);
        }
        return auth;
    }

    public FirebaseUser getCurrentUser() {
        return f;
    }

    /** Signs in anonymously: a new local user with a random uid, or the current one if there is one. */
    public Task<AuthResult> signInAnonymously() {
        if (f == null) {
            f = new zzx(this, UUID.randomUUID().toString().replace("-", ""), true);
        }
        final zzx user = (zzx) f;
        return Tasks.forResult(() -> user);
    }

    /** Signs in with a credential (signInWithCredential): nothing can check it here, so it fails. */
    public Task<AuthResult> c(AuthCredential credential) {
        return Tasks.forException(new FirebaseException("No Firebase Auth server on this machine to check the credential"));
    }

    public static final class Backend {
        /** Links the credential to the user (linkWithCredential): fails like {@link FirebaseAuth#c}. */
        public Task<AuthResult> zzn(FirebaseApp app, FirebaseUser user, AuthCredential credential, k callback) {
            return Tasks.forException(new FirebaseException("No Firebase Auth server on this machine to check the credential"));
        }
    }
}
