/*
 * Turns a tap on the confirmation dialog into a purchase start. It stores the language SKU list on
 * the activity as JSON, loads SKU products for a fixed report code, shows progress, starts the
 * purchase and then closes the dialog.
 */
package com.alvorio.dailyhoroscope.view.prediction.activity;

import android.app.Dialog;
import android.view.View;

import com.alvorio.dailyhoroscope.presenter.StaticMethods;
import com.alvorio.dailyhoroscope.view.prediction.reports.adapter.LanguageSkuHolder;
import com.google.gson.Gson;

public final class ConfirmClickListener implements View.OnClickListener {
    public final ConfirmProfileActivity activity;
    public final Dialog dialog;
    public final String languageCode;

    public ConfirmClickListener(ConfirmProfileActivity confirmProfileActivity, Dialog dialog) {
        this.activity = confirmProfileActivity;
        // The report code is fixed to "CMLT" whatever the activity's state; both the SKU lookup
        // and the purchase use it.
        this.languageCode = "CMLT";
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The holder instance is not kept; only its static languageSkus field is read after it is
        // built.
        new LanguageSkuHolder();
        activity.languageJson = new Gson().toJson(LanguageSkuHolder.languageSkus);
        ConfirmProfileActivity confirmProfileActivity = activity;
        String str = this.languageCode;
        confirmProfileActivity.skuProducts = StaticMethods.getSkuProducts(confirmProfileActivity, str);
        confirmProfileActivity.progressHelper.show();
        // The language code is the first three letters of the spinner item, upper-cased, so
        // "English" becomes "ENG". The selected item must have at least three characters.
        confirmProfileActivity.startPurchase(str, confirmProfileActivity.languageSpinner.getSelectedItem().toString().substring(0, 3).toUpperCase(), confirmProfileActivity.languageJson);
        // The dialog closes only after startPurchase has returned.
        this.dialog.dismiss();
    }
}
