// Stand-in for MoEngage (not served by the registry): a job for the SDK's task handler (Job).
package com.moengage.core.internal.executor;

public class d {
    public final String a;
    public final boolean b;
    public final Runnable c;

    public d(String tag, boolean interruptible, Runnable runnable) {
        this.a = tag;
        this.b = interruptible;
        this.c = runnable;
    }
}
