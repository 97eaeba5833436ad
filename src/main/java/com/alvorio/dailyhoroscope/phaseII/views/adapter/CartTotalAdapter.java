/*
 * Lists cart items as price rows: each holder's binding gets the shared view model when it is
 * created and the item at its index when it is bound. No click listeners are attached, and callers
 * fill cartModels directly and notify the adapter themselves.
 */
package com.alvorio.dailyhoroscope.phaseII.views.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.alvorio.dailyhoroscope.databinding.BaseProductPriceBinding;
import com.alvorio.dailyhoroscope.model.CartDataModel;
import com.alvorio.dailyhoroscope.phaseII.viewmodel.ProductCartViewModel;
import com.alvorio.horoscope.bengali.R;

import java.util.ArrayList;

public final class CartTotalAdapter extends RecyclerView.Adapter<CartTotalAdapter.CartTotalViewHolder> {

    /**
     * Row count and content are read straight from this list, so it must not change without a
     * matching notify call while rows are shown.
     */
    public final ArrayList<CartDataModel> cartModels = new ArrayList<>();
    public final ProductCartViewModel viewModel;

    public CartTotalAdapter(ProductCartViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public int getItemCount() {
        return cartModels.size();
    }

    @Override
    public void onBindViewHolder(@NonNull CartTotalAdapter.CartTotalViewHolder holder, int position) {
        final CartDataModel item = cartModels.get(position);
        holder.binding.setCartItem(item);
    }

    @NonNull
    @Override
    public CartTotalAdapter.CartTotalViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Inflated with attachToRoot false, because RecyclerView adds the row view to the parent
        // itself.
        BaseProductPriceBinding binding = (BaseProductPriceBinding) DataBindingUtil.inflate(inflater, R.layout.adapter_cart_total_item, parent, false);
        binding.setViewModel(viewModel);
        return new CartTotalViewHolder(binding);
    }

    public final class CartTotalViewHolder extends RecyclerView.ViewHolder {

        public final BaseProductPriceBinding binding;

        public CartTotalViewHolder(@NonNull BaseProductPriceBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
