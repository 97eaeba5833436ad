/*
 * Lists payment options, showing a dedicated Google Pay layout for the option whose id is
 * googlePay and the primary and secondary views for every other option. The list is replaced only
 * through setItems. Each row's tap is handed to ProductItemClickListener with code 2, the holder
 * and the item.
 */
package com.alvorio.dailyhoroscope.phaseII.views.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.alvorio.dailyhoroscope.databinding.PaymentItemBinding
import com.alvorio.dailyhoroscope.phaseII.model.PaymentOptionResponse
import com.alvorio.dailyhoroscope.phaseII.views.activity.ProductItemClickListener
import com.alvorio.horoscope.bengali.R

class PaymentOptionAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var items = ArrayList<PaymentOptionResponse>()

    fun setItems(newItems: List<PaymentOptionResponse>) {
        // Copying the list means later changes to the caller's list do not alter what the adapter
        // shows. notifyDataSetChanged then binds every row again.
        items = ArrayList(newItems)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(
        viewGroup: ViewGroup,
        i: Int,
    ): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(viewGroup.context)
        val binding =
            DataBindingUtil.inflate<PaymentItemBinding>(
                inflater,
                R.layout.adapter_payment_item,
                viewGroup,
                false,
            )
        return PaymentViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, i: Int) {
        val holder = viewHolder as PaymentViewHolder
        val item = items[i]
        // The match on the id string is exact and case-sensitive.
        val isGooglePay = item.id == "googlePay"
        val binding = holder.binding
        // Each branch sets all three visibilities because a recycled holder keeps the previous
        // item's view state.
        if (isGooglePay) {
            binding.googlePayView.visibility = View.VISIBLE
            binding.primaryView.visibility = View.GONE
            binding.secondaryView.visibility = View.GONE
        } else {
            binding.googlePayView.visibility = View.GONE
            binding.primaryView.visibility = View.VISIBLE
            binding.secondaryView.visibility = View.VISIBLE
        }
        binding.paymentOption = item
        holder.itemView.setOnClickListener(
            ProductItemClickListener(
                2,
                holder,
                item,
            ),
        )
    }

    interface PaymentClickListener {
        fun onPaymentSelected(
            paymentId: String,
            paymentTitle: String,
        )
    }

    inner class PaymentViewHolder(val binding: PaymentItemBinding) :
        RecyclerView.ViewHolder(binding.root)
}
