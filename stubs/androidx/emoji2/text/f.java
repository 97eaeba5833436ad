// Stand-in under a shrunk name (emoji2 has no class f): h is the callback that androidx/activity/i case 4 hands
// the loaded emoji metadata (b) or the failure (a).
package androidx.emoji2.text;

public class f {
    public abstract static class h {
        public abstract void a(Throwable error);

        public abstract void b(n metadataRepo);
    }
}
