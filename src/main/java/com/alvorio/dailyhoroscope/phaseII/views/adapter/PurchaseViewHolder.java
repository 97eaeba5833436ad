/*
 * Holds one purchase row and reports taps as actions: a tap on the root layout sends "VIEW" and a
 * tap on the download layout sends "SHARE", each with the current purchase and position, to
 * onAction. The holder registers itself as the listener for both views in its constructor. The
 * purchase and position fields are public and are read at click time, so they must be set for the
 * row before a tap.
 */
package com.alvorio.dailyhoroscope.phaseII.views.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alvorio.dailyhoroscope.databinding.AbstractPurchaseBinding;
import com.alvorio.dailyhoroscope.phaseII.model.PurchaseModel;
import com.alvorio.horoscope.bengali.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class PurchaseViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public PurchaseModel purchase;
    public final AbstractPurchaseBinding binding;
    public final Function3<PurchaseModel, String, Integer, Unit> onAction;
    public int position;

    @SuppressWarnings("unchecked")
    public PurchaseViewHolder(@NonNull AbstractPurchaseBinding binding,
                              Function3<? super PurchaseModel, ? super String, ? super Integer,
                                      Unit> onAction) {
        super(binding.getRoot());
        this.binding = binding;
        // The cast only drops the wildcards; generic types are erased at run time, so it performs
        // no check.
        this.onAction = (Function3<PurchaseModel, String, Integer, Unit>) onAction;
        binding.rootLayout.setOnClickListener(this);
        binding.downloadLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v != null) {
            // Taps on any view other than these two ids do nothing.
            switch (v.getId()) {
                case R.id.layout:
                    onAction.invoke(purchase != null ? purchase : null,"VIEW", position);
                    break;
                case R.id.layout_download:
                    onAction.invoke(purchase != null ? purchase : null,"SHARE", position);
                    break;
            }
        }
    }
}
