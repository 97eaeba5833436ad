/*
 * Shows a numbered list of ProductSet entries, each row a data-binding layout held by a
 * ProductDetailsViewHolder. setItems replaces the list with a copy and refreshes every row. Each
 * bind writes the 1-based position and the set's description, and attaches a
 * DispatchingClickListener tagged 3 for that holder and set.
 */
package com.alvorio.dailyhoroscope.phaseII.views.adapter.productdetails;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.alvorio.dailyhoroscope.databinding.ComboProductItemBaseBinding;
import com.alvorio.dailyhoroscope.phaseII.model.ProductSet;
import com.alvorio.horoscope.bengali.R;

import java.util.ArrayList;
import java.util.List;

public final class ProductDetailsAdapter extends RecyclerView.Adapter<ProductDetailsViewHolder> {
    /**
     * Callback contract keyed by a product's SKU string.
     */
    public interface RelatedProductListener {
        void onProductClicked(String sku);
    }

    /**
     * Replaced wholesale by setItems and indexed directly in onBindViewHolder.
     */
    public ArrayList<ProductSet> items = new ArrayList<>();

    public final void setItems(List<ProductSet> list) {
        // Copying keeps later changes to the caller's list from reaching the adapter. A null list
        // makes the ArrayList constructor throw NullPointerException.
        items=new ArrayList<>(list);
        // No diff is computed, so every visible row is rebound.
        notifyDataSetChanged();
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @NonNull
    @Override
    public final ProductDetailsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // The cast assumes adapter_product_details_combo_item is a data-binding layout whose
        // binding class is ComboProductItemBaseBinding; otherwise a ClassCastException is thrown.
        ComboProductItemBaseBinding binding = (ComboProductItemBaseBinding) DataBindingUtil.inflate(inflater, R.layout.adapter_product_details_combo_item, parent, false);
        return new ProductDetailsViewHolder(binding);
    }

    @Override
    public final void onBindViewHolder(@NonNull ProductDetailsViewHolder holder, int position) {
        ProductSet productSet = items.get(position);
        // Numbering is 1-based: position 0 shows "1" and position 4 shows "5".
        holder.binding.txtSecondary.setText(String.valueOf(position + 1));
        holder.binding.txtPrimary.setText(productSet.getDesc());
        holder.itemView.setOnClickListener(new com.alvorio.dailyhoroscope.phaseII.views.adapter.DispatchingClickListener(3, holder,productSet));
    }
}
