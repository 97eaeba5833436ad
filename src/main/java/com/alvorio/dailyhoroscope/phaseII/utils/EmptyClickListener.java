/*
 * Click listener that ignores its constructor argument and does nothing when clicked.
 */
package com.alvorio.dailyhoroscope.phaseII.utils;

import android.view.View;

public final class EmptyClickListener implements View.OnClickListener {
    public EmptyClickListener(int i) {
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
    }
}
