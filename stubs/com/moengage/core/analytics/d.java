// Stand-in for MoEngage (not served by the registry): the user-attribute calls (MoEAnalyticsHelper) the
// app makes: c sets one attribute, d sets a map of them, a sets the gender. They go to the default SDK
// instance, and to nothing while there is none (see com.moengage.core.internal.g0).
package com.moengage.core.analytics;

import android.content.Context;

import com.moengage.core.internal.g0;
import com.moengage.core.internal.model.u;
import com.moengage.core.model.f;

import java.util.Locale;
import java.util.Map;

public final class d {
    private d() {
    }

    public static void c(Context context, Object value, String name) {
        u instance = g0.c;
        if (instance != null) instance.attributes.put(name, value);
    }

    public static void d(Context context, Map<String, Object> attributes) {
        u instance = g0.c;
        if (instance != null) instance.attributes.putAll(attributes);
    }

    public static void a(Context context, f gender) {
        c(context, gender.name().toLowerCase(Locale.ENGLISH), "USER_ATTRIBUTE_USER_GENDER");
    }
}
