/*
 * Maps each report screen to its label string resource and to the system health report type it
 * shows. Each of the three entries pairs with the report type of the same name.
 */
package com.valradex.mobile.health.ui

import androidx.annotation.StringRes
import com.valradex.mobile.core.common.R as CoreRes
import com.valradex.mobile.health.domain.reports.SystemHealthReportType

enum class ReportScreenType(
    @param:StringRes val nameResId: Int,
    val reportType: SystemHealthReportType
) {
    Servers(CoreRes.string.servers_report_type, SystemHealthReportType.Servers),
    Cameras(CoreRes.string.cameras_report_type, SystemHealthReportType.Cameras),
    Events(CoreRes.string.events_report_type, SystemHealthReportType.Events)
}
