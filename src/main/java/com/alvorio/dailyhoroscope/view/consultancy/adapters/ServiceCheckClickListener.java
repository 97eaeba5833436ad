/*
 * Reacts to a tap on a service row's checkbox by selecting or clearing that row. The checkbox's
 * state after the tap decides the action. When it is unchecked, the adapter's selection and the
 * shared service fields are cleared. When it is checked, this row becomes the selection and its
 * id, name, price and SKU are copied into the shared fields. notifyDataSetChanged then rebinds
 * every row, so a row that was selected before loses its check and highlight.
 */
package com.alvorio.dailyhoroscope.view.consultancy.adapters;

import android.view.View;

import com.alvorio.dailyhoroscope.presenter.CurrentSelectedStaticVariables;
import com.alvorio.horoscope.bengali.R;

public final class ServiceCheckClickListener
implements View.OnClickListener {
    public final ServiceAdapter adapter;
    public final ServiceAdapter.ServiceViewHolder holder;
    public final int position;

    public ServiceCheckClickListener(ServiceAdapter adapter, ServiceAdapter.ServiceViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        ServiceAdapter.ServiceViewHolder holder = this.holder;
        // The checkbox has already toggled itself when this runs
        boolean checked = holder.checkBox.isChecked();
        ServiceAdapter adapter = this.adapter;
        if (!checked) {
            // Resets this row's look at once; the rebind that follows also draws it unselected,
            // because selectedPosition becomes -1.
            holder.checkBox.setChecked(false);
            holder.nameView.setTextColor(adapter.context.getResources().getColor(R.color.black));
            holder.priceView.setTextColor(adapter.context.getResources().getColor(R.color.black));
            adapter.selectedPosition = -1;
            adapter.notifyDataSetChanged();
            // The four shared fields are emptied together, so no earlier service stays chosen
            // after deselection; this check needs serviceId to be non-null.
            if (!CurrentSelectedStaticVariables.serviceId.equals("")) {
                CurrentSelectedStaticVariables.serviceId = "";
                CurrentSelectedStaticVariables.serviceName = "";
                CurrentSelectedStaticVariables.servicePrice = "";
                CurrentSelectedStaticVariables.serviceSku = "";
            }
        } else {
            int position = this.position;
            // With row 2 selected, checking row 4 sets selectedPosition to 4, and the rebind
            // unchecks row 2 and highlights row 4.
            adapter.selectedPosition = position;
            adapter.notifyDataSetChanged();
            // Reads all four parallel lists at this index, so each of them must have an entry
            // here.
            CurrentSelectedStaticVariables.serviceId = adapter.ids.get(position);
            CurrentSelectedStaticVariables.serviceName = adapter.names.get(position);
            CurrentSelectedStaticVariables.servicePrice = adapter.prices.get(position);
            CurrentSelectedStaticVariables.serviceSku = adapter.skus.get(position);
        }
    }
}
