/*
 * Registered on the chart style spinner: each selection passes the new position to
 * CouplesMatchingFragment.setChartStyleIndex. A cleared selection leaves the last stored index as
 * it was.
 */
package com.alvorio.dailyhoroscope.view.prediction.fragment;

import android.view.View;
import android.widget.AdapterView;

/**
 * Keeps the chosen chart style's position in the couples fragment; buildRequestJson maps the
 * position to the style code it sends.
 */
public final class ChartStyleSelectListener implements AdapterView.OnItemSelectedListener {
    private final CouplesMatchingFragment fragment;

    public ChartStyleSelectListener(CouplesMatchingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        fragment.setChartStyleIndex(position);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
