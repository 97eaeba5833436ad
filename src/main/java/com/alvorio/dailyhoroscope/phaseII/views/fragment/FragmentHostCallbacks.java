/*
 * Callback contract with one no-argument method, onDone, returning nothing.
 */
package com.alvorio.dailyhoroscope.phaseII.views.fragment;

public interface FragmentHostCallbacks {
    void onDone();
}
