/*
 * One click listener type serves three sources, chosen by kind. Kind 0 opens a combo report's
 * detail page, kind 1 opens a premium or transit report's detail page, and any other value closes
 * a dialog and hands the chosen string to the free in-depth report fragment. The required types of
 * holder, owner and payload depend on kind, and a mismatch fails with ClassCastException when the
 * view is clicked.
 */
package com.alvorio.dailyhoroscope.phaseII.views.adapter;

import android.app.Dialog;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alvorio.dailyhoroscope.phaseII.model.ComboResponse;
import com.alvorio.dailyhoroscope.phaseII.model.ReportResponse;
import com.alvorio.dailyhoroscope.phaseII.views.fragment.InDepthFreeReportFragment;

public final class ClickDispatcher implements View.OnClickListener {
    public final int kind;

    public final Object holder;

    public final Object owner;

    public final Object payload;

    public ClickDispatcher(
            int kind, Object holder, Object owner, Object payload) {
        this.kind = kind;
        this.holder = holder;
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public final void onClick(View v) {
        switch (this.kind) {
            case 0: {
                RecyclerView.ViewHolder viewHolder = (ComboReportAdapter.ComboViewHolder) holder;
                ComboReportAdapter adapter = (ComboReportAdapter) owner;
                ComboResponse response = (ComboResponse) payload;
                // A holder without an adapter position belongs to a row that was removed or not
                // yet laid out, so the tap is dropped instead of opening a stale response.
                if (viewHolder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                    adapter.navigateToDetailPage(response);
                }
                break;
            }
            case 1: {
                RecyclerView.ViewHolder viewHolder = (PremiumTransitAdapter.ReportViewHolder) holder;
                PremiumTransitAdapter adapter = (PremiumTransitAdapter) owner;
                ReportResponse response = (ReportResponse) payload;
                if (viewHolder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                    adapter.navigateToDetailPage(response);
                }
                break;
            }
            default: {
                // Here holder is the dialog, owner the fragment and payload the chosen value.
                Dialog dialog = (Dialog) holder;
                InDepthFreeReportFragment fragment = (InDepthFreeReportFragment) owner;
                String value = (String) payload;
                // The dialog is dismissed before the fragment receives the value, so the fragment
                // handles the result with the dialog already closed.
                dialog.dismiss();
                fragment.onDialogResult(value);
                break;
            }
        }
    }
}
