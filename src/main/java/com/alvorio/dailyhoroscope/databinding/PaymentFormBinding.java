package com.alvorio.dailyhoroscope.databinding;

import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Keeps only the checkbox, input field and terms text; rootView and paymentBtn are accepted but
 * not stored.
 */
public final class PaymentFormBinding {
    @NonNull
    public final CheckBox checkBox;

    @NonNull
    public final EditText inputField;

    @NonNull
    public final TextView termsText;


    public PaymentFormBinding(@NonNull final ConstraintLayout rootView, @NonNull final CheckBox checkBox, @NonNull final EditText inputField, @NonNull final Button paymentBtn, @NonNull final TextView termsText) {
        this.checkBox = checkBox;
        this.inputField = inputField;
        this.termsText = termsText;
    }


}
