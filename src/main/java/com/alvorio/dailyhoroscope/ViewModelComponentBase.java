/*
 * Abstract type that joins Hilt's view-model component with the entry point that exposes
 * view-model factory maps.
 */
package com.alvorio.dailyhoroscope;

public abstract class ViewModelComponentBase implements dagger.hilt.android.components.ViewModelComponent,
    dagger.hilt.android.internal.lifecycle.HiltViewModelFactory.ViewModelFactoriesEntryPoint,
    dagger.hilt.internal.GeneratedComponent {
}
