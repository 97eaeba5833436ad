/*
 * Provides one lazily created shared instance that forwards u and v to its own d, while every
 * other inherited abstract method of e is empty or returns null or 0.
 */
package androidx.arch.core.executor;

import android.graphics.Path;
import android.graphics.Typeface;
import android.view.View;

import com.xiaomi.push.d0;
import com.xiaomi.push.ez;

import java.io.IOException;

public final class c_2 extends e {
    /**
     * Written only inside the class lock in t(); volatile so a thread reading it without the lock
     * sees a fully built instance.
     */
    public static volatile c_2 c;
    public static final b_2 d;
    public final d b;

    static {
        d = new b_2(0);
    }

    public c_2() {
        // Type code 0 makes g() in e return null for this object, because only code 8 serializes.
        super(0);
        this.b = new d();
    }

    public static c_2 t() {
        // The fast path skips locking once the instance exists, and the second check inside the
        // lock stops two racing threads from each creating one.
        if (c_2.c != null) {
            return c_2.c;
        }
        else {
            synchronized (c_2.class) {
                if (c_2.c == null) {
                    c_2.c = new c_2();
                }
            }
            return c_2.c;
        }
    }

    public final boolean u() {
        return this.b.u();
    }

    public final void v(final Runnable runnable) {
        this.b.v(runnable);
    }

    public final Path m(final float x1, final float y1, final float x2, final float y2) {
        return null;
    }

    public final com.google.android.material.carousel.b_2 o(final com.google.android.material.carousel.a_2 pivot, final View container) {
        return null;
    }

    public final void p(final int index) {
    }

    public final void f(final com.xiaomi.push.c_2 output) throws IOException {
    }

    public final void q(final Typeface tf, final boolean bold) {
    }

    public final e c(final d0 input) {
        return null;
    }

    public final int b(final int offset, final int length, final byte[] buffer) throws ez {
        return 0;
    }
}
