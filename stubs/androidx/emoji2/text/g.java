// Stand-in for a shrunk name of the R8 build: one Runnable class for many lambdas of several libraries,
// the int picking which (not a class of emoji2). Only the cases the app's MoEngage calls use: 9 tracks
// the install or update, 11 sets the user's unique id.
package androidx.emoji2.text;

import android.content.Context;

import com.moengage.core.internal.e;
import com.moengage.core.internal.model.a_2;
import com.moengage.core.model.b_2;

public final class g implements Runnable {
    private final int d;
    private final Object a;
    private final Object b;
    private final Object c;

    public g(int d, Object a, Object b, Object c) {
        this.d = d;
        this.a = a;
        this.b = b;
        this.c = c;
    }

    @Override
    public void run() {
        switch (d) {
            case 9:
                ((e) a).trackInstallOrUpdate((Context) b, (b_2) c);
                return;
            case 11:
                ((e.Data) a).setUniqueId((Context) b, (a_2) c);
                return;
            default:
                throw new IllegalArgumentException("case " + d);
        }
    }
}
