package com.alvorio.dailyhoroscope;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

/**
 * Holds only the singleton component.
 */
public final class ActivityCBuilder implements dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder {

  public final SingletonCImpl singletonComponent;

  public ActivityCBuilder(SingletonCImpl singletonComponent) {
    this.singletonComponent = singletonComponent;
  }

  /**
   * The retained component binds no SavedStateHandle (view models get theirs through
   * ViewModelCBuilder), so the holder is not kept.
   */
  @Override
  public ActivityCBuilder savedStateHandleHolder(SavedStateHandleHolder savedStateHandleHolder) {
    return this;
  }

  @Override
  public ActivityRetainedCImpl build() {
    return new ActivityRetainedCImpl(singletonComponent);
  }
}
