// Stand-in for lambdas R8 merged under this name (a case index picks one): case 12 is RxJava's
// Observable::fromIterable, as Firebase In-App Messaging uses it.
package com.google.android.datatransport.cct;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

public final class b_2 implements Function<Object, ObservableSource<Object>> {
    private final int kind;

    public b_2(int kind) {
        this.kind = kind;
    }

    @Override
    @SuppressWarnings("unchecked")
    public ObservableSource<Object> apply(Object value) {
        if (kind != 12) {
            throw new IllegalStateException("case " + kind);
        }
        return Observable.fromIterable((Iterable<Object>) value);
    }
}
