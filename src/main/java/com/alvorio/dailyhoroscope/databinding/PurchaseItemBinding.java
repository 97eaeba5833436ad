/*
 * Binds one purchase row from a PurchaseModel. setPurchaseModel stores the model, sets bit 1 of
 * mDirtyFlags and schedules a rebind; invalidateAll and construction set bit 2 for a full refresh.
 * executeBindings takes and clears the flags under the lock, then writes order id, purchase date
 * and product name. It also builds a details line from the profile name and reformatted date of
 * birth, wrapped at 28 characters.
 */
package com.alvorio.dailyhoroscope.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.alvorio.dailyhoroscope.phaseII.model.PurchaseModel;
import com.alvorio.horoscope.bengali.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

public final class PurchaseItemBinding extends AbstractPurchaseBinding {
    /**
     * Ids without expressions, stored by mapBindings at slots 5 to 10 of its 11-slot array. Slot 0
     * is the root and 1 to 4 are the bound texts.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags = -1L;
    static {
        sViewsWithIds.put(R.id.txt_prd_layout, 5);
        sViewsWithIds.put(R.id.txt_date_layout, 6);
        sViewsWithIds.put(R.id.layout_download, 7);
        sViewsWithIds.put(R.id.img_download, 8);
        sViewsWithIds.put(R.id.txt_download, 9);
        sViewsWithIds.put(R.id.txt_pending, 10);
    }
    public PurchaseItemBinding(androidx.databinding.DataBindingComponent component, View root) {
        this(component, root, mapBindings(component, root, 11, null, sViewsWithIds));
    }

    private PurchaseItemBinding(androidx.databinding.DataBindingComponent component, View root, Object[] os) {
        // Slot 0 is the root layout, 1 product name, 2 details, 3 purchase date and 4 order id.
        // The download image, layout, text and the pending text come from id slots 8, 7, 9 and 10.
        super(component, root, (ImageView) os[8], (ConstraintLayout) os[0], (LinearLayout) os[7],
                (TextView) os[9], (TextView) os[2], (TextView) os[4], (TextView) os[10],
                (TextView) os[1], (TextView) os[3]);
        rootLayout.setTag(null);
        detailsText.setTag(null);
        orderIdText.setTag(null);
        productNameText.setTag(null);
        purchaseDateText.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        synchronized (this) {
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        PurchaseModel model = purchaseModel;
        String productName,name,purchaseDate,orderId,dob;
        productName = name = purchaseDate = orderId = dob = null;
        // Mask 3 covers a new model or a full refresh. With a null model the getters are skipped,
        // but the order-id and date strings are still formatted, with null arguments.
        if ((dirtyFlags & 3L) != 0L) {
            if(model!=null){
                name = model.getProfileName();
                orderId = model.getOrderId();
                purchaseDate = model.getPurchaseDate();
                productName = model.getProductName();
                dob = model.getDob();
            }
            orderId = orderIdText.getResources().getString(R.string.txt_id, orderId);
            purchaseDate = purchaseDateText.getResources().getString(R.string.txt_on, purchaseDate);
        }
        if ((dirtyFlags & 3L) != 0L) {
            try {
                // Example: a dob of "05-03-1990" parses as 5 March and is printed as "05 Mar
                // 1990". English locale keeps month parsing and names independent of the device
                // language.
                DateFormat inputFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);
                DateFormat outputFormat = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH);
                // A null dob makes parse throw, and a dob in another pattern throws
                // ParseException. Either way the catch skips the rest of the details, while the
                // three texts after the catch are still set.
                Date date = inputFormat.parse(dob);
                Date date2 = Objects.requireNonNull(date);
                String detailsString = name + ", " + outputFormat.format(date2);
                int chunkSize = 28;
                // Splits the details into lines of at most chunkSize characters.
                int length = detailsString.length();
                // The capacity is the chunk count rounded up. A 40-character string gives 40 / 28
                // = 1, plus 1 for the 12-character remainder, so 2.
                ArrayList list = new ArrayList<>(length / chunkSize + (length % chunkSize == 0 ? 0 : 1));
                // The start >= 0 and end >= 0 checks stop the loop if adding 28 overflows int. The
                // last chunk is cut at length, so 40 characters give [0, 28) and [28, 40).
                for (int start = 0; start >= 0 && start < length; start += chunkSize) {
                    int end = start + chunkSize;
                    CharSequence chunk = detailsString.subSequence(start, end >= 0 && end <= length ? end : length);
                    list.add(String.valueOf(chunk));
                }
                // A limit of -1 means no truncation, so "..." is never appended; the chunks are
                // joined with newline separators only.
                detailsText.setText(kotlin.collections.CollectionsKt.joinToString(list, "\n", "", "", -1, "...", null));
            }
            catch (Exception e){
                // The details text stays unchanged when the date of birth cannot be parsed.
            }
            androidx.databinding.adapters.TextViewBindingAdapter.setText(orderIdText, orderId);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(productNameText, productName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(purchaseDateText, purchaseDate);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // True until executeBindings clears the pending bits.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void setPurchaseModel(PurchaseModel purchaseModel) {
        this.purchaseModel = purchaseModel;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyChange();
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 2 discards bit 1, which loses nothing, because 2 alone passes the mask of
            // 3.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because this binding registers no observable fields, so no field change
        // can trigger a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // variableId is never checked: any PurchaseModel is accepted. Null or any other type
        // returns false and leaves the current model in place.
        if (!(variable instanceof PurchaseModel)) return false;
        setPurchaseModel((PurchaseModel) variable);
        return true;
    }
}
