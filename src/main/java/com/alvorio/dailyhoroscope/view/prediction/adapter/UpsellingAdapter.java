/*
 * Shows upsell products as selectable cards and tracks which one the user picked. onBindViewHolder
 * writes the pay amount, the struck-through original price, the total discount percentage and the
 * optional app and coupon discount rows, then loads the product image with Coil. Tapping a card
 * goes to UpsellClickListener, which updates the static selectedPosition and selectedSku, relabels
 * the pay button and triggers a rebind. Each bind then checks only the box whose position equals
 * selectedPosition.
 */
package com.alvorio.dailyhoroscope.view.prediction.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.alvorio.dailyhoroscope.model.UpsellingModel;
import com.alvorio.dailyhoroscope.presenter.StaticMethods;
import com.alvorio.horoscope.bengali.R;

import coil.Coil;

import java.util.ArrayList;

public final class UpsellingAdapter extends RecyclerView.Adapter<UpsellingAdapter.UpsellingViewHolder> {

    public final Context context;
    public final Button payButton;
    public final ArrayList<UpsellingModel> items;

    public final String currencySymbol;

    /**
     * Static, so the selection is shared by every instance and outlives any single adapter;
     * UpsellClickListener sets it together with selectedPosition.
     */
    public static String selectedSku;

    /**
     * Defaults to 0, so the first row shows as checked before any tap, even though selectedSku
     * stays empty until a card is clicked.
     */
    public static int selectedPosition;

    static {

        // Starts empty so reading the SKU before any selection gives "" rather than null.
        selectedSku = "";
    }

    public final class UpsellingViewHolder extends RecyclerView.ViewHolder {
        public final CardView card;
        public final AppCompatCheckBox checkBox;
        public final ImageView productImage;
        public final TextView productTitle;
        public final TextView priceText;
        public final TextView offerText;
        public final TextView offText;
        public final LinearLayout appDiscountLayout;
        public final LinearLayout couponLayout;
        public final TextView discountText;
        public final TextView appDiscountText;
        public final TextView couponText;

        /**
         * Looks up every child view once so binds don't repeat findViewById on recycled rows.
         */
        public UpsellingViewHolder(View view) {
            super(view);
            CardView cardView = (CardView) view.findViewById(R.id.layout);
            AppCompatCheckBox appCompatCheckBox = (AppCompatCheckBox) view.findViewById(R.id.checkBox_addprdt);
            TextView textView = (TextView) view.findViewById(R.id.product_title);
            TextView textView2 = (TextView) view.findViewById(R.id.offtext);
            TextView textView3 = (TextView) view.findViewById(R.id.offer);
            TextView textView4 = (TextView) view.findViewById(R.id.price);
            ImageView imageView = (ImageView) view.findViewById(R.id.product_image);
            LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.appdiscountlayout);
            LinearLayout linearLayout2 = (LinearLayout) view.findViewById(R.id.couponlayout);
            TextView textView5 = (TextView) view.findViewById(R.id.discountPrice);
            TextView textView6 = (TextView) view.findViewById(R.id.appdiscountPrice);
            TextView textView7 = (TextView) view.findViewById(R.id.couponPrice);
            this.card = cardView;
            this.checkBox = appCompatCheckBox;
            this.productTitle = textView;
            this.offText = textView2;
            this.offerText = textView3;
            this.priceText = textView4;
            this.productImage = imageView;
            this.appDiscountLayout = linearLayout;
            this.couponLayout = linearLayout2;
            this.discountText = textView5;
            this.appDiscountText = textView6;
            this.couponText = textView7;
        }
    }

    public UpsellingAdapter(Context context, Button button, ArrayList<UpsellingModel> arrayList) {
        // The currency is fixed to rupees and prefixed to every amount shown, including the pay
        // button text.
        this.currencySymbol = "₹";
        this.context = context;
        this.payButton = button;
        this.items = arrayList;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(UpsellingViewHolder upsellingViewHolder, int i2) {
        UpsellingModel upsellingModel = this.items.get(i2);
        upsellingViewHolder.productTitle.setText(upsellingModel.getProductName());
        upsellingViewHolder.priceText.setText(this.currencySymbol + upsellingModel.getTopay());
        TextView textView = upsellingViewHolder.offerText;
        textView.setText(this.currencySymbol + upsellingModel.getPrice());
        // strike through the original price
        textView.setPaintFlags(textView.getPaintFlags() | 16);
        // total of all discounts as a percentage of the original price
        upsellingViewHolder.offText.setText(Math.round(((((Double.parseDouble(StaticMethods.getPaymentAmount(this.context, upsellingModel.getDiscount())) + Double.parseDouble(StaticMethods.getPaymentAmount(this.context, upsellingModel.getAppDiscount()))) + Double.parseDouble(StaticMethods.getPaymentAmount(this.context, upsellingModel.getCouponDiscount()))) * 100.0d) / Double.parseDouble(StaticMethods.getPaymentAmount(this.context, upsellingModel.getPrice())))) + "% off");
        // The percentage computed above adds the discount, app discount and coupon amounts and
        // divides by the price. For example, if getPaymentAmount yields 100, 50, 0 and 500, then
        // 150 × 100 / 500 = 30, shown as "30% off". Any non-numeric amount makes parseDouble
        // throw. A zero price makes Math.round get Infinity or NaN, which it turns into
        // Long.MAX_VALUE or 0.
        upsellingViewHolder.discountText.setText(this.currencySymbol + upsellingModel.getDiscount());
        // The test matches only the exact string "0", so values such as "0.0" still show the row.
        // Both branches set the visibility (8 is GONE, 0 is VISIBLE) because a recycled holder may
        // still carry the last row's state.
        if (upsellingModel.getAppDiscount().equals("0")) {
            upsellingViewHolder.appDiscountLayout.setVisibility(8);
        } else {
            upsellingViewHolder.appDiscountLayout.setVisibility(0);
            upsellingViewHolder.appDiscountText.setText(this.currencySymbol + upsellingModel.getAppDiscount());
        }
        // Same rule as the app discount row: hidden only for the exact string "0", and reset in
        // both branches for recycled holders.
        if (upsellingModel.getCouponDiscount().equals("0")) {
            upsellingViewHolder.couponLayout.setVisibility(8);
        } else {
            upsellingViewHolder.couponLayout.setVisibility(0);
            upsellingViewHolder.couponText.setText(this.currencySymbol + upsellingModel.getCouponDiscount());
        }
        try {
            Context context = this.context;
            // Skips the image request when there is no context or the activity is already
            // destroyed. Non-activity contexts always pass, and any exception from the loader is
            // only printed.
            if (context != null && (!(context instanceof androidx.appcompat.app.AppCompatActivity) || !((androidx.appcompat.app.AppCompatActivity) context).isDestroyed())) {
                coil.ImageLoader g2 = Coil.imageLoader(this.context);
                coil.request.ImageRequest.Builder a_2Var = new coil.request.ImageRequest.Builder(this.context);
                a_2Var.data(upsellingModel.getImageUrl());
                a_2Var.target(upsellingViewHolder.productImage);
                // Coil loads the image asynchronously and puts it into productImage when it
                // finishes.
                g2.enqueue(a_2Var.build());
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        // Tags the checkbox with the position it was bound for.
        upsellingViewHolder.checkBox.setTag(Integer.valueOf(i2));
        upsellingViewHolder.card.setOnClickListener(new UpsellClickListener(this, i2, upsellingModel));
        // The checked state is derived from the static selection on every bind, and both states
        // are set so recycled rows don't keep a stale check.
        if (selectedPosition == i2) {
            upsellingViewHolder.checkBox.setChecked(true);
        } else {
            upsellingViewHolder.checkBox.setChecked(false);
        }
    }

    @Override
    public UpsellingViewHolder onCreateViewHolder(ViewGroup viewGroup, int i2) {
        return new UpsellingViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.upselling_item, viewGroup, false));
    }
}
