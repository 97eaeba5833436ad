/*
 * Reads the purchase count from the launcher view model's secondary database helper and posts it
 * to the given LiveData as a successful Resource.
 */
package com.alvorio.dailyhoroscope.phaseII.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alvorio.dailyhoroscope.data.database.PurchaseDatabaseHelper
import com.alvorio.dailyhoroscope.phaseII.utils.Resource
import com.alvorio.dailyhoroscope.phaseII.utils.Status

suspend fun LauncherViewModel.getPurchaseCountCoroutine(liveData: MutableLiveData<Resource<Int>>) {
    val count = (this.secondaryDatabaseLazy.value as PurchaseDatabaseHelper).purchaseCount
    liveData.postValue(Resource(Status.SUCCESS, count, null))
}
