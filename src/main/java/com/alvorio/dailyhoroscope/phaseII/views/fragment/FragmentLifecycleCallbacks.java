/*
 * Callback contract with one no-argument method, onRefresh, returning nothing.
 */
package com.alvorio.dailyhoroscope.phaseII.views.fragment;

public interface FragmentLifecycleCallbacks {
    void onRefresh();
}
