/*
 * Handles a tap on an upsell card. It records the card's position and SKU in UpsellingAdapter's
 * static selection fields and shows that product's pay amount on the adapter's pay button. It then
 * rebinds every row so only the selected row's checkbox stays checked.
 */
package com.alvorio.dailyhoroscope.view.prediction.adapter;

import android.view.View;

import com.alvorio.dailyhoroscope.model.UpsellingModel;

public final class UpsellClickListener implements View.OnClickListener {

    public final UpsellingAdapter adapter;
    public final int position;
    public final UpsellingModel model;

    public UpsellClickListener(UpsellingAdapter upsellingAdapter, int i2, UpsellingModel upsellingModel) {
        this.adapter = upsellingAdapter;
        this.position = i2;
        this.model = upsellingModel;
    }

    @Override
    public void onClick(View view) {
        UpsellingAdapter.selectedPosition = this.position;
        UpsellingAdapter.selectedSku = this.model.getSku();
        this.adapter.payButton.setText(this.adapter.currencySymbol + this.model.getTopay());
        // A full rebind is needed because the previously checked row must also be redrawn as
        // unchecked.
        this.adapter.notifyDataSetChanged();
    }
}
