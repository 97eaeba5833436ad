// Stand-in for Firebase Instance ID's RequestDeduplicator (shrunk name; firebase-iid is not in the build): b holds
// the pending token request of each (sender, scope) pair, a is the executor that drops it when it ends. The app
// never reaches it; no token is ever had here: a request fails.
package com.google.firebase.iid;

import android.util.Pair;

import com.google.android.gms.tasks.Task;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

public class i {
    public Executor a;
    public final Map<Pair, Task> b = new HashMap<>();
}
