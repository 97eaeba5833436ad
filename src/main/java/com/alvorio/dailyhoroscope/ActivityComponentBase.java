package com.alvorio.dailyhoroscope;

/**
 * Activity-scoped component base that only combines the listed component interfaces.
 */
public abstract class ActivityComponentBase implements dagger.hilt.android.components.a_2,
    dagger.hilt.android.internal.managers.a_2.a_3,
    dagger.hilt.android.internal.managers.c_2.c_3,
    dagger.hilt.internal.a_2 {
}
