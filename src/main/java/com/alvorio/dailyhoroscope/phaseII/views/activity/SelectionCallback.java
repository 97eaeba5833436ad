package com.alvorio.dailyhoroscope.phaseII.views.activity;

/**
 * Implemented by callers that want to know when a choice is made.
 */
public interface SelectionCallback {
    void onSelected();
}
