/*
 * Converts a filtered events response into an EventsLogInfo. It drops any event that lacks a
 * parseable local time, a UTC time, an index or an id, and any event whose UTC time is later than
 * the filter's cutoff. A missing message or server name becomes an empty string. A null events
 * list yields null rather than an empty log.
 */
package com.valradex.mobile.health.data

import com.valradex.mobile.core.common.utils.DateTimeFormatHelper
import com.valradex.mobile.health.domain.models.EventInfo
import com.valradex.mobile.health.domain.models.EventsLogInfo
import com.valradex.mobile.health.domain.reports.ReportParams
import com.valradex.mobile.network.domain.external.GetWithFilterResponse

object EventsLogInfoConverter {

    fun fromDto(
        dto: GetWithFilterResponse,
        filter: ReportParams.EventsFilter,
        dateTimeFormatHelper: DateTimeFormatHelper,
    ): EventsLogInfo? {
        val events =
            dto.events?.mapNotNull {
                // The inner elvis leaves the lambda when the string does not parse, and the outer
                // one leaves it when localTime is absent.
                val localDateTime =
                    it.localTime?.let { localTime ->
                        dateTimeFormatHelper
                            .fromFormattedString(localTime, withoutMillis = true) ?: return@mapNotNull null
                    } ?: return@mapNotNull null
                val dateTimeUtc =
                    it.timeUtc?.let { timeUtc ->
                        dateTimeFormatHelper.fromIsoString(timeUtc)
                    } ?: return@mapNotNull null
                // A null cutoff keeps every event, and an event at exactly the cutoff is kept
                // because only strictly later times are skipped.
                if (filter.dateTimeUtc != null && dateTimeUtc > filter.dateTimeUtc) {
                    return@mapNotNull null
                }
                EventInfo(
                    index = it.index ?: return@mapNotNull null,
                    id = it.id ?: return@mapNotNull null,
                    message = it.localizedMessage ?: "",
                    localDateTime = localDateTime,
                    dateTimeUtc = dateTimeUtc,
                    serverName = it.serverNameAndAddress ?: "",
                )
            } ?: return null
        return EventsLogInfo(events)
    }
}
