// Stand-in for a shrunk name of the R8 build: one Runnable class for many lambdas, the int picking which
// (not a class of androidx.fragment). Only the case the app's MoEngage calls use: 6 sets the user's alias.
package androidx.fragment.app;

import android.content.Context;

import com.moengage.core.internal.e;
import com.moengage.core.internal.model.a_2;

public final class i implements Runnable {
    private final int d;
    private final Object a;
    private final Object b;
    private final Object c;

    public i(int d, Object a, Object b, Object c) {
        this.d = d;
        this.a = a;
        this.b = b;
        this.c = c;
    }

    @Override
    public void run() {
        if (d != 6) throw new IllegalArgumentException("case " + d);
        ((e.Data) a).setAlias((Context) b, (a_2) c);
    }
}
