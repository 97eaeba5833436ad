/*
 * Posts every purchased-report result from the flow, null included, to reportResultLiveData;
 * postValue lets collection run on any thread.
 */
package com.alvorio.dailyhoroscope.phaseII.viewmodel

import com.alvorio.dailyhoroscope.phaseII.di.repository.ReportResult
import kotlinx.coroutines.flow.FlowCollector

class PremiumReportDetailsCollector(private val viewModel: ReportChildViewModel) : FlowCollector<ReportResult?>{
    override suspend fun emit(value: ReportResult?) {
        viewModel.reportResultLiveData.postValue(value)
    }

}
