/*
 * Applies each frame of a ValueAnimator to a target object, and type picks what the animated value
 * drives: 0 resizes a Button, 1 moves a Button vertically, and any other value sets an alpha on
 * the target's d_3 member.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity;

import android.animation.ValueAnimator;
import android.widget.Button;

public final class ButtonAnimationUpdateListener implements ValueAnimator.AnimatorUpdateListener {
   public final Object target;

   public final int type;

   public ButtonAnimationUpdateListener(Object target, int type) {
      this.type = type;
      this.target = target;
   }

   @Override
   public final void onAnimationUpdate(ValueAnimator animator) {
      int type = this.type;
      Object target = this.target;
      // The cast in each branch must match type, or it throws ClassCastException; the animator
      // must emit Integer values for type 0 and Float values otherwise.
      switch(type) {
      case 0:
         Button sizeButton = (Button)target;
         // Width and height take the same animated value, so the button stays square.
         sizeButton.getLayoutParams().width = (Integer)animator.getAnimatedValue();
         sizeButton.getLayoutParams().height = (Integer)animator.getAnimatedValue();
         sizeButton.requestLayout();
         break;
      case 1:
         Button moveButton = (Button)target;
         moveButton.setY((Float)animator.getAnimatedValue());
         moveButton.requestLayout();
         break;
      default:
         com.google.android.material.textfield.l delegate = (com.google.android.material.textfield.d)target;
         float alpha = (Float)animator.getAnimatedValue();
         delegate.d_3.setAlpha(alpha);
      }
   }
}
