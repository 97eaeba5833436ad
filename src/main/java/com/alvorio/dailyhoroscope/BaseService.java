package com.alvorio.dailyhoroscope;

/**
 * Application-level component that also injects the application.
 */
public abstract class BaseService implements ApplicationInjector,
    dagger.hilt.android.flags.a_2.a_3,
    dagger.hilt.android.internal.managers.c_2.a_2,
    dagger.hilt.internal.a_2 {


}
