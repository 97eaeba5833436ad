// Stand-in for MoEngage (not served by the registry): one SDK instance (SdkInstance): d its logger, e its
// task handler. What the app tracks stays here, in events and attributes: there is no server to send to.
package com.moengage.core.internal.model;

import com.moengage.core.internal.executor.d;
import com.moengage.core.internal.logger.f;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class u {
    public final f d = new f();
    public final TaskHandler e = new TaskHandler();
    public final List<String> events = new ArrayList<>();
    public final Map<String, Object> attributes = new ConcurrentHashMap<>();
    /** Each tracked event's properties, beside its name in events. */
    public final List<Map<String, Object>> eventValues = new ArrayList<>();

    public static final class TaskHandler {
        /** Runs the job at once, on the caller's thread. */
        public void b(d job) {
            job.c.run();
        }
    }
}
