package com.alvorio.dailyhoroscope;

/**
 * Base of the view-model component; ViewModelComponentImpl extends it and supplies the key map.
 */
public abstract class ViewModelComponentBase implements dagger.hilt.android.internal.lifecycle.c_2.b_2,
    dagger.hilt.internal.a_2 {
}
