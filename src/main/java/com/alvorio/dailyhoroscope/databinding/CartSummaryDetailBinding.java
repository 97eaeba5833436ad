/*
 * Fills one cart row from a cart item and the cart view model. Setters record the change as a bit
 * (1 for the item, 2 for the view model, 4 for everything) and request a rebind. executeBindings
 * snapshots and resets those bits under the lock, then runs only the view updates whose mask
 * matches. The constructor sets the full-refresh bit, so the first pass covers every view.
 */
package com.alvorio.dailyhoroscope.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvorio.dailyhoroscope.model.CartDataModel;
import com.alvorio.dailyhoroscope.phaseII.utils.BindingAdapterKt;
import com.alvorio.dailyhoroscope.phaseII.viewmodel.ProductCartViewModel;
import com.alvorio.horoscope.bengali.R;

public final class CartSummaryDetailBinding extends BaseProductCartBinding {
    /**
     * Holds -1 only until the constructor sets it to 4.
     */
    public long mDirtyFlags = -1L;
    public final TextView priceText;
    public final FrameLayout layoutRoot;
    public final TextView productNameText;
    public final TextView timestampText;
    public final TextView actionText;
    public final TextView detailText;
    /**
     * Ids without binding expressions, placed by mapBindings at slots 9 to 14 of 15. Slot 0 is the
     * root and slots 1 to 8 are the views with expressions.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.product_head, 9);
        sViewsWithIds.put(R.id.layout_profile, 10);
        sViewsWithIds.put(R.id.txt_profile_head, 11);
        sViewsWithIds.put(R.id.img_name_edit, 12);
        sViewsWithIds.put(R.id.img_lang_edit, 13);
        sViewsWithIds.put(R.id.img_close, 14);
    }
    public CartSummaryDetailBinding(androidx.databinding.DataBindingComponent component, View root) {
        this(component, root, mapBindings(component, root, 15, null, sViewsWithIds));
    }

    private CartSummaryDetailBinding(androidx.databinding.DataBindingComponent component, View root, Object[] os) {
        super(component, root, (ImageView) os[14], (ImageView) os[13], (ImageView) os[12], (ImageView) os[1],
                (TextView) os[8], (TextView) os[7]);
        // Views are untagged once mapped, which removes the layout's binding markers.
        productImage.setTag(null);
        layoutRoot = ((FrameLayout) os[0]);
        layoutRoot.setTag(null);
        productNameText = ((TextView) os[2]);
        productNameText.setTag(null);
        timestampText = ((TextView) os[3]);
        timestampText.setTag(null);
        priceText = ((TextView) os[4]);
        priceText.setTag(null);
        actionText = ((TextView) os[5]);
        actionText.setTag(null);
        detailText = ((TextView) os[6]);
        detailText.setTag(null);
        secondHolderActionView.setTag(null);
        holderActionView.setTag(null);
        // Registers this object on the root so DataBindingUtil.getBinding can return it.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        synchronized (this) {
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
            long dirtyFlags;
            synchronized(this) {
                dirtyFlags = this.mDirtyFlags;
                this.mDirtyFlags = 0L;
            }

            CartDataModel cartDataModel = this.mCartItem;
            ProductCartViewModel productCartViewModel = this.viewModel;
            String timestampText = null;
            String productNameText = null;
            String productPriceText = null;

            // Name and timestamp are read only when the item or full-refresh bit is set and the
            // item is not null. Otherwise the adapters below get null.
            if ((dirtyFlags & 5L) != 0L && cartDataModel != null) {
                timestampText = cartDataModel.getTimestamp();
                productNameText = cartDataModel.getProductName();
            }

            // The symbol is also read on a view-model change. For example, flags of 2 give 2 & 7 =
            // 2, so the symbol is read, but 2 & 5 = 0, so only the two price views below are
            // updated.
            if ((dirtyFlags & 7L) != 0L && productCartViewModel != null) {
                productPriceText = productCartViewModel.getCurrencySymbol();
            }

            if ((dirtyFlags & 5L) != 0L) {
                BindingAdapterKt.setProductImage(this.productImage, cartDataModel);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.productNameText, productNameText);
                BindingAdapterKt.setAddedDateText(this.timestampText, timestampText);
                // Although it uses the currency symbol, this adapter runs only under mask 5, so a
                // view-model change by itself leaves the discount text as it was.
                BindingAdapterKt.setDiscountPercent(this.actionText, cartDataModel, productPriceText);
                BindingAdapterKt.setReportLanguage(this.secondHolderActionView, cartDataModel);
                BindingAdapterKt.setProfileName(this.holderActionView, cartDataModel);
            }

            if ((dirtyFlags & 7L) != 0L) {
                BindingAdapterKt.setStrikePrice(this.priceText, cartDataModel, productPriceText);
                BindingAdapterKt.setFinalPrice(this.detailText, cartDataModel, productPriceText);
            }
        }

    @Override
    public final boolean hasPendingBindings() {
            // Reports true until executeBindings has taken every pending bit.
            synchronized (this) {
                if (this.mDirtyFlags != 0L) {
                    return true;
                }
                return false;
            }
        }

    @Override
    public final void setViewModel(ProductCartViewModel productCartViewModel) {
            this.viewModel = productCartViewModel;
            synchronized(this) {
                this.mDirtyFlags |= 2L;
            }
            // The bit is already set, so the scheduled rebind picks up this change. requestRebind
            // defers the work, which lets several setters share one pass.
            notifyChange();
            requestRebind();
        }

    @Override
    public final void setCartItem(CartDataModel cartDataModel) {
            this.mCartItem = cartDataModel;
            synchronized(this) {
                this.mDirtyFlags |= 1L;
            }
            notifyChange();
            requestRebind();
        }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwriting with 4 is enough, because bit 4 falls inside both masks in
            // executeBindings.
            mDirtyFlags = 4L;
        }
        requestRebind();
    }
}
