// Stand-in for lambdas R8 merged under this name (a case index picks one): case 16 is Firebase In-App
// Messaging's CampaignImpressionList::getAlreadySeenCampaignsList.
package androidx.core.splashscreen;

import io.reactivex.functions.Function;

public final class b_2 implements Function<Object, Object> {
    private final int kind;

    public b_2(int kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(Object value) {
        if (kind != 16) {
            throw new IllegalStateException("case " + kind);
        }
        return ((com.google.internal.firebase.inappmessaging.v1.sdkserving.b_2) value).getAlreadySeenCampaignsList();
    }
}
