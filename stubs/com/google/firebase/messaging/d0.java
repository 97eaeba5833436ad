// Stand-in for Firebase Messaging's package-private TopicsSubscriber (shrunk name): h is its store of queued
// topic operations, a(...) keeps a pending operation's task source, h() would start the topic sync.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Map;

public class d0 {
    /** The store of topic operations; b is its queue. */
    public static final class Store {
        public final Queue b = new Queue();
    }

    /** A queue of serialized topic operations. */
    public static final class Queue {
        private final ArrayDeque<String> items = new ArrayDeque<>();

        public synchronized boolean a(String item) {
            return items.add(item);
        }
    }

    public final Store h = new Store();
    private final Map<String, ArrayDeque<TaskCompletionSource<Void>>> pending = new HashMap<>();

    public void a(a0 operation, TaskCompletionSource<Void> source) {
        synchronized (pending) {
            ArrayDeque<TaskCompletionSource<Void>> sources = pending.get(operation.c);
            if (sources == null) {
                sources = new ArrayDeque<>();
                pending.put(operation.c, sources);
            }
            sources.add(source);
        }
    }

    /** No topic sync runs here: there is no messaging service to talk to, so the operations stay pending. */
    public void h() {
    }
}
