/*
 * Abstract data-binding base for one payment option card. It holds the icon, card and title views
 * and a protected slot for a PaymentOptionResponse, which only subclasses can read or write since
 * no getter is declared. setVariable and onFieldChange always return false, so the abstract setter
 * is the only way an option reaches this binding.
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

/** Data binding for layout/adapter_payment_item_new.xml; PaymentOptionSimpleBinding implements it. */
public abstract class PaymentBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final CardView cardRoot;

  @NonNull
  public final TextView txtTitle;

  @Nullable
  protected PaymentOptionResponse paymentOption;

  protected PaymentBinding(Object bindingComponent, View root, ImageView imgIcon, CardView cardRoot,
      TextView txtTitle) {
    // The local field count of 0 matches onFieldChange below, which never reports a change.
    super(bindingComponent, root, 0);
    this.imgIcon = imgIcon;
    this.cardRoot = cardRoot;
    this.txtTitle = txtTitle;
  }

  public abstract void setPaymentOption(@Nullable PaymentOptionResponse paymentOption);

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
