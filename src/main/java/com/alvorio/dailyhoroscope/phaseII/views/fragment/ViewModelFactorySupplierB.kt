/*
 * Supplies a ViewModelProvider.Factory by resolving the lazy ViewModelStoreOwner when invoked and
 * using that owner's default factory. When the owner does not provide one, it falls back to the
 * ComboReportsFragment's own default factory.
 */
package com.alvorio.dailyhoroscope.phaseII.views.fragment

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelFactorySupplierB(
    private val fragment: ComboReportsFragment,
    private val lazyViewModel: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        val owner = lazyViewModel.value
        return (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory
    }
}
