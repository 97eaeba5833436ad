/*
 * Runs a coroutine in the cart's lifecycleScope on the main dispatcher. The delete runs on the IO
 * dispatcher, and only after it returns does the main thread trim the adapter and recreate the
 * screen. If the activity is destroyed first, the scope is cancelled and the recreate never
 * happens.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity

import android.content.DialogInterface
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.alvorio.dailyhoroscope.model.CartDataModel
import com.alvorio.dailyhoroscope.phaseII.viewmodel.DeleteCartProductCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The remove dialog's confirm button: deletes the row from the cart table, then reloads the cart
 * so the lists, totals and any coupon are worked out again without it.
 */
class RemoveCartItemClickListener(
    private val activity: ProductCartActivity,
    private val cartModel: CartDataModel,
    private val position: Int
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        // mainBinding is nullable, and the !! throws if it is gone when the user confirms.
        activity.mainBinding!!.tvTryAnother.visibility = View.VISIBLE
        activity.lifecycleScope.launch(Dispatchers.Main) {
            // withContext suspends the main coroutine until the delete returns, so the steps after
            // it run with the row already gone.
            withContext(Dispatchers.IO) {
                DeleteCartProductCoroutine(activity.viewModel, cartModel.productId, cartModel.productSku).run()
            }
            activity.cartItemAdapter?.let {
                // The bounds check skips a stale position. For example, position 3 with three
                // products, which are indices 0 to 2, removes nothing.
                if (position < it.products.size) it.products.removeAt(position)
            }
            // recreate rebuilds the whole screen from the table instead of patching the views one
            // by one.
            activity.recreate()
        }
    }
}
