/*
 * Holds the host's pager still while a finger is on this web view, and frees it when the touch
 * ends or the page can scroll no further sideways. It reaches the pager only through the
 * fragment's activity, so setFragment must be called before any of this takes effect.
 */
package com.alvorio.dailyhoroscope.view.helper;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

/**
 * The web tabs' web view (horoscope here; CustomWebViewCareer and CustomWebViewWealth for the others): while the page is touched the host's pager is held still, so the
 * page gets its own swipes; it is let go when the touch ends or the page hits an edge.
 */
public class CustomWebView extends WebView {
    private Fragment fragment;

    public CustomWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    private void setPaging(boolean enabled) {
        // Does nothing when there is no fragment, when the fragment is detached, or when its
        // activity does not implement ViewPagerStatusInterface.
        if (fragment != null && fragment.getActivity() instanceof ViewPagerStatusInterface) {
            ((ViewPagerStatusInterface) fragment.getActivity()).setViewPagerStatus(enabled);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            setPaging(false);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            setPaging(true);
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        // clampedX means the page is already at its left or right edge, so the pager may move for
        // the rest of this swipe.
        if (clampedX) {
            setPaging(true);
        }
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
    }
}
