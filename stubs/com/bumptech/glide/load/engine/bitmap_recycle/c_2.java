// Stand-in: a shrunk name (not Glide's) that the app uses as a property delegate holding one value
// in its field a (ConnectivityPreferences.connectedState); no public library class stands for it.
package com.bumptech.glide.load.engine.bitmap_recycle;

import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;

public final class c_2 implements ReadWriteProperty<Object, Object> {
    public Object a;

    public c_2(Object initial) {
        a = initial;
    }

    @Override
    public Object getValue(Object thisRef, KProperty<?> property) {
        return a;
    }

    @Override
    public void setValue(Object thisRef, KProperty<?> property, Object value) {
        a = value;
    }
}
