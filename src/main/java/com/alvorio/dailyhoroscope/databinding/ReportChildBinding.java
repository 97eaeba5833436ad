/*
 * Abstract data-binding class for a report item. It holds nineteen views and two bound variables,
 * a ComboResponse and a ReportChildViewModel. Both setters are abstract, so a concrete subclass
 * decides how setting a variable reaches the views. The getters return mComboResponse and
 * mViewModel as they stand, and nothing in this class assigns either field. The constructor passes
 * zero local observable fields, matching LOCAL_FIELD_COUNT.
 */
package com.alvorio.dailyhoroscope.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.alvorio.dailyhoroscope.phaseII.model.ComboResponse;
import com.alvorio.dailyhoroscope.phaseII.viewmodel.ReportChildViewModel;

public abstract class ReportChildBinding extends ViewDataBinding {
  public static final int LOCAL_FIELD_COUNT = 0;

  @NonNull
  public final Button button;

  /**
   * Public and non-final; getComboResponse returns whatever is stored here, null until something
   * assigns it.
   */
  public ComboResponse mComboResponse;

  @NonNull
  public final ImageView imgBanner;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final LinearLayout llContainer;

  /**
   * Public and non-final; read back by getViewModel without any change.
   */
  public ReportChildViewModel mViewModel;

  @NonNull
  public final TextView txtActual;

  @NonNull
  public final TextView txtCount;

  @NonNull
  public final TextView txtDescription;

  @NonNull
  public final TextView txtDiscount;

  @NonNull
  public final TextView txtDuration;

  @NonNull
  public final TextView txtExtra;

  @NonNull
  public final TextView txtIncluded;

  @NonNull
  public final TextView txtLanguage;

  @NonNull
  public final TextView txtName;

  @NonNull
  public final TextView txtPrice;

  @NonNull
  public final TextView txtRating;

  @NonNull
  public final TextView txtSoldCount;

  @NonNull
  public final TextView txtTag;

  @NonNull
  public final TextView txtTimeLeft;

  @NonNull
  public final TextView txtTitle;

  /**
   * The argument order differs from the field order (txtActual comes before llContainer), so
   * positional callers must follow this list. The third super argument is the local field count,
   * 0.
   */
  public ReportChildBinding(Object _bindingComponent, View _root, Button button,
      ImageView imgBanner, ImageView imgIcon, TextView txtActual, LinearLayout llContainer,
      TextView txtCount, TextView txtDescription, TextView txtDiscount, TextView txtDuration,
      TextView txtExtra, TextView txtIncluded, TextView txtLanguage, TextView txtName,
      TextView txtPrice, TextView txtRating, TextView txtSoldCount, TextView txtTag,
      TextView txtTimeLeft, TextView txtTitle) {
    super(_bindingComponent, _root, 0);
    this.button = button;
    this.imgBanner = imgBanner;
    this.imgIcon = imgIcon;
    this.txtActual = txtActual;
    this.llContainer = llContainer;
    this.txtCount = txtCount;
    this.txtDescription = txtDescription;
    this.txtDiscount = txtDiscount;
    this.txtDuration = txtDuration;
    this.txtExtra = txtExtra;
    this.txtIncluded = txtIncluded;
    this.txtLanguage = txtLanguage;
    this.txtName = txtName;
    this.txtPrice = txtPrice;
    this.txtRating = txtRating;
    this.txtSoldCount = txtSoldCount;
    this.txtTag = txtTag;
    this.txtTimeLeft = txtTimeLeft;
    this.txtTitle = txtTitle;
  }

  /**
   * Accepts null, as the annotation allows.
   */
  public abstract void setComboResponse(@Nullable ComboResponse comboResponse);

  public abstract void setViewModel(@Nullable ReportChildViewModel viewModel);

  @Nullable
  public ComboResponse getComboResponse() {
    return mComboResponse;
  }

  @Nullable
  public ReportChildViewModel getViewModel() {
    return mViewModel;
  }
}
