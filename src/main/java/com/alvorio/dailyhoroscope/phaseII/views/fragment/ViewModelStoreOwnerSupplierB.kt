/*
 * Calls the FragmentSupplierB and casts the fragment it returns to ViewModelStoreOwner, so that
 * fragment serves as the store owner.
 */
package com.alvorio.dailyhoroscope.phaseII.views.fragment

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreOwnerSupplierB(private val storeSupplier: FragmentSupplierB): () -> ViewModelStoreOwner{
    override fun invoke(): ViewModelStoreOwner {
        return  storeSupplier() as ViewModelStoreOwner
    }


}
