/*
 * Holds public, mutable fields for a crash-log request: the String fields start as empty strings,
 * and the object-typed fields stay null until a caller assigns them.
 */
package com.payu.crashlogger.request;

import androidx.appcompat.app.d0;
import androidx.transition.s;

import com.moengage.core.internal.model.r;
import com.moengage.richnotification.internal.models.j;

public final class CrashLogRequest {

    public r config;

    public d0 dialog;

    public String merchantId = "";

    public String token = "";

    public String appId = "";

    public j richContent;

    public String message = "";

    public Contexts session;

    public ExceptionData device;

    public String channel = "";

    public s transition;
}
