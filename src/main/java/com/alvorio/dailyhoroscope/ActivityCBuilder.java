package com.alvorio.dailyhoroscope;

/**
 * Holds only the singleton component.
 */
public final class ActivityCBuilder {

  public final SingletonCImpl singletonComponent;

  public ActivityCBuilder(SingletonCImpl singletonComponent) {
    this.singletonComponent = singletonComponent;
  }
}
