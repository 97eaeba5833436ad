/*
 * Reacts to a tap on a service row's layout by toggling that row's selection. Here the checkbox
 * still holds its state from before the tap, so that state decides the action. A checked row is
 * cleared and the shared service fields are emptied. An unchecked row becomes the single
 * selection, and its id, name, price and SKU are copied into CurrentSelectedStaticVariables. Each
 * path also sets this row's checkbox and colours directly, alongside the rebind that
 * notifyDataSetChanged triggers.
 */
package com.alvorio.dailyhoroscope.view.consultancy.adapters;

import android.view.View;

import com.alvorio.dailyhoroscope.presenter.CurrentSelectedStaticVariables;
import com.alvorio.horoscope.bengali.R;

public final class ServiceLayoutClickListener
implements View.OnClickListener {
    public final ServiceAdapter adapter;
    public final ServiceAdapter.ServiceViewHolder holder;
    public final int position;

    public ServiceLayoutClickListener(ServiceAdapter adapter, ServiceAdapter.ServiceViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        ServiceAdapter.ServiceViewHolder holder = this.holder;
        boolean checked = holder.checkBox.isChecked();
        ServiceAdapter adapter = this.adapter;
        if (checked) {
            // Tapping a selected row clears the selection
            holder.checkBox.setChecked(false);
            holder.nameView.setTextColor(adapter.context.getResources().getColor(R.color.black));
            holder.priceView.setTextColor(adapter.context.getResources().getColor(R.color.black));
            adapter.selectedPosition = -1;
            adapter.notifyDataSetChanged();
            // The fields are reset only when a service is stored, and all four are emptied
            // together.
            if (!CurrentSelectedStaticVariables.serviceId.equals("")) {
                CurrentSelectedStaticVariables.serviceId = "";
                CurrentSelectedStaticVariables.serviceName = "";
                CurrentSelectedStaticVariables.servicePrice = "";
                CurrentSelectedStaticVariables.serviceSku = "";
            }
        } else {
            int position = this.position;
            // Makes this row the selection; the rebind then unchecks whichever row was selected
            // before, so tapping row 1 while row 3 is selected leaves only row 1 checked.
            adapter.selectedPosition = position;
            adapter.notifyDataSetChanged();
            // Each parallel list must have an entry at this position.
            CurrentSelectedStaticVariables.serviceId = adapter.ids.get(position);
            CurrentSelectedStaticVariables.serviceName = adapter.names.get(position);
            CurrentSelectedStaticVariables.servicePrice = adapter.prices.get(position);
            CurrentSelectedStaticVariables.serviceSku = adapter.skus.get(position);
            // Updates this row at once to the selected look, matching what the rebind draws from
            // selectedPosition.
            holder.checkBox.setChecked(true);
            holder.nameView.setTextColor(adapter.context.getResources().getColor(R.color.colorPrimaryLight));
            holder.priceView.setTextColor(adapter.context.getResources().getColor(R.color.colorPrimaryLight));
        }
    }
}
