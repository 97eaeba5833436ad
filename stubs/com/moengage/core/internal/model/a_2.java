// Stand-in for MoEngage (not served by the registry): a user attribute (Attribute).
package com.moengage.core.internal.model;

public class a_2 {
    public final String a;
    public final Object b;
    public final AttributeType c;

    public a_2(String name, Object value, AttributeType type) {
        this.a = name;
        this.b = value;
        this.c = type;
    }
}
