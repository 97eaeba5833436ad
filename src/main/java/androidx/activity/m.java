/*
 * Collects Kotlin callbacks in a list guarded by the lock object c. a() sets d, runs every queued
 * callback in order while holding the lock, then empties the list.
 */
package androidx.activity;

import java.util.ArrayList;
import java.util.concurrent.Executor;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class m {
    public final Object c;
    public final ArrayList e;
    public final Function0<Unit> b;
    public final Executor a;
    public boolean d;

    public m(ComponentActivity.e executor, c_2 onReportFullyDrawn) {
        a = executor;
        b = onReportFullyDrawn;
        c = new Object();
        e = new ArrayList();
    }

    public final void a() {
        synchronized (c) {
            d = true;
            java.util.Iterator it = e.iterator();
            while (it.hasNext()) {
                ((Function0) it.next()).invoke();
            }
            e.clear();
            Unit unit = Unit.INSTANCE;
        }
    }

}
