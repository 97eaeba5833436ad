/*
 * Supplies CreationExtras for a ViewModel by resolving the lazy ViewModelStoreOwner on each call
 * and returning its default creation extras, or CreationExtras.Empty when the owner has no default
 * factory.
 */
package com.alvorio.dailyhoroscope.phaseII.views.fragment

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasSupplierB(private val lazyViewModel: Lazy<ViewModelStoreOwner>) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        val owner = lazyViewModel.value
        return if (owner is HasDefaultViewModelProviderFactory)
            owner.defaultViewModelCreationExtras else CreationExtras.Empty
}
}
