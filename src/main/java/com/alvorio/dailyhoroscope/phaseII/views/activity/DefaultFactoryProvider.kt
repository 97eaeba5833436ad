/*
 * Hands out an activity's default ViewModelProvider.Factory as a function, reading it from the
 * activity each time it is invoked.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class DefaultFactoryProvider(private val activity:ComponentActivity) :()-> ViewModelProvider.Factory{
    override fun invoke(): ViewModelProvider.Factory {
       return activity.defaultViewModelProviderFactory
    }

}
