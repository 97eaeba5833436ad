/*
 * Checks that the payment-failed layout holds its five expected views, and keeps only the call
 * text and the root. bind checks in the order payment_failed_layout, support_layout, txtCall,
 * txtName, txt_or, and fails with the resource name of the first view missing.
 */
package com.alvorio.dailyhoroscope.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.alvorio.horoscope.bengali.R;

public final class PaymentFailedBinding {
    @NonNull
    public final TextView callText;

    /**
     * Typed View, although the constructor only accepts a ConstraintLayout.
     */
    @NonNull
    public final View root;


    public PaymentFailedBinding(@NonNull final ConstraintLayout root, @NonNull final TextView callText) {
        this.root = root;
        this.callText = callText;
    }

    @NonNull
    public static PaymentFailedBinding bind(@NonNull final ConstraintLayout view) {
        // id is set to each id just before its lookup, so the exception after the nested checks
        // names the view that was not found. For example, a missing txtName leaves id at
        // R.id.txtName.
        int id = R.id.payment_failed_layout;
        // Views other than txtCall are only checked for presence and then dropped. Their casts
        // still throw ClassCastException if the view found has another class.
        if ((LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.payment_failed_layout) != null) {
            id = R.id.support_layout;
            if ((CardView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.support_layout) != null) {
                id = R.id.txtCall;
                final TextView callText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.txtCall);
                if (callText != null) {
                    id = R.id.txtName;
                    if ((TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.txtName) != null) {
                        id = R.id.txt_or;
                        if ((TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.txt_or) != null) {
                            return new PaymentFailedBinding(view, callText);
                        }
                    }
                }
            }
        }
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        throw nullPointerException;
    }

}
