/*
 * Groups report request parameter types under ReportParams; EventsFilter is its one
 * implementation.
 */
package com.valradex.mobile.health.domain.reports

import java.time.LocalDateTime

interface ReportParams {

    companion object {
        const val DEFAULT_EVENTS_COUNT = 50
        const val DEFAULT_EVENTS_LAST_INDEX = -1
    }

    /**
     * Only language lacks a default and must always be passed; all fields are var, so a filter
     * stays mutable.
     */
    data class EventsFilter(
        var cameraIds: List<String>? = null,
        var serverIds: List<String>? = null,
        var eventTypeIds: List<String>? = null,
        var dateTimeUtc: LocalDateTime? = null,
        var count: Int = DEFAULT_EVENTS_COUNT,
        var lastIndex: Int = DEFAULT_EVENTS_LAST_INDEX,
        var language: String
    ) : ReportParams
}
