// Stand-in for Firebase In-App Messaging's AnalyticsEventsManager (shrunk name; the library is not served):
// the analytics handle that contextual trigger names are registered with.
package com.google.firebase.inappmessaging.internal;

import com.google.firebase.analytics.connector.AnalyticsConnector;

public class b_2 {
    public AnalyticsConnector.AnalyticsConnectorHandle c;
}
