// Stand-in under a shrunk name (emoji2 has no class n): the emoji metadata that androidx/activity/i case 4 builds
// from the font's typeface and the metadata read from its file.
package androidx.emoji2.text;

import android.graphics.Typeface;

public final class n {
    public final Typeface typeface;
    public final Object metadata;

    public n(Typeface typeface, Object metadata) {
        this.typeface = typeface;
        this.metadata = metadata;
    }
}
