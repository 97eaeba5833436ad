/*
 * Loads the single-product entries from the app database helper and posts them as a successful
 * Resource.
 */
package com.alvorio.dailyhoroscope.phaseII.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alvorio.dailyhoroscope.data.database.HoroscopeDatabaseHelper
import com.alvorio.dailyhoroscope.phaseII.utils.Resource
import com.alvorio.dailyhoroscope.phaseII.utils.Status

suspend fun LauncherViewModel.getUnlockUserListCoroutine(liveData: MutableLiveData<Resource<List<String>>>) {
    val users = arrayListOf<String>()
    val dbHelper = (this.appDatabaseLazy.value as HoroscopeDatabaseHelper)
    val list = dbHelper.singleProductEntries as List<String>
    // An empty list posts nothing, so observers keep their previous value and see no update.
    if(list.isNotEmpty()) liveData.postValue(Resource(Status.SUCCESS, list, null))
}
