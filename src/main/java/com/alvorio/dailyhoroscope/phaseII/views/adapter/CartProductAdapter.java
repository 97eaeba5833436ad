/*
 * Shows cart items in a RecyclerView using data binding. Each row gets the shared view model once
 * when it is created and its cart item on each bind. Taps on a row's action views go to listener
 * objects built per bind that capture the holder, item and position, and delete taps reach the
 * hosting context through CartProductListener.
 */
package com.alvorio.dailyhoroscope.phaseII.views.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.alvorio.dailyhoroscope.databinding.BaseProductCartBinding;
import com.alvorio.dailyhoroscope.model.CartDataModel;
import com.alvorio.dailyhoroscope.phaseII.viewmodel.ProductCartViewModel;
import com.alvorio.horoscope.bengali.R;

import java.util.ArrayList;

public final class CartProductAdapter extends RecyclerView.Adapter<CartProductAdapter.CartProductViewHolder> {
    /**
     * Rows mirror this list by index, and nothing here calls notify when it changes, so callers
     * must notify the adapter after editing it.
     */
    public final ArrayList<CartDataModel> products = new ArrayList<>();
    public final ProductCartViewModel viewModel;

    public CartProductAdapter(ProductCartViewModel viewModel) {
        this.viewModel = viewModel;
    }

    /**
     * The context that hosts the list must implement this, because CartItemClickListener2 casts
     * the item view's context to it and any other context throws ClassCastException on delete.
     */
    public interface CartProductListener {
        void onIncrement(CartDataModel item, int position);

        void onDecrement(CartDataModel item, int position);

        void onDelete(CartDataModel item);
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    @Override
    public void onBindViewHolder(CartProductViewHolder holder, final int position) {
        final CartDataModel item = products.get(position);
        final BaseProductCartBinding binding = holder.binding;
        binding.setCartItem(item);

        // Listeners are replaced on every bind so a recycled holder carries the current item; the
        // last argument is 0 for the first pair of action views and 1 for the second pair.
        binding.itemActionView.setOnClickListener(new CartItemClickListener(holder, item, position, 0));
        binding.holderActionView.setOnClickListener(new HolderClickListener(holder, item, position, 0));

        binding.deleteView.setOnClickListener(new CartItemClickListener2(holder, item, position));

        binding.secondItemActionView.setOnClickListener(new CartItemClickListener(holder, item, position, 1));
        binding.secondHolderActionView.setOnClickListener(new HolderClickListener(holder, item, position, 1));
    }

    @NonNull
    @Override
    public CartProductViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        BaseProductCartBinding binding = (BaseProductCartBinding) DataBindingUtil.inflate(inflater,
                R.layout.adapter_cart_product_item, parent, false);
        // The view model is the same for every row, so it is set once per holder here instead of
        // in each bind.
        binding.setViewModel(viewModel);
        return new CartProductViewHolder(binding);
    }

    public final class CartProductViewHolder extends RecyclerView.ViewHolder {

        public final BaseProductCartBinding binding;

        public CartProductViewHolder(@NonNull BaseProductCartBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
