/*
 * Collects observeReports into a TransitReportDetailsCollector; execute suspends until the flow
 * ends or the coroutine is cancelled.
 */
package com.alvorio.dailyhoroscope.phaseII.viewmodel

class TransitReportDetailsCoroutine(private val viewModel: ReportChildViewModel) {
    suspend fun execute() {
        // Observe flow for updates
        viewModel.reportsRepository.observeReports().collect(TransitReportDetailsCollector(viewModel))
    }
}
