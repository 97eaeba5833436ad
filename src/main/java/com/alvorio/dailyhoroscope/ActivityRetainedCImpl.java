/*
 * Retained component between the singleton and activity components: it keeps the singleton, owns
 * one lifecycle object and hands both to each ActivityRetainedComponentBuilder it creates.
 */
package com.alvorio.dailyhoroscope;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class ActivityRetainedCImpl extends ActivityComponentBase {

  public final SingletonCImpl singletonComponent;

  public final ActivityRetainedCImpl activityRetainedCImpl = this;

  public Provider<ActivityRetainedLifecycle> lifecycleProvider;

  public ActivityRetainedCImpl(SingletonCImpl singletonComponent) {
    this.singletonComponent = singletonComponent;
    initialize();
  }

  private void initialize() {
    // LifecycleProvider makes a new RetainedLifecycleImpl on every get(), so DoubleCheck is what
    // keeps a single lifecycle per component instance.
    this.lifecycleProvider = DoubleCheck.provider(new LifecycleProvider<>());
  }

  @Override
  public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
    return lifecycleProvider.get();
  }

  @Override
  public ActivityRetainedComponentBuilder activityComponentBuilder() {
    return new ActivityRetainedComponentBuilder(singletonComponent, activityRetainedCImpl);
  }

  public static final class LifecycleProvider<T> implements Provider<T> {
    @SuppressWarnings("unchecked")
    @Override
    public T get() {
      return (T) new RetainedLifecycleImpl();
    }
  }
}
