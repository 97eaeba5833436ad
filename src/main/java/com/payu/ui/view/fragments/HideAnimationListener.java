/*
 * When an animation ends, hides the name-on-card layout of an AddCardFragment and keeps the
 * fragment's visibility flag in step with the view. Start and repeat events are ignored.
 */
package com.payu.ui.view.fragments;

import android.view.View;
import android.view.animation.Animation;

public final class HideAnimationListener implements Animation.AnimationListener {
    public final AddCardFragment addCardFragment;

    public HideAnimationListener(AddCardFragment addCardFragment) {
        this.addCardFragment = addCardFragment;
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationEnd(Animation animation) {
        int visibility;
        this.addCardFragment.isNameOnCardLayoutVisible = false;
        View view = this.addCardFragment.nameOnCardLayout;
        if (view != null) {
            // The flag was cleared just above, so this check always picks 8 (GONE) and the view
            // ends hidden.
            if (!this.addCardFragment.isNameOnCardLayoutVisible) {
                visibility = 8;
            } else {
                visibility = 0;
            }
            view.setVisibility(visibility);
        }
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationRepeat(Animation animation) {
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationStart(Animation animation) {
    }
}
