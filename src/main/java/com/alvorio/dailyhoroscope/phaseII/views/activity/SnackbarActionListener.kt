/*
 * Starts ProductDetails for the captured sku when action is 0; any other action gives the tap no
 * effect.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity

import android.content.Intent
import android.view.View

/**
 * The Ok action of the new cart's coupon snackbar ([ProductCartActivity.showSnackbar2]): action 0
 * opens the details of the product the coupon names, so it can be bought.
 */
class SnackbarActionListener(
    private val action: Int,
    private val activity: ProductCartActivity,
    private val sku: String
) : View.OnClickListener {
    override fun onClick(v: View) {
        if (action == 0) {
            val intent = Intent(activity, ProductDetails::class.java)
            intent.putExtra("source", "cart_coupon")
            intent.putExtra("sku", sku)
            // The sku doubles as screen_name here, unlike the bottom bar, which passes a fixed
            // name.
            intent.putExtra("screen_name", sku)
            activity.startActivity(intent)
        }
    }
}
