/*
 * Pairs a sku with a description; ProductDetail.comboProductSet holds a list of these.
 */
package com.alvorio.dailyhoroscope.phaseII.model

data class ProductSet(
var sku: String,
val desc: String
)
