// Stand-in for MoEngage (not served by the registry): an attribute's kind; of(value) picks it.
package com.moengage.core.internal.model;

import java.util.Date;

public enum AttributeType {
    GENERAL, TIMESTAMP;

    public static AttributeType of(Object value) {
        return value instanceof Date ? TIMESTAMP : GENERAL;
    }
}
