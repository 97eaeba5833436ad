// Stand-in for the package-private parts of transport-runtime's SQLiteEventStore (its Function type,
// tryWithCursor and its encoding) under the shrunk name that RewardWebUpdater uses.
package com.google.android.datatransport.runtime.scheduling.persistence;

import android.database.Cursor;

import com.google.android.datatransport.Encoding;

public final class p {
    public static final Encoding i = Encoding.of("proto");

    public interface a_2 {
        Object apply(Object input);
    }

    /** Runs function on the cursor and closes it. */
    public static Object r(Cursor cursor, a_2 function) {
        try {
            return function.apply(cursor);
        } finally {
            cursor.close();
        }
    }
}
