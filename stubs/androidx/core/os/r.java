// Stand-in under a shrunk name (androidx.core has no class r): the trace helper that androidx/activity/i case 4
// uses; a_2.a opens a trace section and a_2.b closes it, through the public TraceCompat.
package androidx.core.os;

public final class r {
    public static int a;

    public static final class a_2 {
        public static void a(String sectionName) {
            TraceCompat.beginSection(sectionName);
        }

        public static void b() {
            TraceCompat.endSection();
        }
    }
}
