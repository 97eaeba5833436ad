/*
 * Shares one stateless listener whose onTouch returns true, so each event is consumed and the
 * view's own touch handling never runs.
 */
package com.payu.ui.view.fragments;

import android.view.MotionEvent;
import android.view.View;

// Swallows every touch event
public final class ConsumeTouchListener implements View.OnTouchListener {
    public static final ConsumeTouchListener INSTANCE = new ConsumeTouchListener();

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        return true;
    }
}
