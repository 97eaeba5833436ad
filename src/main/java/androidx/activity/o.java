/*
 * Platform back-invoked callback that dispatches on the code given at construction: code 0 invokes
 * the target as a Kotlin function, and any other code calls W() on the target.
 */
package androidx.activity;

import android.window.OnBackInvokedCallback;

import kotlin.jvm.functions.Function0;

public final class o implements OnBackInvokedCallback {
    public final int a;
    public final Object b;

    public o(Object target, int type) {
        this.a = type;
        this.b = target;
    }

    @Override
    public final void onBackInvoked() {
        int kind = a;
        Object target = this.b;
        switch (kind) {
            case 0:
                ((Function0) target).invoke();
                return;
            default:
                ((androidx.appcompat.app.j) target).W();
                return;
        }
    }
}
