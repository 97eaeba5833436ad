/*
 * Collects what Hilt's view-model factory passes in before each view model is made, then creates
 * that view model's component from the two parent components and the handle. savedStateHandle must
 * be called before build.
 */
package com.alvorio.dailyhoroscope;

import androidx.lifecycle.SavedStateHandle;

import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.internal.Preconditions;

/**
 * Builds one ViewModelComponentImpl per view model that Hilt's factory creates, on the handle
 * that the factory hands in.
 */
public final class ViewModelCBuilder implements ViewModelComponentBuilder {

  public final SingletonCImpl singletonComponent;

  public final ActivityRetainedCImpl activityRetainedComponent;

  public SavedStateHandle savedStateHandle;

  public ViewModelCBuilder(SingletonCImpl singletonComponent,
      ActivityRetainedCImpl activityRetainedComponent) {
    this.singletonComponent = singletonComponent;
    this.activityRetainedComponent = activityRetainedComponent;
  }

  @Override
  public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
    // A null handle fails here straight away, not later at build.
    this.savedStateHandle = Preconditions.checkNotNull(handle);
    return this;
  }

  /**
   * No view model here observes its lifecycle, so it is not kept.
   */
  @Override
  public ViewModelCBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
    // The argument is dropped, so later calls see no lifecycle.
    return this;
  }

  @Override
  public ViewModelComponentImpl build() {
    // Throws IllegalStateException naming SavedStateHandle when savedStateHandle was never called.
    Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
    return new ViewModelComponentImpl(singletonComponent, activityRetainedComponent, savedStateHandle);
  }
}
