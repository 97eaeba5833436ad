/*
 * Handles a tap on a cart row's delete view by passing the row's model to the onDelete callback of
 * the hosting context, which must implement CartProductAdapter.CartProductListener.
 */
package com.alvorio.dailyhoroscope.phaseII.views.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alvorio.dailyhoroscope.model.CartDataModel;

public final class CartItemClickListener2 implements View.OnClickListener {

    public final CartProductAdapter.CartProductViewHolder holder;
    public final CartDataModel model;

    public CartItemClickListener2(CartProductAdapter.CartProductViewHolder holder, CartDataModel model, int position) {
        this.holder = holder;
        this.model = model;
    }

    @Override
    public void onClick(View view) {
        // NO_POSITION means the row was removed or not yet laid out, so such taps are ignored
        // rather than deleting a stale model.
        if (holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
            ((CartProductAdapter.CartProductListener) holder.itemView.getContext()).onDelete(model);
        }
    }
}
