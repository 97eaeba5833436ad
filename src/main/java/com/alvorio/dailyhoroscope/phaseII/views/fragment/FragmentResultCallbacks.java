/*
 * Callback contract with one no-argument method, onClicked, returning nothing.
 */
package com.alvorio.dailyhoroscope.phaseII.views.fragment;

public interface FragmentResultCallbacks {
    void onClicked();
}
