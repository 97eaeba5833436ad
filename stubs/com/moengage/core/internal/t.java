// Stand-in for MoEngage (not served by the registry): hands out each SDK instance's controller
// (CoreInstanceProvider); a is its single instance.
package com.moengage.core.internal;

import com.moengage.core.internal.model.u;

import java.util.Map;
import java.util.WeakHashMap;

public final class t {
    public static final t a = new t();
    private static final Map<u, e> CONTROLLERS = new WeakHashMap<>();

    private t() {
    }

    public static synchronized e e(u instance) {
        e controller = CONTROLLERS.get(instance);
        if (controller == null) {
            controller = new e(instance);
            CONTROLLERS.put(instance, controller);
        }
        return controller;
    }
}
