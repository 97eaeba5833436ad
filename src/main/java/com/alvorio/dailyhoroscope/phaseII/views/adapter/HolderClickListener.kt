/*
 * Routes row clicks either to the cart listener or to the product details SKU listener, chosen by
 * a mode fixed at construction. The holder and data arguments are cast to the types that mode
 * expects. A mode that doesn't match those types throws ClassCastException on the first click. So
 * does a view context that doesn't implement the listener being called.
 */
package com.alvorio.dailyhoroscope.phaseII.views.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.alvorio.dailyhoroscope.model.CartDataModel
import com.alvorio.dailyhoroscope.phaseII.views.adapter.CartProductAdapter.CartProductListener as CartActionListener
import com.alvorio.dailyhoroscope.phaseII.views.adapter.CartProductAdapter.CartProductViewHolder as CartViewHolder
import com.alvorio.dailyhoroscope.phaseII.views.adapter.productdetails.ProductDetailsAdapter2

// mode 0 and 1 serve cart items; any other mode serves a product details row
class HolderClickListener(
    val holder: RecyclerView.ViewHolder,
    val data: Any,
    val position: Int,
    val mode: Int
) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        // Mode 0 always deletes the item; mode 1 deletes only the "CMLT" SKU and increments every
        // other item.
        when (mode) {
            0 -> {
                holder as CartViewHolder
                data as CartDataModel
                if (holder.adapterPosition != RecyclerView.NO_POSITION) {
                    (holder.itemView.context as CartActionListener).onDelete(
                        data
                    )
                }
            }
            1 -> {
                holder as CartViewHolder
                data as CartDataModel
                if (holder.adapterPosition != RecyclerView.NO_POSITION) {
                    if (data.productSku == "CMLT") {
                        (holder.itemView.context as CartActionListener).onDelete(
                            data
                        )
                    } else {
                        (holder.itemView.context as CartActionListener).onIncrement(
                            data,position
                        )
                    }
                }
            }
            else -> {
                // Here data is the adapter itself, so the SKU is read from its current
                // visibleSummaries at the position captured when the row was bound.
                holder as ProductDetailsAdapter2.ChildViewHolder
                data as ProductDetailsAdapter2
                if (holder.adapterPosition != RecyclerView.NO_POSITION) {
                    val sku = data.visibleSummaries[position].sku
                    // Null and empty SKUs do nothing, which matches the rows whose forward arrow
                    // ProductDetailsAdapter2 hides.
                    if (sku != null && sku != "") {
                        (holder.itemView.context as ProductDetailsAdapter2.SkuClickListener).onSkuSelected(
                            sku
                        )
                        return
                    }
                }
            }
        }
    }
}
