// Stand-in under a shrunk name (androidx.core has no class m): a font lookup result, e its result code (0 found)
// and a the font file, as androidx/activity/i case 4 reads them.
package androidx.core.provider;

import android.net.Uri;

public final class m {
    public final Uri a;
    public final int e;

    public m(Uri a, int e) {
        this.a = a;
        this.e = e;
    }
}
