/*
 * Gives ViewModelLazy the activity's default CreationExtras as a function, read only when the view
 * model is first created.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProvider(private val activity: ComponentActivity) :
    Function0<CreationExtras> {
    override operator fun invoke(): CreationExtras {
        return activity.defaultViewModelCreationExtras

    }
}
