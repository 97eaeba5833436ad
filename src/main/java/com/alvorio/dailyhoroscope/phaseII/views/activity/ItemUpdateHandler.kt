/*
 * Handles the refresh result for one cart row: on SUCCESS it puts the first element of the
 * returned list at the fixed index in the adapter's products, redraws that row and hides
 * tvTryAnother, while every other status does nothing.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity

import android.view.View
import com.alvorio.dailyhoroscope.phaseII.utils.Resource
import com.alvorio.dailyhoroscope.phaseII.utils.Status

class ItemUpdateHandler(private val activity: ProductCartActivity, private val index: Int) :
    (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        val resource = p1 as Resource<*>
        when (resource.status) {
            Status.SUCCESS -> {
                val adapter = activity.cartItemAdapter!!
                val updatedItems = resource.data as List<*>
                @Suppress("UNCHECKED_CAST")
                val items = adapter.products as ArrayList<Any?>
                // Swap the item at this position for the refreshed one
                items.removeAt(index)
                // Removing and then inserting at the same index keeps the list's size and order,
                // so notifyItemChanged is the right notification rather than an insert or a
                // remove.
                items.add(index, updatedItems[0])
                adapter.notifyItemChanged(index)
                activity.mainBinding!!.tvTryAnother.visibility =
                    View.GONE
            }

            else -> {}
        }
    }
}
