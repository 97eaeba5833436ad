// Stand-in under a shrunk name (androidx.core has no class e): builds the typeface of a looked-up font file, as
// androidx/activity/i case 4 calls it (a.b); null when the file can't be read.
package androidx.core.graphics;

import android.content.Context;
import android.graphics.Typeface;
import android.os.ParcelFileDescriptor;

public final class e {
    public static final e a = new e();

    public Typeface b(Context context, androidx.core.provider.m[] fonts, int style) {
        try (ParcelFileDescriptor file = context.getContentResolver().openFileDescriptor(fonts[0].a, "r")) {
            return new Typeface.Builder(file.getFileDescriptor()).build();
        } catch (Exception e) {
            return null;
        }
    }
}
