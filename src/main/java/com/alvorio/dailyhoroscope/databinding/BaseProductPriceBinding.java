/*
 * Base data-binding class for a cart total row that shows a product name, a base price and a final
 * price inside priceLayout. Like the row binding, it stores a CartDataModel and a
 * ProductCartViewModel, with both setters left abstract and no getters.
 */
package com.alvorio.dailyhoroscope.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.alvorio.dailyhoroscope.model.CartDataModel;
import com.alvorio.dailyhoroscope.phaseII.viewmodel.ProductCartViewModel;

/** Data binding for layout/adapter_cart_total_item.xml; ProductPriceBinding implements it. */
public abstract class BaseProductPriceBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout priceLayout;

  @NonNull
  public final TextView basePriceText;

  @NonNull
  public final TextView finalPriceText;

  @NonNull
  public final TextView productNameText;

  /**
   * Fed through setCartItem despite its different name; it stays null until a subclass
   * implementation assigns it.
   */
  @Nullable
  protected CartDataModel mCartData;

  @Nullable
  protected ProductCartViewModel viewModel;

  protected BaseProductPriceBinding(Object bindingComponent, View root, LinearLayout priceLayout,
      TextView basePriceText, TextView finalPriceText, TextView productNameText) {
    // The 0 means no local observable fields, so ViewDataBinding registers no field listeners for
    // this binding.
    super(bindingComponent, root, 0);
    this.priceLayout = priceLayout;
    this.basePriceText = basePriceText;
    this.finalPriceText = finalPriceText;
    this.productNameText = productNameText;
  }

  /**
   * Abstract, so which fields are stored and when views are refreshed depends on the subclass.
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
