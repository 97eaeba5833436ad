/*
 * Returns the ViewModelStore of the lazily resolved owner; the first call forces the Lazy to
 * create that owner.
 */
package com.alvorio.dailyhoroscope.phaseII.views.fragment

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreSupplierB(private val lazyViewModel: Lazy<ViewModelStoreOwner>) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return lazyViewModel.value.viewModelStore
    }
}
