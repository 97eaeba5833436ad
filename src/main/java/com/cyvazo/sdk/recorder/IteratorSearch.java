package com.cyvazo.sdk.recorder;

import java.util.Iterator;

import kotlin.jvm.functions.Function1;

public final class IteratorSearch {

    // Removes the first matching item from the underlying collection and returns it
    public static final <E> E findAndRemove(Iterator<? extends E> iterator, Function1<? super E, Boolean> predicate) {
        while (iterator.hasNext()) {
            E e = iterator.next();
            if (predicate.invoke(e)) {
                iterator.remove();
                return e;
            }
        }
        return null;
    }
}
