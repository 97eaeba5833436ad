/*
 * Wraps a ComboProductItemBaseBinding and gives its root view to RecyclerView as the item view.
 * The binding is kept so the adapter can write txtPrimary and txtSecondary without looking views
 * up.
 */
package com.alvorio.dailyhoroscope.phaseII.views.adapter.productdetails;

import androidx.recyclerview.widget.RecyclerView;

import com.alvorio.dailyhoroscope.databinding.ComboProductItemBaseBinding;

public final class ProductDetailsViewHolder extends RecyclerView.ViewHolder {
    public final ComboProductItemBaseBinding binding;

    public ProductDetailsViewHolder(ComboProductItemBaseBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
