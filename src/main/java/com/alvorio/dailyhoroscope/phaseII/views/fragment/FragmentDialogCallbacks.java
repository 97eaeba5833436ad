/*
 * Hilt generated components are cast to this type to call inject().
 */
package com.alvorio.dailyhoroscope.phaseII.views.fragment;

public interface FragmentDialogCallbacks {
    void inject();
}
