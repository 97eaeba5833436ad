/*
 * Looks up the consultation type for a product type in the horoscope database and hands it back
 * through the caller's Ref holder instead of a return value.
 */
package com.alvorio.dailyhoroscope.phaseII.viewmodel

import kotlin.jvm.internal.Ref

class GetServiceTypeTask(
    private val resultHolder: Ref.ObjectRef<String>,
    private val viewModel: YourOrdersViewModel,
    private val productType: String
) {
    fun execute() {
        val horoscopeDatabase = viewModel.horoscopeDatabaseLazy.value
        resultHolder.element = horoscopeDatabase.getAstrologerConsultationType(productType)
    }
}
