/*
 * Data binding for one coupon row: it maps the layout's views and keeps dirty bits for a new
 * coupon and for a full rebind. On executeBindings it writes the coupon's code into the code text
 * view. setCoupon and invalidateAll set bits and request a rebind; executeBindings reads and
 * clears the bits under the lock and only touches the view when one of the two bits is set.
 */
package com.alvorio.dailyhoroscope.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.alvorio.dailyhoroscope.phaseII.model.Coupon;
import com.alvorio.horoscope.bengali.R;

public final class CouponBinding extends BaseCouponBinding {

    /**
     * Gives the slots, in the array mapBindings returns, of views found by id: slots 2 to 6. Slots
     * 0 and 1 are not in this table.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout, 2);
        sViewsWithIds.put(R.id.coupon_layout, 3);
        sViewsWithIds.put(R.id.txt_coupon_desc, 4);
        sViewsWithIds.put(R.id.txt_expired, 5);
        sViewsWithIds.put(R.id.btn_apply, 6);
    }

    /**
     * Bit 1 marks a new coupon and bit 2 a full rebind. Mask 3 covers both, so either one makes
     * executeBindings refresh the code text.
     */
    public long dirtyFlags = -1L;


    public CouponBinding(@NonNull final androidx.databinding.DataBindingComponent bindingComponent, @NonNull final View root) {
        // 7 is the size of the slot array, since the highest slot index used is 6.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    // Maps the layout's views once and hands them to the base binding.
    private CouponBinding(@NonNull final androidx.databinding.DataBindingComponent bindingComponent, @NonNull final View root, final Object[] bindings) {
        super(bindingComponent, root, (AppCompatButton) bindings[6], (FrameLayout) bindings[3], (TextView) bindings[4], (TextView) bindings[1], (TextView) bindings[5]);
        ((CardView) bindings[0]).setTag(null);
        // The tags of the bound views are cleared once they are mapped, and the root gets this
        // binding as its dataBinding tag so the binding can be found from the view.
        this.couponCodeText.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        synchronized (this) {
            // Starts with only the full-rebind bit, so the first executeBindings sets the text
            // even before any coupon is given.
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        final long dirtyFlags;
        final Coupon coupon;
        String couponGetCpcode = null;

        synchronized (this) {
            // Materialize all the dirty tracking values
            // and then reset it atomically
            dirtyFlags = this.dirtyFlags;
            // Reading and clearing in one locked step means a bit that a setter sets in between
            // cannot be lost.
            this.dirtyFlags = 0L;
        }

        coupon = this.mCoupon;

        // Example: after setCoupon the flags are 1, and 1 & 3 is nonzero, so the code is read and
        // set. With a null coupon the value passed to setText stays null.
        if ((dirtyFlags & 3L) != 0L) {
            if (coupon != null) {
                // read Coupon.getCpcode()
                couponGetCpcode = coupon.getCpcode();
            }
        }

        if ((dirtyFlags & 3L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.couponCodeText, couponGetCpcode);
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
    public final void setCoupon(final Coupon Coupon) {

        this.mCoupon = Coupon;
        synchronized (this) {
            // OR keeps a pending full-rebind bit that executeBindings has not yet consumed.
            dirtyFlags |= 1L;
        }
        notifyChange();
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment, not OR: bit 2 alone already makes every binding in executeBindings run.
            dirtyFlags = 2L;
        }
        requestRebind();
    }
}
