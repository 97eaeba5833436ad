// Stand-in for the renamed screen-recording SDK (not served by the registry): b runs a posted block, as
// androidx/activity/i's default case hands it one.
package com.cyvazo.sdk.common.utils;

import kotlin.jvm.functions.Function0;

public final class ThreadsKt {
    public static void b(Function0 block) {
        block.invoke();
    }
}
