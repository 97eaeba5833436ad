/*
 * Validates the text in a CardDetailsFragment field after each change and publishes the result
 * through the fragment's HintViewModel. Every edit first resets the hint states to the default
 * one. The payment type held in the view model, looked up through a switch map, then picks the
 * rule. When the map yields 1, the input is valid if the string from n.C0 is non-empty, and a
 * supported-text hint is added when the payment params carry SI params. When it yields 2, the text
 * must match a ten-digit pattern. Any other or missing payment type leaves isInputValid unchanged.
 */
package com.payu.ui.view.fragments;

import android.text.Editable;
import android.text.TextWatcher;

import com.payu.base.models.BaseApiLayer;
import com.payu.base.models.PayUPaymentParams;
import com.payu.base.models.PayUSIParams;
import com.payu.base.models.PaymentType;
import com.payu.ui.ColorRes;
import com.payu.ui.ResourceStrings;
import com.payu.ui.SdkUiInitializer;
import com.payu.ui.viewmodel.HintViewModel;

import java.util.regex.Pattern;

public final class UpiInputWatcher implements TextWatcher {
    public final CardDetailsFragment fragment;

    public UpiInputWatcher(CardDetailsFragment cardDetailsFragment) {
        this.fragment = cardDetailsFragment;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        HintViewModel hintViewModel = this.fragment.hintViewModel;
        if (hintViewModel != null) {
            String value = String.valueOf(editable);
            // The reset runs before validation, so an earlier error or success state never lingers
            // while the user types.
            hintViewModel.showErrorState.setValue(Boolean.FALSE);
            hintViewModel.showDefaultState.setValue(Boolean.TRUE);
            hintViewModel.showSuccessState.setValue(Boolean.FALSE);
            hintViewModel.showHintText.setValue(Boolean.FALSE);
            PaymentType paymentType = hintViewModel.paymentType;
            if (paymentType != null) {
                // Compiler-generated switch map for the payment type
                int mappedType = com.payu.ui.viewmodel.p.$SwitchMap$com$payu$base$models$PaymentType$$[paymentType.ordinal()];
                if (mappedType == 1) {
                    SdkUiInitializer sdkUiInitializer = SdkUiInitializer.INSTANCE;
                    PayUSIParams siParams = null;
                    PayUPaymentParams payUPaymentParams;
                    BaseApiLayer baseApiLayer = sdkUiInitializer.getApiLayer();
                    // A null at any step leaves siParams null, and the code takes the plain
                    // validity path with no hint.
                    if (baseApiLayer != null && (payUPaymentParams = baseApiLayer.getPayUPaymentParams()) != null) {
                        siParams = payUPaymentParams.getPayUSIParams();
                    }
                    if (siParams != null) {
                        hintViewModel.isInputValid.setValue(Boolean.valueOf(kotlin.text.n.C0(value).toString().length() > 0));
                        hintViewModel.hintText.setValue(hintViewModel.context.getString(ResourceStrings.payu_vpa_supported_text));
                        hintViewModel.showHintText.setValue(Boolean.TRUE);
                        hintViewModel.hintTextColor.setValue(ColorRes.payu_color_0065ff);
                        return;
                    }
                    hintViewModel.isInputValid.setValue(Boolean.valueOf(kotlin.text.n.C0(value).toString().length() > 0));
                    return;
                }
                if (mappedType != 2) {
                    return;
                }
                // matches() tests the whole string, so the text must be a digit from 6 to 9
                // followed by exactly nine digits, ten in all. For example, 9876543210 passes,
                // while 5876543210 and 987654321 fail.
                hintViewModel.isInputValid.setValue(Boolean.valueOf(Pattern.compile("[6789][0-9]{9}?").matcher(value).matches()));
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }
}
