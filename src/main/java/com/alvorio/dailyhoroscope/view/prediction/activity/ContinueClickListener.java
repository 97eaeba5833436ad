/*
 * Handles the Continue button in the upselling dialog. It turns the product chosen in the list
 * into a payment. The choice comes from the static selectedSku in UpsellingAdapter, which
 * UpsellingTask resets before showing the dialog. The combo product "CMLT" fetches prices and
 * starts the combo purchase. Any other choice sets the activity's product sku and sku products,
 * fetches prices for that sku, and starts a single-product payment once a price list arrives.
 */
package com.alvorio.dailyhoroscope.view.prediction.activity;

import android.app.Dialog;
import android.view.View;

import com.alvorio.dailyhoroscope.presenter.StaticMethods;
import com.alvorio.dailyhoroscope.view.helper.PriceApiResponseListener;
import com.alvorio.dailyhoroscope.view.prediction.adapter.UpsellingAdapter;

import java.util.HashMap;

public final class ContinueClickListener implements View.OnClickListener {
    public final UpsellingTask owner;
    public final Dialog dialog;

    public ContinueClickListener(UpsellingTask owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // selectedSku is shared static state. UpsellingTask sets it to "" in onPreExecute, so this
        // reads whatever the adapter stored since then.
        if (UpsellingAdapter.selectedSku.equals("CMLT")) {
            // For the combo, the dialog closes before the price request, so it is gone even if no
            // prices come back.
            dialog.dismiss();

            PriceApiResponseListener priceApiResponseListener = new PriceApiResponseListener(new PriceApiResponseListener.PriceListListener() {
                @Override
                public void onPriceListReady(HashMap<String, String> pricesMap) {
                    // An empty price map leaves the activity's priceMap unchanged and starts no
                    // purchase.
                    if (pricesMap.size() > 0) {
                        owner.activity.priceMap = pricesMap;
                        try {
                            // Any exception from starting the combo purchase is swallowed, so the
                            // click then has no visible result.
                            owner.activity.startComboPurchase();
                        } catch (Exception ignored) {}
                    }
                }
            });
            priceApiResponseListener.getPaymentResponse(owner.activity, "CMLT");
        } else {
            // An empty selection means the user never tapped a row, so the activity's defaultSku
            // is used instead.
            if (UpsellingAdapter.selectedSku.equals("")) {
                owner.activity.productSku = owner.activity.defaultSku;
            } else {
                owner.activity.productSku = UpsellingAdapter.selectedSku;
            }

            // skuProducts must be rebuilt for the new productSku before payment starts, because
            // startPayment runs with this sku.
            owner.activity.skuProducts = StaticMethods.getSkuProducts(owner.activity, owner.activity.productSku);
            PriceApiResponseListener priceApiResponseListener = new PriceApiResponseListener(new PriceApiResponseListener.PriceListListener() {
                @Override
                public void onPriceListReady(HashMap<String, String> pricesMap) {
                    // priceMap is first replaced by an empty map, so an empty response clears any
                    // earlier prices.
                    owner.activity.priceMap = new HashMap<>();
                    if (pricesMap.size() > 0) {
                        owner.activity.priceMap = pricesMap;
                        // Here the dialog closes only after a non-empty price list arrives; with
                        // an empty list it stays open and no payment starts.
                        dialog.dismiss();
                        owner.activity.startPayment(owner.activity.productSku, owner.language, "");
                    }
                }
            });

            priceApiResponseListener.getPaymentResponse(owner.activity, owner.activity.productSku);
        }
    }
}
