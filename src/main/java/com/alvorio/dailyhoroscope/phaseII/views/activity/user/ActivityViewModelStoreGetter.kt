/*
 * Exposes the activity's ViewModelStore as a no-argument function, fetched from the activity each
 * time it is invoked.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity.user

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreGetter(
    private val activity: ComponentActivity,
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
