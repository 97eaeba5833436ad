/*
 * When a row of the list dialog is picked, closes the dialog and shows the matching entry of the
 * ProductDetails languages list in its details binding's language name text.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import com.alvorio.dailyhoroscope.databinding.ProductDetailBinding;

public final class ProductSizeItemClickListener implements AdapterView.OnItemClickListener {

    public final AlertDialog dialog;
    public final ProductDetails productDetails;

    public ProductSizeItemClickListener(AlertDialog dialog, ProductDetails productDetails) {
        this.dialog = dialog;
        this.productDetails = productDetails;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        ProductDetails.Companion companion = ProductDetails.Companion;
        dialog.dismiss();
        ProductDetails productDetails = this.productDetails;
        ProductDetailBinding productDetailBinding = productDetails.detailsBinding;
        // position indexes languages directly, so the rows shown must be in the same order:
        // tapping the third row, position 2, shows languages.get(2).
        productDetailBinding.txtLanguageName.setText((CharSequence) productDetails.languages.get(position));
    }
}
