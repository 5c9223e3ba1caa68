/*
 * Models what the system health screen shows: a loading or error state tagged with its report
 * type, or a loaded report holding items for servers, cameras or events. The fragment picks its
 * screen by subtype.
 */
package com.valradex.mobile.health.ui

import com.valradex.mobile.health.domain.reports.SystemHealthReportType

sealed interface SystemHealthState {
    data class Loading(
        val reportType: SystemHealthReportType
    ): SystemHealthState

    data class Error(
        val reportType: SystemHealthReportType
    ): SystemHealthState

    data class ServersReportState(
        val items: List<ServersReportStateItem>
    ): SystemHealthState

    data class CamerasReportState(
        val items: List<CamerasReportStateItem>
    ): SystemHealthState

    data class EventReportState(
        val items: List<EventsReportStateItem>
    ): SystemHealthState
}
