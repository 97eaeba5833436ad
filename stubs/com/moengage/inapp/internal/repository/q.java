// Stand-in for MoEngage (com.moengage:moe-android-sdk, which the registry doesn't serve): the in-app campaign
// repository. No campaign server answers here, so it holds no campaigns: j (campaign by id) finds none.
package com.moengage.inapp.internal.repository;

import com.moengage.inapp.internal.model.c_2;
import com.moengage.inapp.internal.model.meta.b_2;

public final class q {
    /** The stored campaign with this id, or null. */
    public c_2 j(String campaignId) {
        return null;
    }

    /** Records when an in-app was last shown; with no campaigns, nothing is kept. */
    public void r(long time) {
    }

    /** Stores a campaign's new state; the number of campaigns updated. */
    public int p(b_2 state, String campaignId) {
        return 0;
    }

    /** Reloads the in-memory campaign cache from storage. */
    public void H() {
    }
}
