/*
 * Turns a click on a cart row's quantity control into a call on the cart listener, and the row's
 * view context must implement that listener or the cast throws ClassCastException. The mode and
 * the position are fixed when the listener is built. Clicks on a holder that has no adapter
 * position are dropped.
 */
package com.alvorio.dailyhoroscope.phaseII.views.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.alvorio.dailyhoroscope.model.CartDataModel
import com.alvorio.dailyhoroscope.phaseII.views.adapter.CartProductAdapter.CartProductListener as CartActionListener
import com.alvorio.dailyhoroscope.phaseII.views.adapter.CartProductAdapter.CartProductViewHolder as CartViewHolder

// mode 0 decrements the item; any other mode increments it, or deletes it for the "CMLT" product
class CartItemClickListener(val holder: CartViewHolder, val model: CartDataModel,val position:Int, val mode:Int): View.OnClickListener {
    /**
     * The position passed on is the one given at construction, not the holder's current
     * adapterPosition, so it reflects the last bind.
     */
    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                if (holder.adapterPosition != RecyclerView.NO_POSITION) {
                    (holder.itemView.context as CartActionListener).onDecrement(
                        model,
                        position
                    )
                }
            }
            else -> {
                if (holder.adapterPosition != RecyclerView.NO_POSITION) {
                    if(model.productSku == "CMLT") {
                        (holder.itemView.context as CartActionListener).onDelete(
                            model
                        )
                    } else {
                        (holder.itemView.context as CartActionListener).onIncrement(
                            model,
                            position
                        )
                    }
                }
            }
        }
    }
}
