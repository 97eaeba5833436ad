// Stand-in under a shrunk name (emoji2 has no class m): reads the emoji metadata of a mapped font file for
// androidx/activity/i case 4. The library's reader is hidden, so the buffer itself is the metadata here.
package androidx.emoji2.text;

import java.nio.ByteBuffer;

public final class m {
    public static Object a(ByteBuffer buffer) {
        return buffer;
    }
}
