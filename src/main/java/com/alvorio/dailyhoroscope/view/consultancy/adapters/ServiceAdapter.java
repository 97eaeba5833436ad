/*
 * Lists consultation services as selectable rows, each with a name, a price and a checkbox. A
 * single selectedPosition decides which row is drawn as selected. Names, prices, ids and SKUs are
 * parallel lists read by the same index, and the row count comes from names. The two click
 * listeners change selectedPosition and call notifyDataSetChanged so every row rebinds its
 * checkbox and colours. They also copy the chosen row's values into
 * CurrentSelectedStaticVariables.
 */
package com.alvorio.dailyhoroscope.view.consultancy.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.alvorio.horoscope.bengali.R;

import java.util.ArrayList;

public final class ServiceAdapter
extends RecyclerView.Adapter {
    /**
     * Index of the selected row, or -1 when none is selected; every bind reads it and the click
     * listeners write it.
     */
    public int selectedPosition = -1;
    public final Context context;
    /**
     * The other three lists must hold an entry for every index of this one, since a selection
     * reads all four at the same position.
     */
    public final ArrayList<String> names;
    public final ArrayList<String> prices;
    public final ArrayList<String> ids;
    public final ArrayList<String> skus;

    public ServiceAdapter(Context context, ArrayList<String> arrayList, ArrayList<String> arrayList2, ArrayList<String> arrayList3, ArrayList<String> arrayList4) {
        this.context = context;
        this.names = arrayList;
        this.prices = arrayList2;
        this.ids = arrayList3;
        this.skus = arrayList4;
    }

    @Override
    public final int getItemCount() {
        return this.names.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ServiceViewHolder serviceViewHolder = (ServiceViewHolder) viewHolder;
        if (!this.names.equals("") && !this.ids.equals("") && !this.prices.equals("") && !this.skus.equals("")) {
            serviceViewHolder.nameView.setText(this.names.get(position));
            // Shows the price with a rupee prefix, so "499" becomes "Rs. 499".
            String priceText = "Rs. " + this.prices.get(position);
            serviceViewHolder.priceView.setText(priceText);
        } else {
            Toast.makeText(this.context, "Unable to fetch data now, pls refresh and try again", 0).show();
        }
        // New listeners are made on each bind so they carry this holder and this position.
        serviceViewHolder.layout.setOnClickListener(new ServiceLayoutClickListener(this, serviceViewHolder, position));
        TextView priceView = serviceViewHolder.priceView;
        TextView nameView = serviceViewHolder.nameView;
        CheckBox checkBox = serviceViewHolder.checkBox;
        // Checkbox state and colours are set on every bind from selectedPosition, so a reused
        // holder does not keep another row's selection.
        if (this.selectedPosition == position) {
            checkBox.setChecked(true);
            nameView.setTextColor(this.context.getResources().getColor(R.color.colorPrimaryLight));
            priceView.setTextColor(this.context.getResources().getColor(R.color.colorPrimaryLight));
        } else {
            checkBox.setChecked(false);
            nameView.setTextColor(this.context.getResources().getColor(R.color.black));
            priceView.setTextColor(this.context.getResources().getColor(R.color.black));
        }
        checkBox.setOnClickListener(new ServiceCheckClickListener(this, serviceViewHolder, position));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflated with attachToRoot false, because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(this.context).inflate(R.layout.consultancy_astrologer_services, viewGroup, false);
        return new ServiceViewHolder(view);
    }

    public final class ServiceViewHolder
    extends RecyclerView.ViewHolder {
        public final TextView nameView;
        public final TextView priceView;
        public final CheckBox checkBox;
        public final LinearLayout layout;

        public ServiceViewHolder(View view) {
            super(view);
            this.nameView = (TextView) view.findViewById(R.id.serviceName);
            this.priceView = (TextView) view.findViewById(R.id.servicePrice);
            this.checkBox = (CheckBox) view.findViewById(R.id.serviceCheck);
            this.layout = (LinearLayout) view.findViewById(R.id.serviceLayout);
        }
    }
}
