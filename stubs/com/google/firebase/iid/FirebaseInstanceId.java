// Stand-in for Firebase Instance ID's FirebaseInstanceId (firebase-iid is not in the build): only the members that
// R8 merged into the app's InstanceIdTokenContinuation and TestimonialVideoDialogBinding read. The app never makes
// one; no token is ever had here: a request fails. b is the app, f its installations, e the request deduplicator,
// j the store; a(...) awaits a task, g(...) gives the stored token, k(...) says whether a token must be fetched.
package com.google.firebase.iid;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import com.google.firebase.installations.FirebaseInstallationsApi;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;

public class FirebaseInstanceId {
    public static final Store j = new Store();

    public FirebaseApp b;
    public FirebaseInstallationsApi f;
    public i e;
    public GmsRpc rpc;
    public Executor fileIoExecutor;

    public static String a(Task task) throws InterruptedException {
        try {
            return (String) Tasks.await(task);
        } catch (ExecutionException e) {
            throw new IllegalStateException(e.getCause());
        }
    }

    /** No token is stored here. */
    public Store.Token g(String senderId, String scope) {
        return null;
    }

    public boolean k(Store.Token token) {
        // Only a missing token needs fetching here; Firebase also refetches an expired one or one
        // made for another app version.
        return token == null;
    }
}
