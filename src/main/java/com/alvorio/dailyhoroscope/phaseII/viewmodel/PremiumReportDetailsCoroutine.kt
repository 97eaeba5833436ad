/*
 * Collects observePurchasedReports into a PremiumReportDetailsCollector; execute suspends for as
 * long as the flow keeps emitting.
 */
package com.alvorio.dailyhoroscope.phaseII.viewmodel

class PremiumReportDetailsCoroutine( private val viewModel: ReportChildViewModel) {
    suspend fun execute() {
        // Observe flow for updates
        viewModel.reportsRepository.observePurchasedReports().collect(PremiumReportDetailsCollector(viewModel))
    }
}
