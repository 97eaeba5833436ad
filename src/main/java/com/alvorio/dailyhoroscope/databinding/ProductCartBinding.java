/*
 * Data binding for one cart row: it maps fifteen view slots and keeps dirty bits for the cart
 * item, the view model and a full rebind. On executeBindings it pushes the item's fields and the
 * view model's currency symbol into the views through BindingAdapterKt. setCartItem and
 * setViewModel each set their own bit and request a rebind; executeBindings takes and clears the
 * bits under the lock. Views that depend only on the item rebind when the item changes or a full
 * rebind is pending, while the strike and final price also rebind when only the view model
 * changes.
 */
package com.alvorio.dailyhoroscope.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.alvorio.dailyhoroscope.model.CartDataModel;
import com.alvorio.dailyhoroscope.phaseII.utils.BindingAdapterKt;
import com.alvorio.dailyhoroscope.phaseII.viewmodel.ProductCartViewModel;
import com.alvorio.horoscope.bengali.R;

public final class ProductCartBinding extends BaseProductCartBinding {

    /**
     * Gives the slots of views found by id, 9 to 14, in the array mapBindings returns. Slots 0 to
     * 8 are not in this table.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.product_head, 9);
        sViewsWithIds.put(R.id.layout_profile, 10);
        sViewsWithIds.put(R.id.txt_profile_head, 11);
        sViewsWithIds.put(R.id.img_name_edit, 12);
        sViewsWithIds.put(R.id.img_lang_edit, 13);
        sViewsWithIds.put(R.id.img_close, 14);
    }

    /**
     * Bit 1 is the cart item, bit 2 the view model and bit 4 a full rebind. Mask 5 means item or
     * full rebind, and mask 7 means any change.
     */
    public long dirtyFlags = -1L;
    // views
    @NonNull
    public final FrameLayout rootLayout;
    @NonNull
    public final TextView productNameText;
    @NonNull
    public final TextView timestampText;
    @NonNull
    public final TextView priceText;
    @NonNull
    public final TextView descriptionText;
    @NonNull
    public final TextView actionText;

    public ProductCartBinding(@NonNull final androidx.databinding.DataBindingComponent bindingComponent, @NonNull final View root) {
        // 15 slots, indices 0 to 14, matching the highest index 14 in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, null, sViewsWithIds));
    }

    // Maps the layout's views once and hands them to the base binding.
    private ProductCartBinding(@NonNull final androidx.databinding.DataBindingComponent bindingComponent, @NonNull final View root, final Object[] bindings) {
        // Slots 12 to 14 come from sViewsWithIds. The views in slots 1, 7 and 8 go to base fields
        // whose tags are cleared below.
        super(bindingComponent, root, (ImageView) bindings[14], (ImageView) bindings[13], (ImageView) bindings[12], (ImageView) bindings[1], (TextView) bindings[8], (TextView) bindings[7]);
        this.productImage.setTag(null);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.productNameText = (TextView) bindings[2];
        this.productNameText.setTag(null);
        this.timestampText = (TextView) bindings[3];
        this.timestampText.setTag(null);
        this.priceText = (TextView) bindings[4];
        this.priceText.setTag(null);
        this.descriptionText = (TextView) bindings[5];
        this.descriptionText.setTag(null);
        this.actionText = (TextView) bindings[6];
        this.actionText.setTag(null);
        this.secondHolderActionView.setTag(null);
        this.holderActionView.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        synchronized (this) {
            // Only the full-rebind bit is set, so the first pass fills every view even with no
            // item or view model set.
            this.dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        final long dirtyFlags;
        final CartDataModel cartItem;
        final ProductCartViewModel viewModel;
        String timestampCartItemGetTimestamp = null;
        String viewModelCurrencySymbol = null;
        String ProductNameText = null;

        synchronized (this) {
            // Materialize all the dirty tracking values
            // and then reset it atomically
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        cartItem = this.mCartItem;
        viewModel = this.viewModel;

        // The currency symbol is read whenever any bit is set, because both blocks below use it.
        if ((dirtyFlags & 7L) != 0L) {
            // Example: after setViewModel alone the flags are 2. Since 2 & 5 is 0, the item's
            // timestamp and name are not read or rebound, while 2 & 7 is nonzero, so both prices
            // are refreshed with the new symbol.
            if ((dirtyFlags & 5L) != 0L) {
                if (cartItem != null) {
                    // read CartDataModel.getTimestamp()
                    timestampCartItemGetTimestamp = cartItem.getTimestamp();
                    // read CartDataModel.getProductName()
                    ProductNameText = cartItem.getProductName();
                }
            }

            if (viewModel != null) {
                viewModelCurrencySymbol = viewModel.getCurrencySymbol();
            }
        }

        // A null item leaves the name and timestamp null and is passed as null into each adapter
        // that takes the whole item.
        if ((dirtyFlags & 5L) != 0L) {
            BindingAdapterKt.setProductImage(this.productImage, cartItem);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.productNameText, ProductNameText);
            BindingAdapterKt.setAddedDateText(this.timestampText, timestampCartItemGetTimestamp);
            BindingAdapterKt.setDiscountPercent(this.descriptionText, cartItem, viewModelCurrencySymbol);
            BindingAdapterKt.setReportLanguage(this.secondHolderActionView, cartItem);
            BindingAdapterKt.setProfileName(this.holderActionView, cartItem);
        }
        if ((dirtyFlags & 7L) != 0L) {
            BindingAdapterKt.setStrikePrice(this.priceText, cartItem, viewModelCurrencySymbol);
            BindingAdapterKt.setFinalPrice(this.actionText, cartItem, viewModelCurrencySymbol);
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
    public final void setCartItem(final CartDataModel CartItem) {

        this.mCartItem = CartItem;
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
            // Bit 4 alone makes both blocks of executeBindings run.
            dirtyFlags = 4L;
        }
        requestRebind();
    }
}
