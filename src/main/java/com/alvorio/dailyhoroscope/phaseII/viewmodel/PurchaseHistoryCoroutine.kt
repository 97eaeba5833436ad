/*
 * Sends a purchase history request for the current server user through PurchaseHistoryApiListener,
 * with the reply routed to a PurchaseHistoryCallback.
 */
package com.alvorio.dailyhoroscope.phaseII.viewmodel

import com.alvorio.dailyhoroscope.data.network.PurchaseHistoryApiListener
import com.alvorio.dailyhoroscope.presenter.StaticMethods

class PurchaseHistoryCoroutine(private val viewModel: SplashViewModel){
     fun execute() {
        val params = HashMap<String, String>()
        params["user_id"] = StaticMethods.GetServerUserId(viewModel.context)
        // rt is set from StaticMethods.md5 of a fixed request-type string, in the same way as the
        // compatibility request.
        params["rt"] = StaticMethods.md5("PURCHASE_HISTORY")
        val listener: PurchaseHistoryApiListener =
            PurchaseHistoryApiListener(
                PurchaseHistoryCallback(

                ), viewModel.context
            )
        listener.setLauncherDataRequest(viewModel.context, params)
    }
}
