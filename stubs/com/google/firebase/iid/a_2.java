// Stand-in for a shrunk name of Firebase Instance ID (firebase-iid is not in the build): d is the executor that
// runs a task's continuation on the thread that ends the task. The app never reaches it; no token is ever had here:
// a request fails.
package com.google.firebase.iid;

import java.util.concurrent.Executor;

public final class a_2 {
    public static final Executor d = Runnable::run;
}
