/*
 * Loads the next page of events when the events log grid has scrolled near its loading cell. After
 * a fixed pause it checks whether the last visible cell, or the cell eventsCountToLoadNew further
 * on, is the loading placeholder. If so, it requests the events after the last loaded event and
 * passes them to setEventsReportState, setting lastEventReached from the result.
 */
package com.valradex.mobile.health.ui

import androidx.compose.foundation.lazy.grid.LazyGridState
import com.valradex.mobile.core.common.ext.tryGet
import com.valradex.mobile.health.domain.reports.ReportParams
import com.valradex.mobile.health.domain.reports.SystemHealthReport
import kotlinx.coroutines.delay

internal suspend fun SystemHealthViewModel.handleEventsLogVisibleItems(
    requiredStableState: SystemHealthState.EventReportState,
    visibleIndexes: List<Int>,
    gridState: LazyGridState,
) {
    //Waiting for scrolling to complete
    delay(scrollingDelayMs)

    // The index field of the last Event item, not its list position, becomes lastIndex of the
    // request.
    val lastAvailableIndex = requiredStableState
        .items
        .filterIsInstance<EventsReportStateItem.Event>()
        .lastOrNull()
        ?.index
    val lastVisibleEventIndex = visibleIndexes.lastOrNull()

    //If the first response of server did not return data,
    //we shall lock the ability to receive new events
    if (lastAvailableIndex == null || lastVisibleEventIndex == null) {
        lastEventReached = true
        setEventsReportState(listOf())
        return
    }

    val lastVisibleCellIsLoader = requiredStableState
        .items
        .tryGet(lastVisibleEventIndex) is EventsReportStateItem.Loading

    // With eventsCountToLoadNew = 5 and a last visible index of 12, item 17 is checked. Loading
    // can then start before the placeholder is on screen, but only once scrolling has stopped.
    val predictableLastVisibleCellIsLoader = requiredStableState
        .items
        .tryGet(lastVisibleEventIndex + eventsCountToLoadNew) is EventsReportStateItem.Loading
    && !gridState.isScrollInProgress

    if (!lastVisibleCellIsLoader && !predictableLastVisibleCellIsLoader) {
        return
    }

    //Format request body
    val params = (systemHealthManager.getParams() as? ReportParams.EventsFilter)
        ?: ReportParams.EventsFilter(language = localizationService.getCurrentLocale().language)
    val filter = params.copy(lastIndex = lastAvailableIndex)
    val events = (
            systemHealthManager.getEventsInfo(filter)
                    as? SystemHealthReport.Events
            )?.events

    if (events != null) {
        lastEventReached = events.isEmpty()
        setEventsReportState(events)
    } else {
        // A failed or non-events response leaves paging open, so a later scroll can request again.
        lastEventReached = false
    }
}
