/*
 * Receives the three possible outcomes of a purchase history request: a loaded history list, no
 * updates, or an error.
 */
package com.alvorio.dailyhoroscope.phaseII.viewmodel

import com.alvorio.dailyhoroscope.data.network.PurchaseHistoryApiListener
import com.alvorio.dailyhoroscope.phaseII.model.PurchaseModel

class PurchaseHistoryCallback():
    PurchaseHistoryApiListener.ResponseListener {
    override fun onHistoryLoaded(purchaseHistory: MutableList<PurchaseModel?>?) {

    }

    override fun onNoUpdates() {
    }

    override fun onError() {
    }
}
