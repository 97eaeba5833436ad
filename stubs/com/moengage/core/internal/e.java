// Stand-in for MoEngage (not served by the registry): an SDK instance's controller (CoreController): a is
// the instance, b its user-data handler, d(context, name, properties) tracks an event. Tracked data stays
// on the instance.
package com.moengage.core.internal;

import android.content.Context;

import com.moengage.core.d;
import com.moengage.core.internal.model.a_2;
import com.moengage.core.internal.model.u;
import com.moengage.core.model.b_2;

public class e {
    public final u a;
    public final Data b;

    public e(u instance) {
        this.a = instance;
        this.b = new Data(instance);
    }

    public void d(Context context, String name, d properties) {
        synchronized (a.events) {
            a.events.add(name);
            a.eventValues.add(properties.values);
        }
    }

    /** Tracks the app's install or update. */
    public void trackInstallOrUpdate(Context context, b_2 status) {
        d(context, status.name(), new d());
    }

    public static final class Data {
        public final u a;

        Data(u instance) {
            this.a = instance;
        }

        public void setUniqueId(Context context, a_2 attribute) {
            a.attributes.put(attribute.a, attribute.b);
        }

        public void setAlias(Context context, a_2 attribute) {
            a.attributes.put(attribute.a, attribute.b);
        }
    }
}
