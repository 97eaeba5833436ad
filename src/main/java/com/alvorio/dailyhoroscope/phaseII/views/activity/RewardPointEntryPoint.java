/*
 * One no-argument method, run, which RewardPointInjectListener calls on the activity component.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity;

public interface RewardPointEntryPoint {
   void run();
}
