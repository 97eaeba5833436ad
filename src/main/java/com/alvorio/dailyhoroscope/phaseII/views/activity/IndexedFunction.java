/*
 * One object serves as both an RxJava Function and an RxJava Predicate. The index fixed at
 * construction decides which of the two methods may be called, and the other method throws
 * IllegalStateException naming the index.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity;

import com.google.internal.firebase.inappmessaging.v1.sdkserving.b_2;

import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

/**
 * Library lambdas R8 merged under an app name; the index picks one. 11 maps a seen campaign to its campaign
 * id; 14 keeps only campaigns not impressed yet (Firebase In-App Messaging's impression filter).
 */
final class IndexedFunction implements Function<Object, String>, Predicate<Object> {
    private final int index;

    IndexedFunction(int index) {
        this.index = index;
    }

    @Override
    public String apply(Object value) {
        if (index != 11) {
            throw new IllegalStateException("index " + index);
        }
        // Each value must be a b_2.Impression; any other type throws ClassCastException.
        return ((b_2.Impression) value).getCampaignId();
    }

    @Override
    public boolean test(Object value) {
        if (index != 14) {
            throw new IllegalStateException("index " + index);
        }
        // Unboxes and negates the value, so true is dropped and false passes; a null value would
        // throw NullPointerException.
        return !(Boolean) value;
    }
}
