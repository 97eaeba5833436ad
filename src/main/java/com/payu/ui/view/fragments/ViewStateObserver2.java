/*
 * Maps LiveData changes from the add-card flow onto AddCardFragment views, with observerType
 * choosing one of ten branches. Types 0 to 8 handle the card number error and info message,
 * bank-down state, details error, info text, message color, the locked look of the card number and
 * installment fields, and the loading view. Any other value stores a list as the fragment's
 * optionsList. Error states share one look: red rounded background, a visible message and red
 * text. Neutral states use the plain edit-text background and blue text. Each observer must be
 * attached to LiveData whose values have the type its branch casts to.
 */
package com.payu.ui.view.fragments;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import com.payu.ui.ColorRes;
import com.payu.ui.DrawableRes;
import com.payu.ui.ResourceStrings;
import com.payu.ui.viewmodel.CardViewModel;

import java.util.ArrayList;

public final class ViewStateObserver2 implements Observer {
    // Selects which LiveData change this observer handles
    public final int observerType;
    /**
     * Every branch reads and writes this fragment's public view fields. Several branches call
     * getResources or getContext, so the fragment must be attached when a change arrives.
     */
    public final AddCardFragment addCardFragment;

    public ViewStateObserver2(AddCardFragment addCardFragment, int observerType) {
        this.observerType = observerType;
        this.addCardFragment = addCardFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        // Every case ends in a return, so no case falls through to the next.
        switch (this.observerType) {
            case 0: {
                String str2 = (String) obj;
                // A null message means no error. The message text is reset to the offer string,
                // hidden and recoloured blue, so it is ready if shown later; the card number
                // background is left as it was.
                if (str2 == null) {
                    TextView textView5 = this.addCardFragment.cardNumberMessage;
                    if (textView5 != null) {
                        textView5.setText(this.addCardFragment.getResources().getString(ResourceStrings.payu_offer_s));
                    }
                    View view5 = this.addCardFragment.cardNumberMessage;
                    if (view5 != null) {
                        view5.setVisibility(8);
                    }
                    TextView textView6 = this.addCardFragment.cardNumberMessage;
                    if (textView6 == null) {
                        return;
                    }
                    // The color is resolved with the fragment's context, which is why the fragment
                    // must be attached at this point.
                    textView6.setTextColor(ContextCompat.getColor(this.addCardFragment.getContext(), ColorRes.payu_color_0065ff));
                    return;
                }
                // A non-null message is an error: red border, the message text, made visible, in
                // red.
                View view6 = this.addCardFragment.cardNumberLayout;
                if (view6 != null) {
                    view6.setBackgroundResource(DrawableRes.payu_rounded_corner_image_red);
                }
                TextView textView7 = this.addCardFragment.cardNumberMessage;
                if (textView7 != null) {
                    textView7.setText(str2);
                }
                View view7 = this.addCardFragment.cardNumberMessage;
                if (view7 != null) {
                    view7.setVisibility(0);
                }
                TextView textView8 = this.addCardFragment.cardNumberMessage;
                if (textView8 == null) {
                    return;
                }
                textView8.setTextColor(ContextCompat.getColor(this.addCardFragment.getContext(), ColorRes.payu_color_de350b));
                return;
            }
            case 1: {
                String message = (String) obj;
                // An empty message changes nothing. A non-empty one is shown as neutral info with
                // the plain background and blue text, which replaces any red error look.
                if (message.length() > 0) {
                    View view3 = this.addCardFragment.cardNumberLayout;
                    if (view3 != null) {
                        view3.setBackgroundResource(DrawableRes.payu_rounded_corner_image_for_edittext);
                    }
                    TextView textView3 = this.addCardFragment.cardNumberMessage;
                    if (textView3 != null) {
                        textView3.setText(message);
                    }
                    View view4 = this.addCardFragment.cardNumberMessage;
                    if (view4 != null) {
                        view4.setVisibility(0);
                    }
                    TextView textView4 = this.addCardFragment.cardNumberMessage;
                    if (textView4 == null) {
                        return;
                    }
                    textView4.setTextColor(ContextCompat.getColor(this.addCardFragment.getContext(), ColorRes.payu_color_0065ff));
                    return;
                }
                return;
            }
            case 2: {
                Boolean it = (Boolean) obj;
                // A null flag changes nothing. Otherwise the flag is stored in the card view model
                // before the card's validity is read.
                if (it != null) {
                    CardViewModel cardViewModel = this.addCardFragment.cardViewModel;
                    if (cardViewModel != null) {
                        cardViewModel.isBankDown = it;
                    }
                    Boolean isCardValid = null;
                    CardViewModel cardViewModel2 = this.addCardFragment.cardViewModel;
                    if (cardViewModel2 != null) {
                        isCardValid = cardViewModel2.isCardValid;
                    }
                    // The bank-down error appears only when the bank is down and the card has
                    // already passed validation. A false flag does not clear an earlier bank-down
                    // message in this branch.
                    if (it && isCardValid) {
                        View view = this.addCardFragment.cardNumberLayout;
                        if (view != null) {
                            view.setBackgroundResource(DrawableRes.payu_rounded_corner_image_red);
                        }
                        TextView textView = this.addCardFragment.cardNumberMessage;
                        if (textView != null) {
                            textView.setText(this.addCardFragment.getResources().getString(ResourceStrings.payu_bankdown));
                        }
                        View view2 = this.addCardFragment.cardNumberMessage;
                        if (view2 != null) {
                            view2.setVisibility(0);
                        }
                        TextView textView2 = this.addCardFragment.cardNumberMessage;
                        if (textView2 != null) {
                            textView2.setTextColor(ContextCompat.getColor(this.addCardFragment.getContext(), ColorRes.payu_color_de350b));
                        }
                    }
                }
                return;
            }
            case 3: {
                String str3 = (String) obj;
                // Null clears the details error: plain background and hidden text. The old text
                // stays in the view.
                if (str3 == null) {
                    View view8 = this.addCardFragment.detailsInputLayout;
                    if (view8 != null) {
                        view8.setBackgroundResource(DrawableRes.payu_rounded_corner_image_for_edittext);
                    }
                    View view9 = this.addCardFragment.detailsErrorText;
                    if (view9 == null) {
                        return;
                    }
                    view9.setVisibility(8);
                    return;
                }
                // A message marks the details input red and shows the text below it.
                View view10 = this.addCardFragment.detailsInputLayout;
                if (view10 != null) {
                    view10.setBackgroundResource(DrawableRes.payu_rounded_corner_image_red);
                }
                View view11 = this.addCardFragment.detailsErrorText;
                if (view11 != null) {
                    view11.setVisibility(0);
                }
                TextView textView9 = this.addCardFragment.detailsErrorText;
                if (textView9 == null) {
                    return;
                }
                textView9.setText(str3);
                return;
            }
            case 4: {
                String str4 = (String) obj;
                // Null hides the info text without clearing it. Any string, including an empty
                // one, makes it visible.
                if (str4 == null) {
                    View view12 = this.addCardFragment.infoText;
                    if (view12 == null) {
                        return;
                    }
                    view12.setVisibility(8);
                    return;
                }
                View view13 = this.addCardFragment.infoText;
                if (view13 != null) {
                    view13.setVisibility(0);
                }
                TextView textView10 = this.addCardFragment.infoText;
                if (textView10 == null) {
                    return;
                }
                textView10.setText(str4);
                return;
            }
            case 5: {
                // The Integer is a color resource id, resolved through ContextCompat.getColor
                // against the fragment's context. An unknown id makes getColor throw.
                Integer num = (Integer) obj;
                TextView textView11 = this.addCardFragment.cardNumberMessage;
                if (textView11 == null) {
                    return;
                }
                textView11.setTextColor(ContextCompat.getColor(this.addCardFragment.getContext(), num.intValue()));
                return;
            }
            case 6: {
                Boolean it3 = (Boolean) obj;
                View view14 = this.addCardFragment.cardNumberInput;
                if (view14 != null) {
                    // The enabled state is always the inverse of the value, so the field accepts
                    // no edits while locked.
                    view14.setEnabled(!it3.booleanValue());
                }
                // True locks the field: it clears the error look, dims input, label and hint to
                // half opacity and erases any typed number. False restores full opacity but leaves
                // the text, background and message as they are.
                if (it3.booleanValue()) {
                    View view15 = this.addCardFragment.cardNumberLayout;
                    if (view15 != null) {
                        view15.setBackgroundResource(DrawableRes.payu_rounded_corner_image_for_edittext);
                    }
                    View view16 = this.addCardFragment.cardNumberMessage;
                    if (view16 != null) {
                        view16.setVisibility(8);
                    }
                    View view17 = this.addCardFragment.cardNumberInput;
                    if (view17 != null) {
                        view17.setAlpha(0.5f);
                    }
                    View view18 = this.addCardFragment.cardNumberLabel;
                    if (view18 != null) {
                        view18.setAlpha(0.5f);
                    }
                    View view19 = this.addCardFragment.cardNumberHint;
                    if (view19 != null) {
                        view19.setAlpha(0.5f);
                    }
                    TextView textView12 = this.addCardFragment.cardNumberInput;
                    if (textView12 != null) {
                        // Casting null to CharSequence selects that setText overload, and a null
                        // text shows as empty.
                        textView12.setText((CharSequence) null);
                    }
                } else {
                    View view20 = this.addCardFragment.cardNumberInput;
                    if (view20 != null) {
                        view20.setAlpha(1.0f);
                    }
                    View view21 = this.addCardFragment.cardNumberHint;
                    if (view21 != null) {
                        view21.setAlpha(1.0f);
                    }
                    View view22 = this.addCardFragment.cardNumberLabel;
                    if (view22 != null) {
                        view22.setAlpha(1.0f);
                    }
                }
                return;
            }
            case 7: {
                Boolean it4 = (Boolean) obj;
                TextView textView13 = this.addCardFragment.installmentText;
                if (textView13 != null) {
                    // Both the text and its container follow the inverse of the value, so the
                    // installment picker cannot be used while the value is true.
                    textView13.setEnabled(!it4.booleanValue());
                }
                View view23 = this.addCardFragment.installmentLayout;
                if (view23 != null) {
                    view23.setEnabled(!it4.booleanValue());
                }
                // True dims the installment picker and resets it to the select-installment prompt;
                // with no context the prompt is set to null.
                if (it4.booleanValue()) {
                    View view24 = this.addCardFragment.installmentLabel;
                    if (view24 != null) {
                        view24.setAlpha(0.5f);
                    }
                    View view25 = this.addCardFragment.installmentLayout;
                    if (view25 != null) {
                        view25.setAlpha(0.5f);
                    }
                    TextView textView14 = this.addCardFragment.installmentText;
                    if (textView14 != null) {
                        textView14.setAlpha(0.5f);
                    }
                    TextView textView15 = this.addCardFragment.installmentText;
                    if (textView15 != null) {
                        String string;
                        Context context2 = this.addCardFragment.getContext();
                        if (context2 == null) {
                            string = null;
                        } else {
                            string = context2.getString(ResourceStrings.payu_select_installment);
                        }
                        textView15.setText(string);
                    }
                    // Resetting the background and hiding the error text means a locked picker
                    // shows no validation error.
                    View view26 = this.addCardFragment.installmentLayout;
                    if (view26 != null) {
                        view26.setBackgroundResource(DrawableRes.payu_rounded_corner_image_for_edittext);
                    }
                    View view27 = this.addCardFragment.installmentErrorText;
                    if (view27 != null) {
                        view27.setVisibility(8);
                    }
                } else {
                    View view28 = this.addCardFragment.installmentLabel;
                    if (view28 != null) {
                        view28.setAlpha(1.0f);
                    }
                    View view29 = this.addCardFragment.installmentLayout;
                    if (view29 != null) {
                        view29.setAlpha(1.0f);
                    }
                    TextView textView16 = this.addCardFragment.installmentText;
                    if (textView16 != null) {
                        textView16.setAlpha(1.0f);
                    }
                    // Unlocking restores opacity but keeps the chosen text. The 8f9dbd color is
                    // applied only when n.f0 returns true for the current text and the prompt
                    // string, with false as its third argument.
                    if (this.addCardFragment.getContext() != null) {
                        TextView textView17 = this.addCardFragment.installmentText;
                        if (textView17 != null) {
                            CharSequence text = textView17.getText();
                            if (text != null) {
                                Context context3 = this.addCardFragment.getContext();
                                // Placeholder text is shown in the hint color
                                if (kotlin.text.n.f0(text, String.valueOf(context3 != null ? context3.getString(ResourceStrings.payu_select_installment) : null), false)) {
                                    TextView textView18 = this.addCardFragment.installmentText;
                                    if (textView18 != null) {
                                        textView18.setTextColor(ContextCompat.getColor(this.addCardFragment.getContext(), ColorRes.color_8f9dbd));
                                    }
                                }
                            }
                        }
                    }
                }
                return;
            }
            case 8:
                // True shows the loading view (0) and false hides it (8).
                if (((Boolean) obj).booleanValue()) {
                    View view30 = this.addCardFragment.loadingView;
                    if (view30 == null) {
                        return;
                    }
                    view30.setVisibility(0);
                    return;
                }
                View view31 = this.addCardFragment.loadingView;
                if (view31 == null) {
                    return;
                }
                view31.setVisibility(8);
                return;
            default:
                // Any observerType outside 0 to 8 stores the value as the options list. A value
                // that is not an ArrayList throws ClassCastException here, while null is stored as
                // null.
                this.addCardFragment.optionsList = (ArrayList) obj;
                return;
        }
    }
}
