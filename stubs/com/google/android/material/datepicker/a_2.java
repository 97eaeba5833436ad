// Stand-in for a shrunk name of the R8 build: Material's package-private CalendarItemStyle.create, which
// databinding/CalendarStyles.java (merged with Material's CalendarStyle) calls as a(style, context).
package com.google.android.material.datepicker;

import android.content.Context;

public final class a_2 {
    private a_2() {
    }

    public static Object a(int style, Context context) {
        return CalendarItemStyle.create(context, style);
    }
}
