/*
 * Gives ViewModelLazy the activity's default ViewModelProvider.Factory on demand, so
 * CheckoutActivity's view model is built the same way viewModels() would build it.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class ViewModelFactoryProvider(private val activity: ComponentActivity) :
    Function0<ViewModelProvider.Factory> {
    override operator fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory

    }
}
