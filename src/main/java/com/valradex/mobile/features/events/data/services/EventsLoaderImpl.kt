/*
 * Loads one camera's events through EventsProvider in three ways: a one-shot archive load around a
 * moment, an endless realtime polling flow, and a timeline flow that pages backwards through a
 * time range. Every request asks for short events with the ArchiveEvents request type, and all
 * work runs on Dispatchers.IO. Sets merge overlapping pages. The timeline flow keeps its set
 * sorted by event time, so its first element marks where the next page ends.
 */
package com.valradex.mobile.features.events.data.services

import com.valradex.mobile.core.common.ext.calculateDelay
import com.valradex.mobile.core.common.models.Server
import com.valradex.mobile.features.events.domain.ArchiveEvent
import com.valradex.mobile.features.events.domain.EventFilterInfo
import com.valradex.mobile.features.events.domain.EventsLoader
import com.valradex.mobile.features.events.domain.EventsProvider
import com.valradex.mobile.features.events.domain.EventsRequestType
import com.valradex.mobile.features.events.domain.Extensions.eventDateTime
import java.time.LocalDateTime
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext

// время, на которое загружаются архивные события перед и после targetTime. В часах
private const val archiveAdditionalTimeHours = 24L

// максимальное количество запрашиваемых событий за раз
private const val archiveEventsSearchLimitCount = 200

// минимаьные задержа между двумя floq.emit()
private const val minRequestDelayMs = 500L

// максимальное количество событий, запрашиваемое в лайв режиме
private const val realtimeEventsSearchLimitCount = 50

// время повтора лайв запроса. В милисекундах
private const val repeatRequestDelayMs = 5000L
/**
 * Pause passed to calculateDelay between timeline page requests.
 */
private const val timelineEventsRequestDelayMs = 200L
/**
 * Timeline page size; a page this large means older events may remain.
 */
private const val timelineEventsSearchLimitCount = 700

internal class EventsLoaderImpl @Inject constructor(
    private val eventsProvider: EventsProvider,
) : EventsLoader {

    /**
     * Makes two requests of up to 200 events each: forward from archiveTimeUtc to 24 hours later,
     * and backward from 24 hours earlier to archiveTimeUtc. For example, 12:00 covers 12:00 the
     * day before to 12:00 the day after. If either request returns null, the whole result is null.
     */
    override suspend fun loadArchiveEvents(
        server: Server,
        cameraId: String,
        archiveTimeUtc: LocalDateTime,
        filterInfo: EventFilterInfo
    ): List<ArchiveEvent>? = withContext(Dispatchers.IO) {

        // The set drops equal events returned by both windows; forward events come first in the
        // returned list, which is not sorted by time.
        val result: MutableSet<ArchiveEvent> = mutableSetOf()

        eventsProvider.loadEvents(
            server = server,
            cameraIds = listOf(cameraId),
            isShortEvents = true,
            startTimeUtc = archiveTimeUtc,
            endTimeUtc = archiveTimeUtc.plusHours(archiveAdditionalTimeHours),
            isSearchFromBegin = true,
            searchLimitCount = archiveEventsSearchLimitCount,
            filterInfo = filterInfo,
            requestType = EventsRequestType.ArchiveEvents
        )?.also(result::addAll) ?: return@withContext null

        eventsProvider.loadEvents(
            server = server,
            cameraIds = listOf(cameraId),
            isShortEvents = true,
            startTimeUtc = archiveTimeUtc.minusHours(archiveAdditionalTimeHours),
            endTimeUtc = archiveTimeUtc,
            isSearchFromBegin = false,
            searchLimitCount = archiveEventsSearchLimitCount,
            filterInfo = filterInfo,
            requestType = EventsRequestType.ArchiveEvents
        )?.also(result::addAll) ?: return@withContext null

        return@withContext result.toList()
    }

    override fun startLoadingRealtimeEventsFlow(
        server: Server,
        cameraId: String,
        filterInfo: EventFilterInfo
    ): Flow<List<ArchiveEvent>> = flow {

        // Polls until the collector cancels; a null response emits nothing and polling continues.
        while (true) {
            val requestStartTime = LocalDateTime.now()

            val events = eventsProvider.loadEvents(
                server = server,
                cameraIds = listOf(cameraId),
                isShortEvents = true,
                isSearchFromBegin = false,
                searchLimitCount = realtimeEventsSearchLimitCount,
                filterInfo = filterInfo,
                requestType = EventsRequestType.ArchiveEvents
            )

            val requestDelay = requestStartTime.calculateDelay(minRequestDelayMs)
            // The remainder of the 5000 ms cycle, so the two delays below add up to 5000 ms
            // whenever requestDelay is within 0..5000.
            val repeatRequestDelay = repeatRequestDelayMs - requestDelay

            // Waits requestDelay after the response before emitting.
            delay(requestDelay)

            if (events != null) {
                emit(events)

                delay(repeatRequestDelay)
            } else {
                delay(repeatRequestDelay)
            }
        }
    }.flowOn(Dispatchers.IO)

    override fun startLoadingTimelineEventsFlow(
        server: Server,
        cameraId: String,
        startTimeUtc: LocalDateTime,
        endTimeUtc: LocalDateTime,
        filterInfo: EventFilterInfo
    ): Flow<List<ArchiveEvent>> = flow {

        val result: MutableSet<ArchiveEvent> = mutableSetOf()

        while (true) {
            // After the first page, each request ends at the earliest loaded event, so pages walk
            // backwards from endTimeUtc towards startTimeUtc.
            val endDate = if (result.isEmpty()) endTimeUtc else result.first().eventDateTime

            val requestStartTime = LocalDateTime.now()

            val events = eventsProvider.loadEvents(
                server = server,
                cameraIds = listOf(cameraId),
                isShortEvents = true,
                startTimeUtc = startTimeUtc,
                endTimeUtc = endDate,
                isSearchFromBegin = false,
                searchLimitCount = timelineEventsSearchLimitCount,
                filterInfo = filterInfo,
                requestType = EventsRequestType.ArchiveEvents
            )

            val requestDelay = requestStartTime.calculateDelay(timelineEventsRequestDelayMs)

            // A failed page is retried with the same end time after the delay, with no retry
            // limit.
            if (events == null) {
                delay(requestDelay)
                continue
            } else {
                result.addAllAndSort(events)
                // Each emission is the whole sorted set so far, not just the new page.
                emit(result.toList())
            }

            // A full page leads to another request; a shorter one ends the flow. For example,
            // pages of 700, 700 and 120 events give three emissions and then completion.
            if (events.size >= timelineEventsSearchLimitCount) {
                delay(requestDelay)
            } else {
                break
            }
        }
    }.flowOn(Dispatchers.IO)

    /**
     * Adds the page, then rebuilds the set in ascending eventDateTime order. The order holds
     * because mutableSetOf returns a LinkedHashSet, which iterates in insertion order, so first()
     * is the earliest event.
     */
    fun MutableSet<ArchiveEvent>.addAllAndSort(events: List<ArchiveEvent>) {
        this.addAll(events)
        // sortedBy copies the elements into a new list, so clearing the set before re-adding loses
        // nothing.
        this.sortedBy { it.eventDateTime }.also { sorted ->
            this.clear()
            this.addAll(sorted)
        }
    }
}
