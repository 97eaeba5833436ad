/*
 * Responds to a tap on a purchase row by choosing what to show from the purchase's product type.
 * In-app, coupon and subscription types only get an explanatory snackbar. Report types act only
 * once delivered, opening a combo dialog or the report itself. Any other type is treated as an
 * astrologer consultation, and its message is picked by the consultation type stored in the
 * database.
 */
package com.alvorio.dailyhoroscope.view.prediction.adapter;

import android.view.View;
import android.widget.TextView;

import com.alvorio.dailyhoroscope.data.database.HoroscopeDatabaseHelper;
import com.alvorio.dailyhoroscope.phaseII.model.PurchaseModel;
import com.alvorio.dailyhoroscope.presenter.ComboDialog;
import com.alvorio.dailyhoroscope.presenter.StaticMethods;
import com.alvorio.horoscope.bengali.R;
import com.google.android.material.snackbar.Snackbar;

public final class PurchaseClickListener implements View.OnClickListener {
    public final ReportPurchaseAdapter adapter;
    /**
     * Handed unchanged to the adapter's open-or-download helper together with the row position.
     */
    public final String[] paths;
    public final int position;
    public final PurchaseModel purchase;

    public PurchaseClickListener(ReportPurchaseAdapter adapter, PurchaseModel purchase, int position, String[] paths) {
        this.adapter = adapter;
        this.purchase = purchase;
        this.position = position;
        this.paths = paths;
    }

    @Override
    public final void onClick(View view) {
        PurchaseModel purchase = this.purchase;
        ReportPurchaseAdapter adapter = this.adapter;
        try {
            Snackbar snackbar;
            // The order of checks matters: a type found in any of these three lists gets the
            // snackbar even if it is also in the report product list.
            if (StaticMethods.getInappProducts(adapter.context).contains(purchase.getProductType()) || StaticMethods.getCouponProducts(adapter.context).contains(purchase.getProductType()) || StaticMethods.getSubscriptionProducts(adapter.context).contains(purchase.getProductType())) {
                // The match is exact and case-sensitive, so any other spelling gets the general
                // in-app message.
                if (purchase.getProductType().equals("Muhurtha")) {
                    snackbar = Snackbar.make(adapter.recyclerView, adapter.context.getResources().getString(R.string.download_purchase_muhurtha), 0);
                } else {
                    snackbar = Snackbar.make(adapter.recyclerView, adapter.context.getResources().getString(R.string.download_purchase_inapp), 0);
                }
                ((TextView) snackbar.getView().findViewById(com.cyvazo.android.R.id.snackbar_text)).setMaxLines(5);
                // The text view above was raised to five lines so that longer messages are not cut
                // short.
                snackbar.show();
            } else if (StaticMethods.getProducts(adapter.context).contains(purchase.getProductType())) {
                // A report purchase that is not yet "Delivered" does nothing on click and gives no
                // feedback.
                if (purchase.getStatus().equals("Delivered")) {
                    if (StaticMethods.getComboProducts(adapter.context).contains(purchase.getProductType())) {
                        new ComboDialog(adapter.activity, purchase.getProductType(), purchase.getReportPath()).show();
                    } else {
                        ReportPurchaseAdapter.openOrDownloadReport(adapter, this.position, paths);
                    }
                }
            } else {
                // An empty result still shows a message. A null result would throw on equals and
                // be caught below, so nothing would be shown.
                String str = HoroscopeDatabaseHelper.getInstance(adapter.context).getAstrologerConsultationType(purchase.getProductType());
                if (str.equals("")) {
                    snackbar = Snackbar.make(adapter.recyclerView, adapter.context.getResources().getString(R.string.download_consultancy), 0);
                } else if (str.equals("doc")) {
                    snackbar = Snackbar.make(adapter.recyclerView, adapter.context.getResources().getString(R.string.download_purchase_consultancy), 0);
                } else if (str.equals("phone")) {
                    snackbar = Snackbar.make(adapter.recyclerView, adapter.context.getResources().getString(R.string.txt_product_delivery_message_phone), 0);
                } else {
                    // Any consultation type other than empty, "doc" or "phone" falls through to
                    // the express delivery message.
                    snackbar = Snackbar.make(adapter.recyclerView, adapter.context.getResources().getString(R.string.txt_product_delivery_message_express), 0);
                }
                ((TextView) snackbar.getView().findViewById(com.cyvazo.android.R.id.snackbar_text)).setMaxLines(5);
                snackbar.show();
            }
        } catch (Exception e) {
            // Every failure in the handler is only logged, so the tap then has no visible effect.
            e.printStackTrace();
        }
    }
}
