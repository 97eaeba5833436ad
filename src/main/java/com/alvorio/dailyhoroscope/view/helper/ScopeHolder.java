package com.alvorio.dailyhoroscope.view.helper;

import kotlinx.coroutines.d0;
import kotlinx.coroutines.l1;
import kotlinx.coroutines.r0;

public final class ScopeHolder {
    // Coroutine scope built from a fresh job combined with a dispatcher
    public static final kotlinx.coroutines.internal.d scope =
            d0.a(kotlin.coroutines.f.a_2.a(new l1(null), r0.b));
}
