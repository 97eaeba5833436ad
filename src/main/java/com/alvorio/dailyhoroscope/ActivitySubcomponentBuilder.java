package com.alvorio.dailyhoroscope;

public final class ActivitySubcomponentBuilder {

  public final ActivityCImpl activityCImpl;

  /**
   * Only the activity component is kept; the other two arguments are not stored.
   */
  public ActivitySubcomponentBuilder(SingletonCImpl singletonComponent,
      ActivityRetainedCImpl activityRetainedComponent, ActivityCImpl activityCImpl) {
    this.activityCImpl = activityCImpl;
  }
}
