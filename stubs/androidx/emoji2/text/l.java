// Stand-in under a shrunk name (emoji2 has no class l): the font-request emoji loader that androidx/activity/i
// case 4 runs (b_2: a the context, c its config a_2, d the lock, h the callback). The app makes none; with no font
// provider to ask, d() answers "not found" (1).
package androidx.emoji2.text;

import android.content.Context;

public final class l {
    public static final class a_2 {
    }

    public static final class b_2 {
        public final Context a;
        public final a_2 c;
        public final Object d = new Object();
        public f.h h;

        public b_2(Context a, a_2 c) {
            this.a = a;
            this.c = c;
        }

        public androidx.core.provider.m d() {
            return new androidx.core.provider.m(null, 1);
        }

        /** Lets go of the callback once the load has ended. */
        public void b() {
            synchronized (d) {
                h = null;
            }
        }
    }
}
