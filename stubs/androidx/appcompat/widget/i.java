// Stand-in for a shrunk name of the R8 build (not a class of androidx.appcompat): a merged lambda dispatcher, d
// picking the case; firebase-iid is not in the build. Case 10 is Firebase Instance ID's listener of a fetched token
// (there are no token listeners here), case 11 its continuation that drops a finished request (f, the pair) from
// its deduplicator (e) and passes the task on. The app never reaches it; no token is ever had here: a request fails.
package androidx.appcompat.widget;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

public final class i implements Continuation, OnSuccessListener {
    public final int d;
    public final Object e;
    public final Object f;

    public i(int d, Object e, Object f) {
        this.d = d;
        this.e = e;
        this.f = f;
    }

    @Override
    public Object then(Task task) {
        com.google.firebase.iid.i deduplicator = (com.google.firebase.iid.i) e;
        synchronized (deduplicator) {
            deduplicator.b.remove(f);
        }
        return task;
    }

    @Override
    public void onSuccess(Object token) {
    }
}
