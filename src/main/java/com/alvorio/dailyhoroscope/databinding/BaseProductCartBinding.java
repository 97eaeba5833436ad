/*
 * Base data-binding class for a cart row that carries both a CartDataModel and a
 * ProductCartViewModel. The subclass passes the six views in through this constructor and
 * implements the two setters. Neither variable has a getter, so only subclasses and code in this
 * package can read them.
 */
package com.alvorio.dailyhoroscope.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.alvorio.dailyhoroscope.model.CartDataModel;
import com.alvorio.dailyhoroscope.phaseII.viewmodel.ProductCartViewModel;

/**
 * Data binding for layout/adapter_cart_product_item.xml (one cart row). itemActionView is the
 * remove icon; deleteView and holderActionView are the profile's edit icon and name; the two
 * second* views are the report language's edit icon and text.
 */
public abstract class BaseProductCartBinding extends ViewDataBinding {
  @NonNull
  public final ImageView itemActionView;

  @NonNull
  public final ImageView secondItemActionView;

  @NonNull
  public final ImageView deleteView;

  @NonNull
  public final ImageView productImage;

  @NonNull
  public final TextView secondHolderActionView;

  @NonNull
  public final TextView holderActionView;

  /**
   * Stays null until a subclass setter assigns it; anything reading it must allow for null.
   */
  @Nullable
  protected CartDataModel mCartItem;

  /**
   * Held alongside mCartItem and set separately, so either one may be present without the other.
   */
  @Nullable
  protected ProductCartViewModel viewModel;

  protected BaseProductCartBinding(Object bindingComponent, View root, ImageView itemActionView,
      ImageView secondItemActionView, ImageView deleteView, ImageView productImage,
      TextView secondHolderActionView, TextView holderActionView) {
    // The 0 tells ViewDataBinding that no local observable fields are tracked, matching
    // onFieldChange below.
    super(bindingComponent, root, 0);
    this.itemActionView = itemActionView;
    this.secondItemActionView = secondItemActionView;
    this.deleteView = deleteView;
    this.productImage = productImage;
    this.secondHolderActionView = secondHolderActionView;
    this.holderActionView = holderActionView;
  }

  /**
   * Abstract: storing the value and updating views is left entirely to the subclass.
   */
  public abstract void setCartItem(@Nullable CartDataModel cartItem);

  public abstract void setViewModel(@Nullable ProductCartViewModel viewModel);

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
