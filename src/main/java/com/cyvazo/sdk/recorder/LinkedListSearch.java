/*
 * Both methods remove and return the first element that matches the predicate, scanning from the
 * head or from the tail, and return null when nothing matches.
 */
package com.cyvazo.sdk.recorder;

import java.util.LinkedList;

import kotlin.jvm.functions.Function1;

public final class LinkedListSearch {

    public static final <E> E findFirst(LinkedList<E> linkedList, Function1<? super E, Boolean> predicate) {
        return IteratorSearch.findAndRemove(linkedList.iterator(), predicate);
    }

    public static final <E> E findLast(LinkedList<E> linkedList, Function1<? super E, Boolean> predicate) {
        return IteratorSearch.findAndRemove(linkedList.descendingIterator(), predicate);
    }
}
