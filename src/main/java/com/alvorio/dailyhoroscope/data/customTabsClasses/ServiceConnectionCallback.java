/*
 * Callback a caller implements to hear when a CustomTabsClient connects or disconnects.
 */
package com.alvorio.dailyhoroscope.data.customTabsClasses;

import androidx.browser.customtabs.CustomTabsClient;

public interface ServiceConnectionCallback {
    void onServiceConnected(CustomTabsClient client);
    void onServiceDisconnected();
}
