/*
 * The injection call takes no activity argument, unlike the attach-style entry points beside it.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity;

/**
 * Entry point that runs ChooseCompatabilityProfileActivity's injection.
 */
public interface ChooseCompatabilityProfileEntryPoint {
   void injectChooseCompatabilityProfileActivity();
}
