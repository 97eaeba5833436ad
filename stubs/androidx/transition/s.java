// Stand-in for a shrunk name of the R8 build (not a class of androidx.transition): a merged lambda dispatcher, d
// picking the case. Only case 7 is used: Firebase Instance ID's continuation that reads the token out of the
// response of a token request (firebase-iid is not in the build). The app never reaches it; no token is ever had
// here: a request fails, and its failure passes on.
package androidx.transition;

import android.os.Bundle;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import java.io.IOException;

public final class s implements Continuation {
    public final Object e;
    public final int d;

    public s(Object e, int d) {
        this.e = e;
        this.d = d;
    }

    @Override
    public Object then(Task task) throws IOException {
        return ((Bundle) ((Task<?>) task).getResult(IOException.class)).getString("registration_id");
    }
}
