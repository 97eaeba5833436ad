/*
 * Wraps HoroscopeDatabaseHelper.getInstance for the view model's context as a function object, so
 * the helper is looked up each time invoke is called.
 */
package com.alvorio.dailyhoroscope.phaseII.viewmodel

import com.alvorio.dailyhoroscope.data.database.HoroscopeDatabaseHelper

class CompatibilityDatabaseLambda(val viewModel: CompatibilityViewModel) : () -> HoroscopeDatabaseHelper{
    override fun invoke(): HoroscopeDatabaseHelper {
        val factory = HoroscopeDatabaseHelper.getInstance(viewModel.context)
        return factory
    }
}
