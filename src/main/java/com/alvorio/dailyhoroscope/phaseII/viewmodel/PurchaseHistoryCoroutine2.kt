/*
 * Asks the server for the user's purchase history and records in shared preferences whether the
 * user has bought anything yet. run() sends the server user id and a hashed request tag, and the
 * nested listener handles the answer. An empty list sets is_first_purchase, and any non-empty list
 * removes it.
 */
package com.alvorio.dailyhoroscope.phaseII.viewmodel

import com.alvorio.dailyhoroscope.data.network.PurchaseHistoryApiListener
import com.alvorio.dailyhoroscope.data.preference.SharedPreferenceMethods
import com.alvorio.dailyhoroscope.phaseII.model.PurchaseModel
import com.alvorio.dailyhoroscope.presenter.StaticMethods

import java.util.HashMap

class PurchaseHistoryCoroutine2 constructor(
    private val viewModel: UserViewModel,
) {

    fun run() {
        val hashMap = HashMap<String, String>()
        hashMap["user_id"] = StaticMethods.GetServerUserId(viewModel.context)
        // The rt field carries the md5 of the request name rather than the plain text.
        hashMap["rt"] = StaticMethods.md5("PURCHASE_HISTORY")

        val purchaseHistoryListener = PurchaseHistoryListener(viewModel = viewModel)
        PurchaseHistoryApiListener(
            purchaseHistoryListener,
            viewModel.context
        ).setLauncherDataRequest(
            viewModel.context,
            hashMap
        )
    }

    class PurchaseHistoryListener(
        private val viewModel: UserViewModel,
    ) : PurchaseHistoryApiListener.ResponseListener {

        /**
         * No-update and error callbacks do nothing, so is_first_purchase keeps its previous state.
         */
        override fun onNoUpdates() {}

        override fun onHistoryLoaded(productHistoryModels: List<PurchaseModel>) {
            if (productHistoryModels.isEmpty()) {
                SharedPreferenceMethods.setBoolean(
                    viewModel.context,
                    "is_first_purchase", true
                )
            } else {
                SharedPreferenceMethods.removeBoolean(viewModel.context, "is_first_purchase")
            }
        }

        override fun onError() {}
    }
}
