/*
 * Handles a pick from a language list shown in a dialog: the dialog is closed and the chosen entry
 * is written into the product detail's language label.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import com.alvorio.dailyhoroscope.databinding.ProductDetailBinding;

public final class ComboProductItemClickListener implements AdapterView.OnItemClickListener {
   public final AlertDialog dialog;
   public final ComboProductDetails details;

   public ComboProductItemClickListener(AlertDialog dialog, ComboProductDetails details) {
      this.dialog = dialog;
      this.details = details;
   }

   @Override
   public final void onItemClick(AdapterView parent, View view, int position, long id) {
      this.dialog.dismiss();
      ComboProductDetails details = this.details;
      ProductDetailBinding priceBinding = details.priceBinding;
      if(priceBinding == null) {
         priceBinding = null;
      }

      // position indexes details.languages directly, so that list must be in the same order as the
      // adapter's rows.
      priceBinding.txtLanguageName.setText(details.languages.get(position));
   }
}
