/*
 * Editor action listener whose type picks a branch, though every branch behaves the same.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity.user;

import android.view.KeyEvent;
import android.widget.TextView;

public final class ActionDoneListener implements TextView.OnEditorActionListener {
    public final int type;
    public ActionDoneListener(int type) { this.type = type; }
    @Override public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        switch (type) {
            // A null event is tolerated; the key code is read but not acted on, and returning
            // false lets the text view's default action handling run.
            case 0: if (event != null) { event.getKeyCode(); } return false;
            case 1: if (event != null) { event.getKeyCode(); } return false;
            default: if (event != null) { event.getKeyCode(); } return false;
        }
    }
}
