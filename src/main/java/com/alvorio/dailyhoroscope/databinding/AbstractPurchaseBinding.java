/*
 * Declares the data-binding base for one purchase row. The row's views are public final fields set
 * once by the constructor, and a mutable purchaseModel is pushed into those views by a concrete
 * subclass. The static inflate builds the adapter_your_orders layout through the data-binding
 * runtime and returns it typed as this base class.
 */
package com.alvorio.dailyhoroscope.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.alvorio.dailyhoroscope.phaseII.model.PurchaseModel;

public abstract class AbstractPurchaseBinding extends ViewDataBinding {
    public final ImageView downloadImage;
    public final ConstraintLayout rootLayout;
    public static final int DEFAULT_MODE = 0;
    public final LinearLayout downloadLayout;
    public final TextView downloadText;
    public final TextView detailsText;
    public final TextView orderIdText;
    public final TextView pendingText;
    public final TextView productNameText;
    public final TextView purchaseDateText;
    /**
     * The subclass's setPurchaseModel writes this field and its executeBindings reads it. It may
     * be null, in which case the row texts are formatted without model values.
     */
    public PurchaseModel purchaseModel;

    public abstract void setPurchaseModel(PurchaseModel purchaseModel);

    public AbstractPurchaseBinding(Object bindingComponent, View root, ImageView downloadImage,
                                   ConstraintLayout rootLayout, LinearLayout downloadLayout,
                                   TextView downloadText, TextView detailsText, TextView orderIdText,
                                   TextView pendingText, TextView productNameText, TextView purchaseDateText) {
        // The 0 tells the data-binding runtime there are no observable fields to watch, so model
        // changes reach the views only through setPurchaseModel.
        super(bindingComponent, root, 0);
        this.downloadImage = downloadImage;
        this.rootLayout = rootLayout;
        this.downloadLayout = downloadLayout;
        this.downloadText = downloadText;
        this.detailsText = detailsText;
        this.orderIdText = orderIdText;
        this.pendingText = pendingText;
        this.productNameText = productNameText;
        this.purchaseDateText = purchaseDateText;
    }

    /** Inflates adapter_your_orders; the app's DataBinderMapperImpl gives a PurchaseItemBinding for it. */
    public static AbstractPurchaseBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root,
            boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, com.alvorio.horoscope.bengali.R.layout.adapter_your_orders,
                root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
