/*
 * android.webkit value callback that ignores the value it receives and resets both of
 * InDepthFreeReportFragment's script value fields to empty strings.
 */
package com.alvorio.dailyhoroscope.phaseII.views.fragment;

import android.webkit.ValueCallback;

public final class ValueResetCallback implements ValueCallback<String> {
    public final InDepthFreeReportFragment fragment;

    public ValueResetCallback(InDepthFreeReportFragment inDepthFreeReportFragment) {
        this.fragment = inDepthFreeReportFragment;
    }

    @Override
    public final void onReceiveValue(String str) {
        this.fragment.firstScriptValue = "";
        this.fragment.secondScriptValue = "";
    }
}
