// Stand-in for Firebase Auth (com.google.firebase:firebase-auth, which the registry doesn't serve): only the
// members the app calls, under the names its calls use (the shrunk build's f, c, e_3, ...). There is no
// auth server here: the stand-in makes up no user by itself. The current user is null until the app asks
// for an anonymous sign-in, which makes a local anonymous user; a Google credential can't be checked on
// this machine, so signing in or linking with one fails, unless a test asks for that Google account
// (GOOGLE_ACCOUNTS). Linking then succeeds, unless the account is already another user's (IN_USE, as
// after an earlier link), when only signing in with it succeeds.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseException;
import com.google.firebase.auth.internal.zzx;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class FirebaseAuth {
    private static final Map<String, FirebaseAuth> INSTANCES = new HashMap<>();

    /** The app this instance belongs to. */
    public final FirebaseApp a;
    /** The Google accounts a test asks for, by id token, with their e-mail; none unless a test puts one here. */
    public static final Map<String, String> GOOGLE_ACCOUNTS = new HashMap<>();
    /** The id tokens of those accounts that are already linked to a user. */
    public static final Set<String> IN_USE = new HashSet<>();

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
        // Only a Google credential passes this cast; Firebase Auth also signs in with other
        // providers' credentials.
        String token = ((GoogleAuthCredential) credential).idToken;
        if (GOOGLE_ACCOUNTS.containsKey(token)) {
            IN_USE.add(token);
            return google(new zzx(this, "google-" + token, false), GOOGLE_ACCOUNTS.get(token));
        }
        return Tasks.forException(new FirebaseException("No Firebase Auth server on this machine to check the credential"));
    }

    /** Makes the Google user current, with its e-mail. */
    private Task<AuthResult> google(zzx user, String email) {
        user.e_3.i = email;
        f = user;
        return Tasks.forResult(() -> user);
    }

    public static final class Backend {
        /** Links the credential to the user (linkWithCredential): fails like {@link FirebaseAuth#c}. */
        public Task<AuthResult> zzn(FirebaseApp app, FirebaseUser user, AuthCredential credential, k callback) {
            String token = ((GoogleAuthCredential) credential).idToken;
            if (GOOGLE_ACCOUNTS.containsKey(token) && IN_USE.add(token)) {
                return callback.a.google(new zzx(callback.a, user.getUid(), false), GOOGLE_ACCOUNTS.get(token));
            }
            return Tasks.forException(new FirebaseException("No Firebase Auth server on this machine to check the credential"));
        }
    }
}
