package com.alvorio.dailyhoroscope.phaseII.di.repository;

import kotlinx.coroutines.flow.l;

/**
 * Each method returns a coroutine Flow type for the caller to collect.
 */
public interface ReportsRepository {
    l observePurchasedReports();

    l observeReports();
    l observeReportStatus();

}
