// Stand-in for lambdas R8 merged under this name (a captured value and a case index): case 3 is Firebase
// In-App Messaging's log of whether a campaign (the captured value) was already impressed.
package androidx.core.app;

import com.google.internal.firebase.inappmessaging.v1.c_2;

import io.reactivex.functions.Consumer;

public final class b_2 implements Consumer<Object> {
    private final Object captured;
    private final int kind;

    public b_2(Object captured, int kind) {
        this.captured = captured;
        this.kind = kind;
    }

    @Override
    public void accept(Object value) {
        if (kind != 3) {
            throw new IllegalStateException("case " + kind);
        }
        c_2 campaign = (c_2) captured;
        c_2.Payload payload = campaign.L() == c_2.c_3.VANILLA_PAYLOAD ? campaign.O() : campaign.J();
        com.google.android.play.core.appupdate.d.F("Already impressed campaign " + payload.I() + " ? : " + value);
    }
}
