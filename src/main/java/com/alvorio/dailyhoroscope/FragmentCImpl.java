/*
 * Holds the activity component it was made from and forwards the view-model factory request to it,
 * so a fragment and its activity build view models from one source. The remaining BaseFragment
 * overrides do nothing, so calls to them have no effect.
 */
package com.alvorio.dailyhoroscope;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * Fragment-level component. The Hilt fragments take no injected fields, so each entry point
 * injects nothing; their view models come from the activity's factory.
 */
public final class FragmentCImpl extends BaseFragment {

  public final ActivityCImpl activityCImpl;

  public FragmentCImpl(ActivityCImpl activityCImpl) {
    this.activityCImpl = activityCImpl;
  }

  @Override
  public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
    // Delegates instead of keeping a factory of its own, so the answer always matches the activity
    // component's.
    return activityCImpl.getHiltInternalFactoryFactory();
  }

  @Override
  public void onDone() {
  }

  @Override
  public void onRefresh() {
  }

  @Override
  public void onLoaded() {
  }

  @Override
  public void onClicked() {
  }

  @Override
  public void inject() {
  }
}
