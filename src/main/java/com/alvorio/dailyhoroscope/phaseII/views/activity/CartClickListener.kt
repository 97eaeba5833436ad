/*
 * Decides from the last entry of the cart activity's productCodes which screen follows a purchase,
 * starts it with FLAG_ACTIVITY_CLEAR_TOP and then closes the cart with a custom transition. In any
 * other mode it copies the WhatsApp checkbox state into a stored preference. The listener keeps no
 * state beyond the activity and mode given at construction.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity

import android.content.Intent
import android.view.View
import android.widget.CheckBox
import com.alvorio.dailyhoroscope.data.preference.SharedPreferenceMethods
import com.alvorio.dailyhoroscope.view.prediction.activity.CouplesReportActivity
import com.alvorio.horoscope.bengali.R

/**
 * Click handler for CartActivity: [MODE_CONTINUE] leaves the cart after a purchase,
 * any other mode stores the state of the WhatsApp permission checkbox.
 */
class CartClickListener(
    val activity: CartActivity,
    val mode: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (mode) {
            MODE_CONTINUE -> {
                // Only a last code of exactly "CU" opens the couples report. An empty list or any
                // other last code, e.g. ["CU", "SM"], returns to the launcher.
                if (activity.productCodes.isEmpty()
                    || activity.productCodes[activity.productCodes.size - 1] != "CU"
                ) {
                    if (activity.productCodes.isNotEmpty()
                        && activity.productCodes[activity.productCodes.size - 1] == "SM"
                    ) {
                        SharedPreferenceMethods.setBoolean(activity, "isCompatibilityPurchase", true)
                    }
                    val intent = Intent(activity, LauncherActivity::class.java).apply {
                        addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    }
                    // If no launcher instance exists, the exception from !! is swallowed and the
                    // launcher is still started, only without fromCart set.
                    try {
                        LauncherActivity.getInstance()
                        LauncherActivity.getInstance()!!.fromCart = true
                    } catch (e: Exception) {
                    }
                    activity.startActivity(intent)
                } else {
                    CouplesReportActivity.prepareLaunch()
                    activity.startActivity(
                        Intent(activity, CouplesReportActivity::class.java)
                            .apply { addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP) }
                    )
                }
                // Both branches reach this, so the cart closes only after the next screen has been
                // started.
                activity.finish()
                activity.overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate)
            }
            else -> {
                if ((activity.binding!!.whatsappCheckbox as CheckBox).isChecked) {
                    SharedPreferenceMethods.setBoolean(activity, "is_whatsapp_permission_enabled", true)
                } else {
                    SharedPreferenceMethods.setBoolean(activity, "is_whatsapp_permission_enabled", false)
                }
            }
        }
    }

    companion object {
        const val MODE_CONTINUE = 0
    }
}
