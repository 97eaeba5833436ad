/*
 * Handles the reward-point request result for RewardPointActivity. Every status dismisses the
 * progress indicator. On success, the point string is converted with
 * StaticMethods.getPaymentAmount, rounded to at most two decimals and shown, and the payment
 * layout is visible only for a positive amount.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity

import android.view.View
import com.alvorio.dailyhoroscope.phaseII.utils.AppConstants
import com.alvorio.dailyhoroscope.phaseII.utils.Resource
import com.alvorio.dailyhoroscope.phaseII.utils.Status
import com.alvorio.dailyhoroscope.presenter.StaticMethods
import java.text.DecimalFormat

class RewardPointObserver (
    private val activity: RewardPointActivity,
) : Function1<Resource<*>, Unit> {
    override fun invoke(res: Resource<*>) {
        when (res.status) {
            Status.SUCCESS -> {
                activity.setProgressDismiss()
                val point = res.data as String
                // Empty, "NULL" and "null" values show "0" and hide the payment layout.
                if (point != "" && point != "NULL" && point != "null") {
                    var amount: Double = StaticMethods.getPaymentAmount(activity, point).toDouble()
                    val decimalFormat = DecimalFormat("#.##", AppConstants.englishSymbols)
                    // Formatting and reparsing rounds the value, e.g. 12.3456 becomes "12.35" and
                    // then 12.35, while a whole 5 shows as "5.0".
                    amount = decimalFormat.format(amount).toDouble()
                    if (amount > 0) {
                        activity.contentBinding.paymentLayout.visibility = View.VISIBLE
                    } else {
                        activity.contentBinding.paymentLayout.visibility = View.GONE
                    }
                    activity.contentBinding.rewardPointText.text = amount.toString()
                } else {
                    activity.contentBinding.rewardPointText.text = "0"
                    activity.contentBinding.paymentLayout.visibility = View.GONE
                }
            }
            // Error and any other status only dismiss the progress indicator and leave the text
            // unchanged.
            Status.ERROR -> activity.setProgressDismiss()
            else -> activity.setProgressDismiss()
        }
    }

}
