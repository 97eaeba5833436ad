// Stand-in for Firebase In-App Messaging's FetchEligibleCampaignsResponse (shrunk name; the library is not
// served): K() is the list of campaigns.
package com.google.internal.firebase.inappmessaging.v1.sdkserving;

import com.google.internal.firebase.inappmessaging.v1.c_2;

import java.util.List;

public final class e {
    private final List<c_2> messages;

    public e(List<c_2> messages) {
        this.messages = messages;
    }

    public List<c_2> K() {
        return messages;
    }
}
