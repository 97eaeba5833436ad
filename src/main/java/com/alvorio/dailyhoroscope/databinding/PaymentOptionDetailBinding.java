/*
 * Data binding for a payment option card showing an icon, a title and a description.
 * setPaymentOption stores the option and sets bit 1 in mDirtyFlags, invalidateAll sets the flags
 * to 2, and each then asks for a rebind. executeBindings takes and clears the flags under the
 * object's lock and copies the image, title and description into the views. It writes the title to
 * both primaryView and googlePayView.
 */
package com.alvorio.dailyhoroscope.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.alvorio.dailyhoroscope.phaseII.model.PaymentOptionResponse;

public final class PaymentOptionDetailBinding extends PaymentItemBinding {
    /**
     * Read and written under this object's lock in every method here; zero means the views match
     * the model, so hasPendingBindings returns false.
     */
    public long mDirtyFlags;

    public PaymentOptionDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, null));
    }

    private PaymentOptionDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (ImageView) bindings[1], (CardView) bindings[0], (TextView) bindings[4], (TextView) bindings[3], (TextView) bindings[2]);
        this.mDirtyFlags = -1L;
        this.imgIcon.setTag(null);
        this.cardRoot.setTag(null);
        this.primaryView.setTag(null);
        this.secondaryView.setTag(null);
        this.googlePayView.setTag(null);
        // Tagging the root with this binding lets the data binding library find this object again
        // from the view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override // com.alvorio.dailyhoroscope.databinding.PaymentItemBinding
    public final void setPaymentOption(PaymentOptionResponse paymentOption) {
        this.paymentOption = paymentOption;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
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
            // Reading and clearing in one locked step means a setPaymentOption that lands during
            // the view updates sets a fresh bit and triggers another pass rather than being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        PaymentOptionResponse paymentOption = this.paymentOption;
        Drawable drawable = null;
        String str = null;
        String str2 = null;
        // Masking with 3 covers both bits; with flags of 2 from construction and no option set,
        // the views are still written with a null drawable and null texts, which empties them.
        if ((dirtyFlags & 3) != 0 && paymentOption != null) {
            drawable = paymentOption.getImg();
            str = paymentOption.getTitle();
            str2 = paymentOption.getDescription();
        }
        if ((dirtyFlags & 3) != 0) {
            this.imgIcon.setImageDrawable(drawable);
            this.primaryView.setText(str);
            this.secondaryView.setText(str2);
            this.googlePayView.setText(str);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }
}
