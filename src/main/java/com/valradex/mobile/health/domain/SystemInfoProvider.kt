/*
 * Contract for suspending fetches of system information and of filtered events-log information,
 * each of which may return null.
 */
package com.valradex.mobile.health.domain

import com.valradex.mobile.health.domain.models.EventsLogInfo
import com.valradex.mobile.health.domain.models.SystemInfo
import com.valradex.mobile.health.domain.reports.ReportParams

interface SystemInfoProvider {
    suspend fun getSystemInfo(): SystemInfo?
    suspend fun getEventsLogInfo(filter: ReportParams.EventsFilter): EventsLogInfo?
}
