// Stand-in for Firebase In-App Messaging's CampaignImpressionList (shrunk name; the library is not served):
// the campaigns already seen, each with its campaign id.
package com.google.internal.firebase.inappmessaging.v1.sdkserving;

import java.util.List;

public final class b_2 {
    /** One seen campaign. */
    public static final class Impression {
        private final String campaignId;

        public Impression(String campaignId) {
            this.campaignId = campaignId;
        }

        public String getCampaignId() {
            return campaignId;
        }
    }

    private final List<Impression> alreadySeen;

    public b_2(List<Impression> alreadySeen) {
        this.alreadySeen = alreadySeen;
    }

    public List<Impression> getAlreadySeenCampaignsList() {
        // The list passed to the constructor comes back unchanged, so it may be null or later
        // changed by its owner. A protobuf repeated-field getter always gives a non-null,
        // unmodifiable list.
        return alreadySeen;
    }
}
