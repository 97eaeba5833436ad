/*
 * Pairs one Pricing breakdown with the sku string it belongs to.
 */
package com.alvorio.dailyhoroscope.phaseII.model

data class PriceDataResponse(
    val pricing: Pricing,
    val sku: String
)
