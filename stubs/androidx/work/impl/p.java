// Stand-in for library tasks R8 merged under this name (context, flag, value, case index). Case 1 is Firebase
// Messaging's proxy-notification setting (the flag: delegate notifications to Google Play services; the value:
// the task source it completes). Case 2 is MoEngage's record of a denied notification permission (the value:
// the screen's extras); MoEngage is not served, so it only logs.
package androidx.work.impl;

import android.app.NotificationManager;
import android.content.Context;
import android.util.Log;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class p implements Runnable {
    private final Context context;
    private final boolean flag;
    private final Object value;
    private final int kind;

    public p(Context context, boolean flag, Object value, int kind) {
        this.context = context;
        this.flag = flag;
        this.value = value;
        this.kind = kind;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void run() {
        if (kind == 1) {
            try {
                NotificationManager manager = context.getSystemService(NotificationManager.class);
                if (flag) {
                    manager.setNotificationDelegate("com.google.android.gms");
                } else if ("com.google.android.gms".equals(manager.getNotificationDelegate())) {
                    manager.setNotificationDelegate(null);
                }
            } finally {
                ((TaskCompletionSource<Void>) value).trySetResult(null);
            }
            return;
        }
        if (kind != 2) {
            throw new IllegalStateException("case " + kind);
        }
        Log.i("MoEngage", "PushBase_PermissionHandler notification permission granted: " + flag);
    }
}
