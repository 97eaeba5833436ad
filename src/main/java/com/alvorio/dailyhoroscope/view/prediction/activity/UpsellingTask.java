/*
 * Builds and shows the upselling dialog for the confirm-profile screen. Before starting, it resets
 * the adapter's static selection. In the background it reads product data from shared preferences
 * into a list of UpsellingModel. If a default product is stored it comes first, followed by each
 * requested sku found in the stored combo JSON. On the main thread it opens a bottom dialog, puts
 * the first product's net price on the price button, lists all products in a RecyclerView, and
 * attaches ContinueClickListener, which reads the selection back when Continue is pressed.
 */
package com.alvorio.dailyhoroscope.view.prediction.activity;

import android.app.Dialog;
import android.os.AsyncTask;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alvorio.dailyhoroscope.data.preference.SharedPreferenceMethods;
import com.alvorio.dailyhoroscope.model.UpsellingModel;
import com.alvorio.dailyhoroscope.phaseII.utils.AppConstants;
import com.alvorio.dailyhoroscope.presenter.StaticMethods;
import com.alvorio.dailyhoroscope.view.prediction.adapter.UpsellingAdapter;
import com.alvorio.horoscope.bengali.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONObject;

/**
 * Raw AsyncTask types are used, so doInBackground returns an Object that onPostExecute casts back
 * to ArrayList<UpsellingModel>.
 */
public final class UpsellingTask extends AsyncTask {
    /**
     * skus is read by index and compared against the keys of the stored products object; the order
     * of the result list follows the order of this list.
     */
    public final ArrayList skus;
    public final String language;
    public final ConfirmProfileActivity activity;

    public UpsellingTask(ConfirmProfileActivity activity, ArrayList skus, String language) {
        this.activity = activity;
        this.skus = skus;
        this.language = language;
    }
    @Override
    public final void onPreExecute() {
        super.onPreExecute();
        // These static fields are shared with UpsellingAdapter and ContinueClickListener.
        // Resetting them here means a fresh dialog starts at row 0 with no sku chosen, so
        // ContinueClickListener falls back to the default sku.
        UpsellingAdapter.selectedPosition = 0;
        UpsellingAdapter.selectedSku = "";
    }

    @Override
    public final Object doInBackground(Object[] params) {
        String jsonData;
        ArrayList<UpsellingModel> upsellingModels = new ArrayList<>();
        try {

            // A stored default product is added at index 0, so the price shown first belongs to
            // it; when the preference is empty, the first matched sku takes index 0.
            if (!SharedPreferenceMethods.getFromSharedPreference(activity, "default_selected_product").equals("")) {
                JSONObject jsonObjectDefault = new JSONObject(SharedPreferenceMethods.getFromSharedPreference(activity, "default_selected_product"));
                upsellingModels.add(new UpsellingModel(jsonObjectDefault.getString("sku"), jsonObjectDefault.getString("name"), jsonObjectDefault.getString("imageUrl"), jsonObjectDefault.getString("price"), jsonObjectDefault.getString("toPay"), jsonObjectDefault.getString("discount"), jsonObjectDefault.getString("appDiscount"), jsonObjectDefault.getString("couponDiscount")));
            }
            for (int i = 0; i < skus.size(); i++) {
                // The combo JSON is read and parsed again on every pass of the loop; its
                // "products" value is itself a JSON string that is parsed a second time.
                jsonData = SharedPreferenceMethods.getFromSharedPreference(activity, "comboJsonData");

                // Read out products list which is json object
                JSONObject jsonObjectCombo = new JSONObject(jsonData);
                JSONObject jsonObjectProductsList = new JSONObject(jsonObjectCombo.getString("products"));
                Iterator<String> products = jsonObjectProductsList.keys();

                // The keys are scanned linearly for an exact match with the sku. A sku with no
                // matching key adds nothing, so the result can be shorter than skus.
                while (products.hasNext()) {
                    String key = products.next();
                    if (key.equals(skus.get(i))) {
                        JSONObject jsonObjectProduct = jsonObjectProductsList.getJSONObject(key);
                        String name = jsonObjectProduct.getString("name");
                        String price = jsonObjectProduct.getString("price");
                        String total = jsonObjectProduct.getString("total");
                        String discount = jsonObjectProduct.getString("discount");
                        // appDiscount and couponDiscount default to "0" when absent, so the price
                        // arithmetic later always has four numbers to parse.
                        String appDiscount = "0";
                        String couponDiscount = "0";
                        if (jsonObjectProduct.has("appDiscount")) {
                            appDiscount = jsonObjectProduct.getString("appDiscount");
                        }

                        if (jsonObjectProduct.has("couponDiscount")) {
                            couponDiscount = jsonObjectProduct.getString("couponDiscount");
                        }

                        JSONObject jsonImagePath = jsonObjectProduct.getJSONObject("imagePath");
                        String image = jsonImagePath.getString("wide");
                        upsellingModels.add(new UpsellingModel(key, name, image, price, total, discount, appDiscount, couponDiscount));
                        // After the first match the scan stops, so each sku adds at most one
                        // model.
                        break;
                    }
                }
            }
        } catch (Exception ignored) {ignored.printStackTrace();}
        // Any exception while parsing ends the loop early; the models built up to that point are
        // still returned, and this may be an empty list.
        return upsellingModels;
    }

    @Override
    public final void onPostExecute(Object o) {
        // If the list is empty, get(0) below throws and the catch ends the method, so the dialog
        // is never shown.
        ArrayList<UpsellingModel> upsellingModels = (ArrayList<UpsellingModel>) o;
        super.onPostExecute(upsellingModels);
        try {
            Dialog dialog = new Dialog(activity);
            dialog.setContentView(R.layout.upselling_layout);

            // This size from the container view is replaced by the setLayout call a few lines
            // down, which leaves the window full width and as tall as its content, pinned to the
            // bottom.
            int width = activity.containerView.getMeasuredWidth() + 20;
            int height = activity.containerView.getMeasuredHeight() / 3;
            dialog.getWindow().setLayout(width, height);

            Window window = dialog.getWindow();
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            Button priceBtn = (Button) dialog.findViewById(R.id.pricebtn);
            // Net price is price minus discount, app discount and coupon discount of the first
            // model. For example, if these amounts resolve to 500, 100, 0 and 50, then s = 500 -
            // (100 + 0 + 50) = 350.
            double s = Double.parseDouble(StaticMethods.getPaymentAmount(activity, upsellingModels.get(0).getPrice())) - (Double.parseDouble(StaticMethods.getPaymentAmount(activity, upsellingModels.get(0).getDiscount())) + Double.parseDouble(StaticMethods.getPaymentAmount(activity, upsellingModels.get(0).getAppDiscount())) + Double.parseDouble(StaticMethods.getPaymentAmount(activity, upsellingModels.get(0).getCouponDiscount())));
            DecimalFormat df = new DecimalFormat("#.##", AppConstants.englishSymbols);
            // The "#.##" pattern with English symbols rounds to at most two decimals; parsing it
            // back gives a double, so 350 appears as "350.0" and 199.999 as "200.0" after the
            // currency symbol.
            double valueAfterFormat = Double.parseDouble(df.format(s));
            priceBtn.setText(activity.currencySymbol + valueAfterFormat);
            Button continueBtn = (Button) dialog.findViewById(R.id.continuebtn);
            RecyclerView recyclerView = (RecyclerView) dialog.findViewById(R.id.recyclerview);
            // The listener holds this task, which gives it access to the activity and language,
            // and the dialog, so it can close the dialog when payment starts.
            continueBtn.setOnClickListener(new ContinueClickListener(this, dialog));
            recyclerView.setLayoutManager(new LinearLayoutManager(activity));
            recyclerView.setHasFixedSize(true);
            // The adapter receives the price button so that it can update the shown price when
            // another row is selected.
            recyclerView.setAdapter(new UpsellingAdapter(activity, priceBtn, upsellingModels));
            dialog.show();
        } catch (Exception ignored) {
        }
    }
}
