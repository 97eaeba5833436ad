/*
 * A lookup table indexed by PaymentState ordinal: FULL_CARD_DETAILS maps to 1 and every other
 * state stays 0, so switches can branch on it.
 */
package com.payu.ui.view.fragments;

import com.payu.base.models.PaymentState;

public final class PaymentStateMap {

    // Maps PaymentState ordinals to switch case indices
    public static final int[] $SwitchMap$com$payu$base$models$PaymentState = new int[PaymentState.values().length];

    static {
        $SwitchMap$com$payu$base$models$PaymentState[PaymentState.FULL_CARD_DETAILS.ordinal()] = 1;
    }
}
