// Stand-in for library tasks R8 merged under this name (context, flag, value, case index): case 2 is MoEngage's
// record of a denied notification permission (the flag false, the value the screen's extras); MoEngage is not
// served, so it only logs.
package androidx.work.impl;

import android.content.Context;
import android.util.Log;

public final class p implements Runnable {
    private final boolean flag;
    private final int kind;

    public p(Context context, boolean flag, Object value, int kind) {
        this.flag = flag;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind != 2) {
            throw new IllegalStateException("case " + kind);
        }
        Log.i("MoEngage", "PushBase_PermissionHandler notification permission granted: " + flag);
    }
}
