package com.alvorio.dailyhoroscope.phaseII.di.repository;

import kotlinx.coroutines.flow.Flow;

/**
 * Each method returns a coroutine Flow type for the caller to collect.
 */
public interface ReportsRepository {
    Flow observePurchasedReports();

    Flow observeReports();
    Flow observeReportStatus();

}
