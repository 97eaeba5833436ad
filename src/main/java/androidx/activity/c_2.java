/*
 * Supplies a value on demand for one of four selector cases. Case 0 returns ComponentActivity.B's
 * result for the stored activity, and the other cases build log message strings from the stored
 * object, so the concatenation only happens when invoke() runs.
 */
package androidx.activity;

import com.moengage.inapp.internal.engine.x;

public final class c_2 implements kotlin.jvm.functions.Function0 {
    public final int d;
    public final Object e;

    public c_2(Object value, int i) {
        this.d = i;
        this.e = value;
    }

    @Override
    public final Object invoke() {
        switch (this.d) {
            case 0:
                return ComponentActivity.B((ComponentActivity) this.e);
            case 1:
                // The campaign id is read through the nested field d.h of the stored object.
                return "InApp_6.8.0_ViewEngine createInApp() : Will try to create in-app view for campaign-id: "
                        + ((x) this.e).d.h;
            case 2:
                return "InApp_6.8.0_ViewEngine transformMargin() : Margin: "
                        + (com.moengage.inapp.internal.model.o) this.e;
            default:
                return "InApp_6.8.0_ViewEngine createButton() : Style: "
                        + (com.moengage.inapp.internal.model.style.a_2) this.e;
        }
    }
}
