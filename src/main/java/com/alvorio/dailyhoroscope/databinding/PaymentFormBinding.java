/*
 * Inflates the payment form layout without a parent and keeps its root with four child views found
 * by id, handing them to the constructor in its parameter order.
 */
package com.alvorio.dailyhoroscope.databinding;

import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.alvorio.horoscope.bengali.R;

/**
 * The phone-number sheet of the payment flow (layout/payment_form.xml): the WhatsApp checkbox, the
 * number field, the button and the line that shows what is wrong with the number.
 */
public final class PaymentFormBinding {
    @NonNull
    public final CheckBox checkBox;

    @NonNull
    public final EditText inputField;

    /**
     * Holds the view with id txt_error, which inflate passes in this slot.
     */
    @NonNull
    public final TextView termsText;

    @NonNull
    public final ConstraintLayout root;

    /**
     * Holds the view with id ok_btn.
     */
    @NonNull
    public final Button paymentBtn;


    public PaymentFormBinding(@NonNull final ConstraintLayout rootView, @NonNull final CheckBox checkBox, @NonNull final EditText inputField, @NonNull final Button paymentBtn, @NonNull final TextView termsText) {
        this.checkBox = checkBox;
        this.inputField = inputField;
        this.termsText = termsText;
        this.root = rootView;
        this.paymentBtn = paymentBtn;
    }

    @NonNull
    public static PaymentFormBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent with attachToRoot false returns the root unattached. The cast requires the
        // layout's root to be a ConstraintLayout.
        ConstraintLayout root = (ConstraintLayout) inflater.inflate(R.layout.payment_form, null, false);
        // findViewById is generic, so each result takes the type of its constructor parameter, and
        // a view of another class throws ClassCastException.
        return new PaymentFormBinding(root, root.findViewById(R.id.chk_whatsapp), root.findViewById(R.id.edit_phone),
                root.findViewById(R.id.ok_btn), root.findViewById(R.id.txt_error));
    }


}
