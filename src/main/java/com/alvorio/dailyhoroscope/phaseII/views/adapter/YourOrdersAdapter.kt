/*
 * Shows the user's purchases in a list, one PurchaseViewHolder per order, and picks each row's
 * action text from the order's product type and status. The caller hands in both the orders and
 * the YourOrdersViewModel through updateOrders. Binding reads the view model's product lists and
 * its report check, so rows can only be bound after that call. Clicks are left to the holder,
 * which receives the onItemClick callback.
 */
package com.alvorio.dailyhoroscope.phaseII.views.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alvorio.dailyhoroscope.databinding.AbstractPurchaseBinding
import com.alvorio.dailyhoroscope.phaseII.model.PurchaseModel
import com.alvorio.dailyhoroscope.phaseII.viewmodel.YourOrdersViewModel
import com.alvorio.horoscope.bengali.R

class YourOrdersAdapter(private val onItemClick: (PurchaseModel, String, Int) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    lateinit var viewModel: YourOrdersViewModel
    /**
     * This list is private: updateOrders copies the given items into it, so later changes to the
     * caller's list don't reach the adapter until the next call.
     */
    private val items = ArrayList<PurchaseModel>()

    fun updateOrders(viewModel : YourOrdersViewModel, newItems: List<PurchaseModel>) {
        this.viewModel = viewModel
        items.clear()
        items.addAll(newItems)
        // Redraws every row, since no per-item difference is computed.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as PurchaseViewHolder
        val item = items[position]
        holder.binding.purchaseModel = item
        holder.purchase = item
        holder.position = position
        val binding = holder.binding
        // The checks run in order, so a product type listed both as in-app or subscription and in
        // productSkus takes the first branch. Every branch sets the visibility of all three views,
        // because a recycled holder keeps whatever the previous row left.
        when {
            viewModel.inappProducts.contains(item.productType) || viewModel.subscriptionProducts.contains(
                item.productType
            ) -> {
                binding.downloadImage.visibility = View.GONE
                binding.pendingText.visibility = View.GONE
                binding.downloadText.visibility = View.VISIBLE
                binding.downloadText.text = binding.downloadText.context.getString(R.string.txt_view_inapp)
                binding.downloadText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            }
            viewModel.productSkus.contains(item.productType) -> {
                // The status must equal "Delivered" exactly. Any other value hides both download
                // views and shows only the pending text.
                if (item.status == "Delivered") {
                    binding.pendingText.visibility = View.GONE
                    // A delivered order whose reports all exist offers sharing. Otherwise it shows
                    // the download image with the download/view text.
                    if (viewModel.allReportsExist(item)) {
                        binding.downloadImage.visibility = View.GONE
                        binding.downloadText.visibility = View.VISIBLE
                        binding.downloadText.text = binding.downloadText.context.getString(R.string.txt_share)
                        // The value is raw pixels, not dp. It only has an effect while a drawable
                        // is set, and the other visible branches clear the drawables.
                        binding.downloadText.compoundDrawablePadding = 8 // Set padding
                        binding.downloadText.setCompoundDrawablesWithIntrinsicBounds(
                            R.drawable.ic_file_share,
                            0,
                            0,
                            0
                        )
                    } else {
                        binding.downloadImage.visibility = View.VISIBLE
                        binding.downloadText.visibility = View.VISIBLE
                        binding.downloadText.text = binding.downloadText.context.getString(R.string.txt_download_view)
                        binding.downloadText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                    }
                } else {
                    binding.downloadImage.visibility = View.GONE
                    binding.downloadText.visibility = View.GONE
                    binding.pendingText.visibility = View.VISIBLE
                }
            }
            else -> {
                binding.pendingText.visibility = View.GONE
                binding.downloadImage.visibility = View.GONE
                binding.downloadText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                binding.downloadText.visibility = View.VISIBLE
                binding.downloadText.text = binding.downloadText.context.getString(R.string.submitted)
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding: AbstractPurchaseBinding = AbstractPurchaseBinding.inflate(inflater,parent,false)
        return PurchaseViewHolder(binding, onItemClick)
    }
}
