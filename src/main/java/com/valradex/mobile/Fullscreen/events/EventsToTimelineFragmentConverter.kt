/*
 * Turns archive events into timeline fragments: alarm events, and motion start/end pairs, become
 * time ranges. Neighbours are merged when the gap between them, converted to pixels by pxPerSec,
 * is at most 5. Motion events are first paired into motions, then grouped by the gap from one
 * motion's end to the next one's start. Each group becomes one fragment with a fresh random id, so
 * ids differ between calls on the same input.
 */
package com.valradex.mobile.Fullscreen.events

import com.valradex.mobile.core.common.temp.AlarmFragment
import com.valradex.mobile.core.common.temp.MotionFragment
import com.valradex.mobile.features.events.domain.ArchiveEvent
import com.valradex.mobile.features.events.domain.EventCategory
import com.valradex.mobile.features.events.domain.EventType
import com.valradex.mobile.features.events.domain.Extensions.getEventDateTime
import java.time.temporal.ChronoUnit
import java.util.UUID

/**
 * pxPerSec sets the scale for every merge decision: with pxPerSec = 2, a 2 s gap is 4 px and
 * merges, while a 3 s gap is 6 px and starts a new fragment.
 */
class EventsToTimelineFragmentConverter(
    private val pxPerSec: Float
) {

    fun convertToAlarmFragments(events: List<ArchiveEvent>): List<AlarmFragment> {
        // category is used as an index into EventCategory.entries, so an out-of-range index gives
        // null and the event is dropped.
        val alarmEvents = events
            .filter { (EventCategory.entries.getOrNull(it.category)) == EventCategory.Alarm }

        if (alarmEvents.isEmpty()) {
            return emptyList()
        }

        val

                fragments: MutableList<AlarmFragment> = mutableListOf()

        var currentEventIndex = 0
        val currentBatch: MutableList<ArchiveEvent> = mutableListOf()
        currentBatch.add(alarmEvents[currentEventIndex])

        currentEventIndex += 1
        while (currentEventIndex < alarmEvents.size) {
            // Each event is compared only with the one before it in list order, so a batch keeps
            // growing while every step stays within the limit, however long it spans in total.
            val secondsBetweenPrevAndCurrentEvents = getDistanceBetweenEvents(
                firstEvent = alarmEvents[currentEventIndex - 1],
                secondEvent = alarmEvents[currentEventIndex]
            )

            // events closer than 5 px on the timeline go into the same fragment
            if (secondsBetweenPrevAndCurrentEvents <= 5f) {
                currentBatch.add(alarmEvents[currentEventIndex])
                currentEventIndex += 1
            } else {
                fragments.add(createAlarmFragment(currentBatch))
                currentBatch.clear()
                currentBatch.add(alarmEvents[currentEventIndex])
                currentEventIndex += 1
            }
        }

        // The last batch is never closed inside the loop, so it is emitted here; since at least
        // one alarm exists, the result always has at least one fragment.
        fragments.add(createAlarmFragment(currentBatch))

        return fragments
    }

    fun convertToMotionFragments(events: List<ArchiveEvent>): List<MotionFragment> {
        val motionEvents = events
            .filter {
                val type = EventType.fromIdOrNull(it.eventId)
                type == EventType.MotionStart || type == EventType.MotionEnd
            }

        if (motionEvents.isEmpty()) {
            return emptyList()
        }

        // Pairing can leave nothing, for example when the list holds only end events or a single
        // unclosed start.
        val motions = getMotions(motionEvents)
        if (motions.isEmpty()) {
            return emptyList()
        }

        val

                fragments: MutableList<MotionFragment> = mutableListOf()

        var currentEventIndex = 0
        val currentBatch: MutableList<Motion> = mutableListOf()
        currentBatch.add(motions[currentEventIndex])

        currentEventIndex += 1
        while (currentEventIndex < motions.size) {
            val secondsBetweenPrevAndCurrentEvents = getDistanceBetweenEvents(
                firstEvent = motions[currentEventIndex - 1].endMotionEvent,
                secondEvent = motions[currentEventIndex].startMotionEvent
            )

            // motions closer than 5 px on the timeline go into the same fragment
            if (secondsBetweenPrevAndCurrentEvents <= 5f) {
                currentBatch.add(motions[currentEventIndex])
                currentEventIndex += 1
            } else {
                fragments.add(createMotionFragment(createBatch(currentBatch)))
                currentBatch.clear()
                currentBatch.add(motions[currentEventIndex])
                currentEventIndex += 1
            }
        }

        fragments.add(createMotionFragment(createBatch(currentBatch)))

        return fragments
    }

    /**
     * Reduces a batch of motions to exactly two events, the first motion's start and the last
     * motion's end, so the fragment covers the whole batch.
     */
    private fun createBatch(currentBatch: MutableList<Motion>): MutableList<ArchiveEvent> {
        val result = mutableListOf<ArchiveEvent>()

        result.add(currentBatch.first().startMotionEvent)
        result.add(currentBatch.last().endMotionEvent)

        return result
    }

    /**
     * Pairs starts and ends in list order. The first start opens a motion, and later starts are
     * ignored while it is open. An end closes the open motion, an end with none open is ignored,
     * and a trailing start yields nothing. For start A, start B, end C, end D, the result is one
     * motion (A, C).
     */
    private fun getMotions(events: List<ArchiveEvent>): MutableList<Motion> {
        var startMotionEvent: ArchiveEvent? = null

        val motions = mutableListOf<Motion>()

        for (event in events) {
            val eventType = EventType.fromIdOrNull(event.eventId) ?: continue

            when {
                startMotionEvent == null && eventType == EventType.MotionStart -> {
                    startMotionEvent = event
                }

                eventType == EventType.MotionEnd && startMotionEvent != null -> {
                    motions.add(Motion(startMotionEvent, event))
                    startMotionEvent = null
                }
            }
        }

        return motions
    }

    /**
     * ChronoUnit.SECONDS.between counts whole seconds, truncating toward zero, so 2.9 s counts as
     * 2 s; the result is negative when the second event is earlier.
     */
    private fun getDistanceBetweenEvents(firstEvent: ArchiveEvent, secondEvent: ArchiveEvent): Float {
        val firstEventDateTime = firstEvent.getEventDateTime()
        val secondEventDateTime = secondEvent.getEventDateTime()
        val secondsBetweenPrevAndCurrentEvents =
            ChronoUnit.SECONDS.between(firstEventDateTime, secondEventDateTime)
        return secondsBetweenPrevAndCurrentEvents * pxPerSec
    }
    /**
     * A single event would give a zero-length range, so it is widened to one second before and
     * after; a larger batch runs from its first to its last event.
     */
    private fun createAlarmFragment(batch: List<ArchiveEvent>): AlarmFragment =
        if (batch.size == 1) {
            AlarmFragment(
                id = UUID.randomUUID().toString(),
                fromTime = batch.first().getEventDateTime().minusSeconds(1),
                toTime = batch.last().getEventDateTime().plusSeconds(1)
            )
        } else {
            AlarmFragment(
                id = UUID.randomUUID().toString(),
                fromTime = batch.first().getEventDateTime(),
                toTime = batch.last().getEventDateTime()
            )
        }

    private fun createMotionFragment(batch: List<ArchiveEvent>): MotionFragment =
        if (batch.size == 1) {
            MotionFragment(
                id = UUID.randomUUID().toString(),
                fromTime = batch.first().getEventDateTime().minusSeconds(1),
                toTime = batch.last().getEventDateTime().plusSeconds(1)
            )
        } else {
            MotionFragment(
                id = UUID.randomUUID().toString(),
                fromTime = batch.first().getEventDateTime(),
                toTime = batch.last().getEventDateTime()
            )
        }

    private data class Motion(
        val startMotionEvent: ArchiveEvent,
        val endMotionEvent: ArchiveEvent
    )
}
