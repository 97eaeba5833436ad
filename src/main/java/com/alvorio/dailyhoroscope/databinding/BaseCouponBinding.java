/*
 * Declares the views and the Coupon variable of a coupon list item for data binding; a subclass
 * supplies setCoupon and the work that fills the views. The views are handed in through the
 * constructor rather than looked up here, so no missing-id check happens at this level.
 */
package com.alvorio.dailyhoroscope.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;
import com.alvorio.dailyhoroscope.phaseII.model.Coupon;

/** Data binding for layout/adapter_coupon_list_item.xml; CouponBinding implements it. */
public abstract class BaseCouponBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton clickView;

  @NonNull
  public final FrameLayout couponLayout;

  @NonNull
  public final TextView descView;

  @NonNull
  public final TextView couponCodeText;

  @NonNull
  public final TextView validTillView;

  /**
   * getCoupon returns whatever is stored here, which is null until something assigns it.
   */
  @Nullable
  protected Coupon mCoupon;

  protected BaseCouponBinding(Object bindingComponent, View root, AppCompatButton clickView,
      FrameLayout couponLayout, TextView descView, TextView couponCodeText, TextView validTillView) {
    // The 0 is ViewDataBinding's count of local observable fields, consistent with onFieldChange
    // never reacting.
    super(bindingComponent, root, 0);
    this.clickView = clickView;
    this.couponLayout = couponLayout;
    this.descView = descView;
    this.couponCodeText = couponCodeText;
    this.validTillView = validTillView;
  }

  /**
   * Left to the subclass, which must assign mCoupon for getCoupon to return the new value.
   */
  public abstract void setCoupon(@Nullable Coupon coupon);

  @Nullable
  public Coupon getCoupon() {
    return mCoupon;
  }

  /** The app's layouts bind their variables through the setters; none is set by id. */
  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }

  /** No bound variable is observable, so no field change needs a rebind. */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
