/*
 * Finds the event closest in time to a given moment, reports it to analytics and marks it as the
 * nearest item in the action state.
 */
package com.valradex.mobile.features.events.ui.viewmodel

import com.valradex.mobile.features.events.domain.ArchiveEvent
import com.valradex.mobile.features.events.domain.Extensions.eventDateTime
import com.valradex.mobile.features.events.ui.log.NearestItem
import com.valradex.mobile.features.events.ui.log.SetItemModification

import java.time.LocalDateTime
import java.time.temporal.ChronoUnit

import kotlin.math.abs

internal class NearestEventFinder(private val events: List<ArchiveEvent>, private val time: LocalDateTime, private val model: EventsViewModel) {
    operator fun invoke() {
        // Distance is absolute milliseconds, so an event 2 s before time beats one 3 s after. On a
        // tie the earlier list entry wins, and an empty list returns without reporting.
        val minEvent =
            events.minByOrNull {
                    abs(ChronoUnit.MILLIS.between(time, it.eventDateTime))
                } ?: return

        model.googleAnalyticsReporter.reportEvent("event_log_nearest_event")

        model._eventLogActionStateFlow.value = SetItemModification(minEvent, NearestItem)
    }
}
