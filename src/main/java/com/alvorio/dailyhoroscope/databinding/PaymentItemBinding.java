/*
 * Abstract data-binding base for the detailed payment option row: icon, card, primary and
 * secondary text, a separate text view for the single-title row, and a protected
 * PaymentOptionResponse slot. Subclasses implement setPaymentOption, and getPaymentOption returns
 * the slot as it is. Because setVariable and onFieldChange always return false, data enters only
 * through that setter, and later changes inside the option object are not picked up.
 */
package com.alvorio.dailyhoroscope.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import com.alvorio.dailyhoroscope.phaseII.model.PaymentOptionResponse;

/**
 * Data binding for layout/adapter_payment_item.xml; PaymentOptionDetailBinding implements it.
 * primaryView and secondaryView hold the option's title and description, googlePayView the title
 * alone (the Google Pay row).
 */
public abstract class PaymentItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final CardView cardRoot;

  @NonNull
  public final TextView primaryView;

  @NonNull
  public final TextView secondaryView;

  @NonNull
  public final TextView googlePayView;

  /**
   * Null until a subclass assigns it; getPaymentOption returns it unchecked, so callers must allow
   * for null.
   */
  @Nullable
  protected PaymentOptionResponse paymentOption;

  protected PaymentItemBinding(Object bindingComponent, View root, ImageView imgIcon,
      CardView cardRoot, TextView primaryView, TextView secondaryView, TextView googlePayView) {
    // Zero local fields, so ViewDataBinding registers no observable for this binding.
    super(bindingComponent, root, 0);
    this.imgIcon = imgIcon;
    this.cardRoot = cardRoot;
    this.primaryView = primaryView;
    this.secondaryView = secondaryView;
    this.googlePayView = googlePayView;
  }

  public abstract void setPaymentOption(@Nullable PaymentOptionResponse paymentOption);

  @Nullable
  public PaymentOptionResponse getPaymentOption() {
    return paymentOption;
  }

  /** The option is set through setPaymentOption; no layout sets it by variable id. */
  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }

  /** The option is a plain value, so there are no observable fields to follow. */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
