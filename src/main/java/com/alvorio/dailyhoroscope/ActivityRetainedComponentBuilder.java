package com.alvorio.dailyhoroscope;

/**
 * Holds the two parent components so a retained child component can be built from them.
 */
public final class ActivityRetainedComponentBuilder implements dagger.hilt.android.internal.builders.a_2 {

  public final SingletonCImpl singletonComponent;

  public final ActivityRetainedCImpl activityRetainedComponent;

  public ActivityRetainedComponentBuilder(SingletonCImpl singletonComponent,
      ActivityRetainedCImpl activityRetainedComponent) {
    this.singletonComponent = singletonComponent;
    this.activityRetainedComponent = activityRetainedComponent;
  }
}
