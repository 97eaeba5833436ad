/*
 * Shows payment options in a RecyclerView using data binding. Each row is bound to its
 * PaymentOptionResponse, and its click handling goes through a dispatching listener.
 * PaymentClickListener declares the callback for a chosen option, which takes a property string
 * and a type string.
 */
package com.alvorio.dailyhoroscope.phaseII.views.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.alvorio.dailyhoroscope.databinding.PaymentBinding;
import com.alvorio.dailyhoroscope.phaseII.model.PaymentOptionResponse;
import com.alvorio.horoscope.bengali.R;

import java.util.ArrayList;

public final class PaymentOptionAdapter2 extends RecyclerView.Adapter<PaymentOptionAdapter2.PaymentViewHolder> {

    /**
     * This list is public and reassignable, and the row count and every bound row are read from
     * it, so callers must notify the adapter after replacing or changing it.
     */
    public ArrayList<PaymentOptionResponse> products = new ArrayList<>();

    public interface PaymentClickListener {
        void onPaymentOption(String property1, String type);
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    @Override
    public void onBindViewHolder(PaymentViewHolder holder, final int position) {
        final PaymentOptionResponse item = products.get(position);
        holder.binding.setPaymentOption(item);
        // Kind 2 selects payment handling in DispatchingClickListener; the item captured is the one bound
        // at this position.
        holder.itemView.setOnClickListener(new DispatchingClickListener(2, holder, item));
    }

    @NonNull
    @Override
    public PaymentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Unlike the cart adapters, no view model is set on this binding, so each row's content
        // comes only from setPaymentOption in onBindViewHolder.
        PaymentBinding binding = (PaymentBinding) DataBindingUtil.inflate(inflater, R.layout.adapter_payment_item_new, parent, false);
        return new PaymentViewHolder(binding);
    }

    public final class PaymentViewHolder extends RecyclerView.ViewHolder {
        public final PaymentBinding binding;

        public PaymentViewHolder(@NonNull PaymentBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
