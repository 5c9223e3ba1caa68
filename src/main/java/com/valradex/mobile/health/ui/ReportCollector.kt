/*
 * Routes each emitted report to the matching view model setter. Server info, camera data and event
 * lists go to their own setters, while Error and Waiting set error or loading state for the report
 * type given at construction.
 */
package com.valradex.mobile.health.ui

import com.valradex.mobile.health.domain.reports.SystemHealthReport
import com.valradex.mobile.health.domain.reports.SystemHealthReportType
import kotlinx.coroutines.flow.FlowCollector

internal class ReportCollector(
    private val model: SystemHealthViewModel,
    private val reportType: SystemHealthReportType,
) : FlowCollector<SystemHealthReport> {
    override suspend fun emit(value: SystemHealthReport) {
        when (value) {
            is SystemHealthReport.Servers -> model.setServersReportState(value.info)
            is SystemHealthReport.Cameras -> model.sendCamerasData(value)
            is SystemHealthReport.Events -> model.setEventsReportState(value.events)
            SystemHealthReport.Error -> model.setErrorState(reportType)
            SystemHealthReport.Waiting -> model.setLoadingState(reportType)
            else -> {}
        }
    }
}
