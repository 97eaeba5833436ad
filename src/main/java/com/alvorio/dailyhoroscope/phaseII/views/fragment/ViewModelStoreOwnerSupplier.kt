/*
 * Turns a FragmentSupplier into a ViewModelStoreOwner producer; the cast succeeds because Fragment
 * implements ViewModelStoreOwner.
 */
package com.alvorio.dailyhoroscope.phaseII.views.fragment

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreOwnerSupplier(private val provider: FragmentSupplier): () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return provider.invoke() as ViewModelStoreOwner
    }
}
