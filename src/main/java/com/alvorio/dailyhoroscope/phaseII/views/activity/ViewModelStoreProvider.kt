/*
 * Gives ViewModelLazy the activity's own ViewModelStore, so the view model is kept per activity
 * across configuration changes.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProvider(private val activity: ComponentActivity) : Function0<ViewModelStore> {
    override operator fun invoke(): ViewModelStore {
        return activity.viewModelStore

    }
}
