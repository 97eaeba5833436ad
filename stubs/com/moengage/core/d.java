// Stand-in for MoEngage (com.moengage:moe-android-sdk, which the registry doesn't serve): the event
// properties (Properties), with a(value, name) as the app calls it.
package com.moengage.core;

import java.util.LinkedHashMap;
import java.util.Map;

public class d {
    public final Map<String, Object> values = new LinkedHashMap<>();

    public d a(Object value, String name) {
        values.put(name, value);
        return this;
    }
}
