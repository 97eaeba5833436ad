// Stand-in for a Firebase In-App Messaging lambda (shrunk name; the library is not served): case 4 logs a
// failed read of the impression store.
package com.google.firebase.inappmessaging.internal;

import android.util.Log;

import io.reactivex.functions.Consumer;

public final class s implements Consumer<Throwable> {
    private final int kind;

    public s(int kind) {
        this.kind = kind;
    }

    @Override
    public void accept(Throwable e) {
        if (kind == 4) {
            Log.w("FIAM.Headless", "Impression store read fail: " + e.getMessage());
        }
    }
}
