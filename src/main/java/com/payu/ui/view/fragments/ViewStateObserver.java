/*
 * Applies one LiveData value to a view of a CardDetailsFragment, with kind choosing the view and
 * the action. Boolean kinds toggle visibility or enabled state, String kinds set text, Integer
 * kinds set a background resource or input type, and one kind sets a Bitmap. Every branch except
 * the shake animation skips a null view. Boolean kinds unbox the value, so they need a non-null
 * Boolean.
 */
package com.payu.ui.view.fragments;

import android.graphics.Bitmap;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import com.payu.ui.ColorRes;

public final class ViewStateObserver implements Observer {

    public final CardDetailsFragment fragment;
    /**
     * 0 is action button enabled state and color, 1 loading, 2 icon, 3 action button visibility, 4
     * background, 5 message, 6 content, 7 error, 8 shake, 9 label, 10 hint, 11 footer, 12 card
     * image, 13 input type, and any other value the continue view.
     */
    public final int kind;

    public ViewStateObserver(CardDetailsFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (kind) {

            case 0:
                if (((Boolean) obj).booleanValue()) {
                    TextView textView = fragment.actionButton;
                    if (textView != null) {
                        textView.setEnabled(true);
                    }
                    TextView textView2 = fragment.actionButton;
                    if (textView2 != null) {
                        // The color is resolved through the fragment's current context: the
                        // primary color when enabled, and the 8f9dbd color resource when disabled.
                        textView2.setTextColor(ContextCompat.getColor(fragment.getContext(), ColorRes.one_payu_colorPrimary));
                        return;
                    }
                    return;
                }
                TextView textView3 = fragment.actionButton;
                if (textView3 != null) {
                    textView3.setEnabled(false);
                }
                TextView textView4 = fragment.actionButton;
                if (textView4 != null) {
                    textView4.setTextColor(ContextCompat.getColor(fragment.getContext(), ColorRes.payu_color_8f9dbd));
                    return;
                }
                return;
            case 1:
                if (((Boolean) obj).booleanValue()) {
                    View view = fragment.loadingView;
                    if (view != null) {
                        view.setVisibility(View.VISIBLE);
                        return;
                    }
                    return;
                }
                View view2 = fragment.loadingView;
                if (view2 != null) {
                    view2.setVisibility(View.GONE);
                    return;
                }
                return;
            case 2:
                if (((Boolean) obj).booleanValue()) {
                    ImageView imageView = fragment.iconView;
                    if (imageView != null) {
                        imageView.setVisibility(View.VISIBLE);
                        return;
                    }
                    return;
                }
                ImageView imageView2 = fragment.iconView;
                if (imageView2 != null) {
                    imageView2.setVisibility(View.GONE);
                    return;
                }
                return;
            case 3:
                if (((Boolean) obj).booleanValue()) {
                    View view3 = fragment.actionButton;
                    if (view3 != null) {
                        view3.setVisibility(View.VISIBLE);
                        return;
                    }
                    return;
                }
                View view4 = fragment.actionButton;
                if (view4 != null) {
                    view4.setVisibility(View.GONE);
                    return;
                }
                return;
            case 4:
                Integer num = (Integer) obj;
                View view5 = fragment.backgroundView;
                if (view5 != null) {
                    // The value is used as a resource id for the background.
                    view5.setBackgroundResource(num.intValue());
                    return;
                }
                return;
            case 5:
                String str = (String) obj;
                TextView textView5 = fragment.messageText;
                if (textView5 != null) {
                    textView5.setText(str);
                    return;
                }
                return;
            case 6:
                if (((Boolean) obj).booleanValue()) {
                    View view6 = fragment.contentView;
                    if (view6 != null) {
                        view6.setVisibility(View.VISIBLE);
                        return;
                    }
                    return;
                }
                View view7 = fragment.contentView;
                if (view7 != null) {
                    view7.setVisibility(View.GONE);
                    return;
                }
                return;
            case 7:
                String str2 = (String) obj;
                // A null or empty message returns without touching the views, so an error already
                // shown stays visible.
                if (str2 != null && str2.length() > 0) {
                    View view8 = fragment.errorContainer;
                    if (view8 != null) {
                        view8.setVisibility(View.VISIBLE);
                    }
                    TextView textView6 = fragment.errorText;
                    if (textView6 != null) {
                        textView6.setText(str2);
                        return;
                    }
                    return;
                }

                return;
            case 8:
                if (((Boolean) obj).booleanValue()) {
                    View view9 = fragment.cardDetailsText;
                    // The view moves 25 px right over 80 ms, and with 3 reverse repeats it plays 4
                    // times (right, back, right, back), so it ends where it started after 320 ms.
                    // False does nothing, and cardDetailsText is not null-checked here.
                    Animation translateAnimation = new TranslateAnimation(0.0f, 25.0f, 0.0f, 0.0f);
                    translateAnimation.setDuration(80);
                    translateAnimation.setRepeatCount(3);
                    translateAnimation.setRepeatMode(Animation.REVERSE);
                    view9.startAnimation(translateAnimation);
                    return;
                }
                return;
            case 9:
                String str3 = (String) obj;
                TextView textView7 = fragment.labelText;
                if (textView7 != null) {
                    textView7.setText(str3);
                    return;
                }
                return;
            case 10:
                String str4 = (String) obj;
                TextView textView8 = fragment.hintText;
                if (textView8 != null) {
                    textView8.setText(str4);
                    return;
                }
                return;
            case 11:
                if (((Boolean) obj).booleanValue()) {
                    View view10 = fragment.footerView;
                    if (view10 != null) {
                        view10.setVisibility(View.VISIBLE);
                        return;
                    }
                    return;
                }
                View view11 = fragment.footerView;
                if (view11 != null) {
                    view11.setVisibility(View.GONE);
                    return;
                }
                return;
            case 12:
                Bitmap bitmap2 = (Bitmap) obj;
                ImageView imageView3 = fragment.cardImage;
                if (imageView3 != null) {
                    imageView3.setImageBitmap(bitmap2);
                    return;
                }
                return;
            case 13:
                Integer num2 = (Integer) obj;
                TextView textView9 = fragment.inputField;
                if (textView9 != null) {
                    // The Integer is used as the input type flags for the field.
                    textView9.setInputType(num2.intValue());
                    return;
                }
                return;
            default:
                // The continue view is enabled at full opacity and disabled at half opacity (0.5),
                // so its state shows even where no other styling changes.
                if (((Boolean) obj).booleanValue()) {
                    View view12 = fragment.continueView;
                    if (view12 != null) {
                        view12.setAlpha(1.0f);
                    }
                    if (view12 != null) {
                        view12.setEnabled(true);
                        return;
                    }
                    return;
                }
                View view13 = fragment.continueView;
                if (view13 != null) {
                    view13.setAlpha(0.5f);
                }
                if (view13 != null) {
                    view13.setEnabled(false);
                    return;
                }
                return;
        }
    }
}
