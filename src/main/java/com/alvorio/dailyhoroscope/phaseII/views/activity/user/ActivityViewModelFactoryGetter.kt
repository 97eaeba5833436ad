/*
 * Exposes the activity's default ViewModelProvider factory as a no-argument function, so callers
 * get it at invocation time rather than at construction.
 */
package com.alvorio.dailyhoroscope.phaseII.views.activity.user

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactoryGetter(
    private val activity: ComponentActivity,
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
