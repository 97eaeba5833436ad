/*
 * Data binding for a compact payment option card with only an icon and a title. It follows the
 * same dirty-flag scheme as the detail card: setPaymentOption sets bit 1, and the constructor and
 * invalidateAll set the flags to 2. executeBindings clears the flags under lock before writing the
 * option's image and title.
 */
package com.alvorio.dailyhoroscope.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.alvorio.dailyhoroscope.phaseII.model.PaymentOptionResponse;

public final class PaymentOptionSimpleBinding extends PaymentBinding {
    public long mDirtyFlags;

    public PaymentOptionSimpleBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The array has 3 slots, read below as the card, the icon and the title.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
    }

    private PaymentOptionSimpleBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (ImageView) bindings[1], (CardView) bindings[0], (TextView) bindings[2]);
        this.mDirtyFlags = -1L;
        this.imgIcon.setTag(null);
        this.cardRoot.setTag(null);
        this.txtTitle.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override // com.alvorio.dailyhoroscope.databinding.PaymentBinding
    public final void setPaymentOption(PaymentOptionResponse paymentOption) {
        this.paymentOption = paymentOption;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // notifyChange alerts observers of this binding before the rebind is requested.
        notifyChange();
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        PaymentOptionResponse paymentOption = this.paymentOption;
        Drawable drawable = null;
        String str = null;
        // When the option is null, the drawable and title stay null, so the icon and text are
        // cleared rather than left over from an earlier option.
        if ((dirtyFlags & 3) != 0 && paymentOption != null) {
            drawable = paymentOption.getImg();
            str = paymentOption.getTitle();
        }
        if ((dirtyFlags & 3) != 0) {
            this.imgIcon.setImageDrawable(drawable);
            this.txtTitle.setText(str);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        // Assigning 2 replaces any pending bit 1, but the mask of 3 in executeBindings still
        // rewrites every view.
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }
}
