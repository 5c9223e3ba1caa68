package com.valradex.mobile.health.domain

import com.valradex.mobile.health.domain.reports.ReportParams
import com.valradex.mobile.health.domain.reports.SystemHealthReport
import com.valradex.mobile.health.domain.reports.SystemHealthReportType

import kotlinx.coroutines.flow.Flow

interface SystemHealthManager {
    /**
     * Params live on a shared manager, so a value set here is seen by every later caller.
     */
    fun setParams(params: ReportParams)
    fun getParams(): ReportParams?

    fun startLoadingSystemHealthReportFlow(reportType: SystemHealthReportType): Flow<SystemHealthReport>
    suspend fun getSystemHealthInfo(reportType: SystemHealthReportType): SystemHealthReport
    /**
     * The filter is passed with each call, separately from params.
     */
    suspend fun getEventsInfo(filter: ReportParams.EventsFilter): SystemHealthReport.Events?
    suspend fun getCamerasInfo(): SystemHealthReport?
    suspend fun getServersInfo(): SystemHealthReport.Servers?
    fun clearParams()
}
