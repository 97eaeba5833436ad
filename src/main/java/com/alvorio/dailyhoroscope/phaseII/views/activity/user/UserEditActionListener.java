/*
 * Editor action listener that always returns false, so the text view's default action handling
 * runs; the event may be null.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity.user;

import android.view.KeyEvent;
import android.widget.TextView;

public final class UserEditActionListener implements TextView.OnEditorActionListener {
    @Override public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (event != null) { event.getKeyCode(); }
        return false;
    }
}
