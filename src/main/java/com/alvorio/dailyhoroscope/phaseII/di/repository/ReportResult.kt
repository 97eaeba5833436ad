/*
 * Sealed report outcome: combo, transit or premium response lists, or Idle. A when expression
 * covering all four needs no else branch.
 */
package com.alvorio.dailyhoroscope.phaseII.di.repository

import com.alvorio.dailyhoroscope.phaseII.model.ComboResponse
import com.alvorio.dailyhoroscope.phaseII.model.ReportResponse

sealed class ReportResult {
    data class ComboResult(val resCombo: List<ComboResponse>) : ReportResult()
    data class TransitResult(val resTransit: List<ReportResponse>) : ReportResult()
    data class PremiumResult(val resPremium: List<ReportResponse>) : ReportResult()
    object Idle: ReportResult()
}
