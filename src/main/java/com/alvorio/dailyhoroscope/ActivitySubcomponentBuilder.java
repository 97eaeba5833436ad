package com.alvorio.dailyhoroscope;

import androidx.fragment.app.Fragment;

public final class ActivitySubcomponentBuilder implements dagger.hilt.android.internal.builders.FragmentComponentBuilder {

  public final ActivityCImpl activityCImpl;

  /**
   * Only the activity component is kept; the other two arguments are not stored.
   */
  public ActivitySubcomponentBuilder(SingletonCImpl singletonComponent,
      ActivityRetainedCImpl activityRetainedComponent, ActivityCImpl activityCImpl) {
    this.activityCImpl = activityCImpl;
  }

  /**
   * The fragment component binds no fragment of its own, so the fragment is not kept.
   */
  @Override
  public ActivitySubcomponentBuilder fragment(Fragment fragment) {
    return this;
  }

  @Override
  public FragmentCImpl build() {
    return new FragmentCImpl(activityCImpl);
  }
}
