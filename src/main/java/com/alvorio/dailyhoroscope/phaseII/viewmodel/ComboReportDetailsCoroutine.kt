/*
 * Collects the repository's report-status flow into a ComboReportDetailsCollector; execute
 * suspends until that flow ends or the calling coroutine is cancelled.
 */
package com.alvorio.dailyhoroscope.phaseII.viewmodel

class ComboReportDetailsCoroutine( private val viewModel: ReportChildViewModel) {
    suspend fun execute() {
        // Observe flow for updates
        viewModel.reportsRepository.observeReportStatus().collect(ComboReportDetailsCollector((viewModel)))
    }
}
