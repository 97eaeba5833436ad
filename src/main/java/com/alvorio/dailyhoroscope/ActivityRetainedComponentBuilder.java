/*
 * Builder that ActivityRetainedCImpl returns for activity components; it carries the singleton and
 * retained components into each ActivityCImpl it builds.
 */
package com.alvorio.dailyhoroscope;

import android.app.Activity;

public final class ActivityRetainedComponentBuilder implements dagger.hilt.android.internal.builders.ActivityComponentBuilder {

  public final SingletonCImpl singletonComponent;

  public final ActivityRetainedCImpl activityRetainedComponent;

  public ActivityRetainedComponentBuilder(SingletonCImpl singletonComponent,
      ActivityRetainedCImpl activityRetainedComponent) {
    this.singletonComponent = singletonComponent;
    this.activityRetainedComponent = activityRetainedComponent;
  }

  /**
   * The activity component binds no activity of its own, so the activity is not kept.
   */
  @Override
  public ActivityRetainedComponentBuilder activity(Activity activity) {
    return this;
  }

  @Override
  public ActivityCImpl build() {
    // Each build() makes a new ActivityCImpl, while both parents are shared with every earlier one
    // from this builder.
    return new ActivityCImpl(singletonComponent, activityRetainedComponent);
  }
}
