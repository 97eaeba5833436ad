package com.alvorio.dailyhoroscope.view.helper;

import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.JobKt;
import kotlinx.coroutines.Dispatchers;

public final class ScopeHolder {
    // Coroutine scope built from a fresh job combined with a dispatcher
    public static final kotlinx.coroutines.CoroutineScope scope =
            CoroutineScopeKt.CoroutineScope(kotlin.coroutines.CoroutineContext.DefaultImpls.plus(JobKt.Job(null), Dispatchers.getIO()));
}
