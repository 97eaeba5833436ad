/*
 * One no-argument method, start, which YourOrdersInjectListener calls on the activity component.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity;

public interface YourOrdersEntryPoint {
   void start();
}
