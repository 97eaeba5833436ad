/*
 * Callback contract with one no-argument method, onLoaded, returning nothing.
 */
package com.alvorio.dailyhoroscope.phaseII.views.fragment;

public interface FragmentNavigationCallbacks {
    void onLoaded();
}
