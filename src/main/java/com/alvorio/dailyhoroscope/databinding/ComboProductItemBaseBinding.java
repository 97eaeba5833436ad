/*
 * Abstract data-binding base for a combo product item that exposes a primary and a secondary text
 * view. It passes zero local observable fields to ViewDataBinding, matching LOCAL_FIELD_COUNT.
 */
package com.alvorio.dailyhoroscope.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ComboProductItemBaseBinding extends ViewDataBinding {
  public static final int LOCAL_FIELD_COUNT = 0;

  @NonNull
  public final TextView txtPrimary;

  @NonNull
  public final TextView txtSecondary;

  public ComboProductItemBaseBinding(View _root, TextView txtPrimary, TextView txtSecondary,
      Object _bindingComponent) {
    super(_bindingComponent, _root, 0);
    this.txtPrimary = txtPrimary;
    this.txtSecondary = txtSecondary;
  }
}
