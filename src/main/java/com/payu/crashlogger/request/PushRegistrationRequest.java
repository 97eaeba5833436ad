/*
 * Holds mutable request fields: the three strings start empty, and timestamp and pushClient start
 * null.
 */
package com.payu.crashlogger.request;

import com.xiaomi.mipush.sdk.a0;

public final class PushRegistrationRequest {

    public String title = "";

    public String topic = "";

    public String alias = "";

    public Long timestamp;

    public a0 pushClient;
}
