/*
 * Holds one subscription option as plain strings: months, title, per-feature text, current and
 * previous cost, SKU name and subscription id.
 */
package com.alvorio.dailyhoroscope.view.subscription

/**
 * As a data class, instances with identical field values compare equal, and copy() can change
 * single fields.
 */
data class SubscriptionMode (

        val months: String,
        val title:String,
        val sunsign:String,
        val moonsign:String,
        val sookshmaprana:String,
        val numerology:String,
        val mantra:String,
        val dailypanchang:String,
        val monthlyhoroscopereport:String,
        val yearlyhoroscopereport:String,
        val curcost:String,
        val prevcost:String,
        val skuname:String,
        val subId:String
        )
