/*
 * Data binding for a product's price line: it maps four view slots and keeps dirty bits for the
 * cart data, the view model and a full rebind. On executeBindings it fills the product name, the
 * base price and the final price. setCartItem and setViewModel set their own bit and request a
 * rebind; executeBindings takes and clears the bits under the lock. The base price is formatted
 * here in two rounding steps and joined with the view model's currency symbol, while the final
 * price goes through BindingAdapterKt.setFinalPrice.
 */
package com.alvorio.dailyhoroscope.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.alvorio.dailyhoroscope.model.CartDataModel;
import com.alvorio.dailyhoroscope.phaseII.utils.AppConstants;
import com.alvorio.dailyhoroscope.phaseII.utils.BindingAdapterKt;
import com.alvorio.dailyhoroscope.phaseII.viewmodel.ProductCartViewModel;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Locale;

public final class ProductPriceBinding extends BaseProductPriceBinding {

    /**
     * Bit 1 is the cart data, bit 2 the view model and bit 4 a full rebind. -1 sets all bits until
     * the constructor replaces it with 4.
     */
    public long dirtyFlags = -1L;


    public ProductPriceBinding(@NonNull final androidx.databinding.DataBindingComponent bindingComponent, @NonNull final View root) {
        // Four slots and no id table: every view here comes from the slots mapBindings fills
        // without sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, null));
    }

    // Maps the layout's views once and hands them to the base binding.
    private ProductPriceBinding(@NonNull final androidx.databinding.DataBindingComponent bindingComponent, @NonNull final View root, final Object[] bindings) {
        super(bindingComponent, root, (LinearLayout) bindings[0], (TextView) bindings[2], (TextView) bindings[3], (TextView) bindings[1]);
        this.priceLayout.setTag(null);
        this.basePriceText.setTag(null);
        this.finalPriceText.setTag(null);
        this.productNameText.setTag(null);
        // The root carries this binding as its dataBinding tag, so the binding can be found from
        // the view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        synchronized (this) {
            // Only the full-rebind bit is set, so the first pass fills all three texts.
            this.dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        final long dirtyFlags;
        final CartDataModel cartData;
        final ProductCartViewModel viewModel;
        String cartDataGetBasePrice = null;
        String cartDataGetProductName = null;
        String viewModelCurrencySymbol = null;

        synchronized (this) {
            // Materialize all the dirty tracking values
            // and then reset it atomically
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        cartData = this.mCartData;
        viewModel = this.viewModel;

        if ((dirtyFlags & 7L) != 0L) {
            if ((dirtyFlags & 5L) != 0L) {
                if (cartData != null) {
                    // read CartDataModel.getProductName()
                    cartDataGetProductName = cartData.getProductName();
                }
            }

            // The base price is read on any dirty bit, unlike the name, because its text must be
            // rebuilt whenever the currency symbol changes.
            if (cartData != null) {
                // read CartDataModel.getBasePrice()
                cartDataGetBasePrice = cartData.getBasePrice();
            }
            if (viewModel != null) {
                viewModelCurrencySymbol = viewModel.getCurrencySymbol();
            }
        }
        // Double.parseDouble throws a NullPointerException when the base price is null and a
        // NumberFormatException when it is not numeric, so the base-price text is only set when
        // the base price is present and numeric.
        if ((dirtyFlags & 7L) != 0L) {
            final TextView basePriceText = this.basePriceText;
            // Locale.ENGLISH symbols give '.' as the decimal separator of the printed price.
            final DecimalFormatSymbols decimalFormatSymbols = new DecimalFormatSymbols(Locale.ENGLISH);
            final NumberFormat instance = new DecimalFormat("0.#", decimalFormatSymbols);
            // Round the base price to two decimals first, then print it with at most one
            if (cartDataGetBasePrice != null) {
                try {
                    // Example, with a '.' separator in AppConstants.decimalSymbols: "199.456"
                    // rounds to "199.46", which parses back to 199.46 and prints through "0.#" as
                    // "199.5". A whole "250" stays "250". DecimalFormat rounds half-even by
                    // default in both steps.
                    double d = Double.parseDouble(new DecimalFormat("#.##", AppConstants.decimalSymbols)
                            .format(Double.parseDouble(cartDataGetBasePrice)));
                    // The formatted number is appended to what j.q returns for the currency
                    // symbol, and the result replaces the text.
                    basePriceText.setText(androidx.activity.j.q(viewModelCurrencySymbol).append(instance.format(d)).toString());
                } catch (NumberFormatException e) {
                    // A non-numeric base price leaves the text as it is.
                }
            }
            // Runs even when the base price is null or not numeric.
            BindingAdapterKt.setFinalPrice(this.finalPriceText, cartData, viewModelCurrencySymbol);
        }
        // Mask 5: the name changes only with the cart data or a full rebind, not with the view
        // model.
        if ((dirtyFlags & 5L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.productNameText, cartDataGetProductName);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }

        return false;
    }

    @Override
    public final void setCartItem(final CartDataModel CartData) {

        this.mCartData = CartData;
        synchronized (this) {
            // OR keeps any bit that is still pending.
            dirtyFlags |= 1L;
        }
        notifyChange();
        requestRebind();
    }

    @Override
    public final void setViewModel(final ProductCartViewModel ViewModel2) {

        this.viewModel = ViewModel2;
        synchronized (this) {
            dirtyFlags |= 2L;
        }
        notifyChange();
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 alone makes every block of executeBindings run.
            dirtyFlags = 4L;
        }
        requestRebind();
    }
}
