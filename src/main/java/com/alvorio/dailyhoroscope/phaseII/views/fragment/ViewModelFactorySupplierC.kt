/*
 * Supplies a ViewModelProvider.Factory for any Fragment: the lazy ViewModelStoreOwner is resolved
 * when invoked, its default factory is used if present, and otherwise the given fragment's default
 * factory is returned.
 */
package com.alvorio.dailyhoroscope.phaseII.views.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelFactorySupplierC(
    private val fragment: Fragment,
    private val lazyViewModel: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        val owner = lazyViewModel.value
        return (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory
    }
}
