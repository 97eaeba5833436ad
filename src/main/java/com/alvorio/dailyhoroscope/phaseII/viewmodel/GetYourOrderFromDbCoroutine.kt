/*
 * Loads every stored purchase from the YourOrdersViewModel's purchase database and posts the list
 * as a SUCCESS Resource on liveData.
 */
package com.alvorio.dailyhoroscope.phaseII.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alvorio.dailyhoroscope.phaseII.model.PurchaseModel
import com.alvorio.dailyhoroscope.phaseII.utils.Resource
import com.alvorio.dailyhoroscope.phaseII.utils.Status

internal class GetYourOrderFromDbCoroutine(
    private val viewModel: YourOrdersViewModel, private val liveData: MutableLiveData<Resource<List<PurchaseModel>>>
) {

    fun run() {

        var dbAllPurchases: MutableList<PurchaseModel> = mutableListOf()

        /**
         * fetching all the purchases from the db
         * */
        dbAllPurchases = viewModel.purchaseDatabase.allPurchases
        // An empty database posts nothing, so observers keep whatever value liveData already held
        // and never get an empty-list SUCCESS.
        if (dbAllPurchases.isNotEmpty()) liveData.postValue(Resource(Status.SUCCESS, dbAllPurchases, null))
    }
}
