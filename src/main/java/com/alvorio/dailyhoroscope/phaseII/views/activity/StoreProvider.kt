/*
 * Hands out an activity's ViewModelStore as a function, reading it from the activity each time it
 * is invoked.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class StoreProvider(private val activity: ComponentActivity) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }

}
