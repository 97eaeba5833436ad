/*
 * Forwards each report result from a flow, null included, to the view model's soldCountLiveData
 * through postValue, so emit can run off the main thread.
 */
package com.alvorio.dailyhoroscope.phaseII.viewmodel

import com.alvorio.dailyhoroscope.phaseII.di.repository.ReportResult
import kotlinx.coroutines.flow.FlowCollector

class ComboReportDetailsCollector(val viewModel: ReportChildViewModel): FlowCollector<ReportResult?> {
    override suspend fun emit(value: ReportResult?) {
        viewModel.soldCountLiveData.postValue(value)
    }
}
