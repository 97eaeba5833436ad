package com.alvorio.dailyhoroscope.phaseII.views.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Returns the activity's default creation extras when called.
 */
class CreationExtrasProvider(private val activity:ComponentActivity) : () ->CreationExtras{
    override fun invoke(): CreationExtras {
        return activity.defaultViewModelCreationExtras
    }

}
