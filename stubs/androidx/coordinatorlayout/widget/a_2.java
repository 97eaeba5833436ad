// Stand-in for a shrunk name of the R8 build (not a class of androidx.coordinatorlayout): Firebase Instance ID's
// continuation that turns a fetched token into the request's result (firebase-iid is not in the build). The app
// never reaches it; no token is ever had here: a request fails, so it never runs.
package androidx.coordinatorlayout.widget;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.g;

public final class a_2 implements SuccessContinuation {
    public a_2(FirebaseInstanceId instanceId, String senderId, String scope, String appId) {
    }

    @Override
    public Task then(Object token) {
        return Tasks.forResult(new g((String) token));
    }
}
