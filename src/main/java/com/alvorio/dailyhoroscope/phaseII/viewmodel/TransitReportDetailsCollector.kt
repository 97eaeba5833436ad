/*
 * Posts each report result from the flow, null included, to comboReportLiveData; postValue lets
 * emit run on any thread.
 */
package com.alvorio.dailyhoroscope.phaseII.viewmodel

import com.alvorio.dailyhoroscope.phaseII.di.repository.ReportResult
import kotlinx.coroutines.flow.FlowCollector

class TransitReportDetailsCollector(private val viewModel: ReportChildViewModel): FlowCollector<ReportResult?> {
    override suspend fun emit(reportResult: ReportResult?) {
        viewModel.comboReportLiveData.postValue(reportResult)
    }

}
