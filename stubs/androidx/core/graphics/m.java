// Stand-in under a shrunk name (androidx.core has no class m): maps a font file into memory through the public
// TypefaceCompatUtil, as androidx/activity/i case 4 calls it; null when it can't be read.
package androidx.core.graphics;

import android.content.Context;
import android.net.Uri;

import java.nio.MappedByteBuffer;

public final class m {
    public static MappedByteBuffer e(Context context, Uri uri) {
        return (MappedByteBuffer) TypefaceCompatUtil.mmap(context, null, uri);
    }
}
