/*
 * Caches a fetched event list for the current camera and emits it as log items, newest first. New
 * events are found by subtracting the cached list, and a non-empty list with nothing new stops
 * early. A pending archive-opening or info modification in the shared action state is consumed
 * before the items are built. After emitting, the code may scroll to an event or, in archive mode,
 * find the nearest one.
 */
package com.valradex.mobile.features.events.ui.viewmodel

import com.valradex.mobile.features.events.domain.ArchiveEvent
import com.valradex.mobile.features.events.domain.Extensions.eventDateTime
import com.valradex.mobile.features.events.ui.Archive
import com.valradex.mobile.features.events.ui.Realtime
import com.valradex.mobile.features.events.ui.log.ArchiveOpeningItem
import com.valradex.mobile.features.events.ui.log.EventInfoItem
import com.valradex.mobile.features.events.ui.log.EventLogDataItem
import com.valradex.mobile.features.events.ui.log.NewItem
import com.valradex.mobile.features.events.ui.log.ResetModifiedItems
import com.valradex.mobile.features.events.ui.log.ScrollToEvent
import com.valradex.mobile.features.events.ui.log.SetItemModification
import com.valradex.mobile.features.events.ui.log.UndefinedItemModification

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class SaveAndEmitAction(private val events: List<ArchiveEvent>, private val model: EventsViewModel) {

    suspend operator fun invoke() {
        // Subtraction removes every element equal to a cached one; for example, events [A, B, C]
        // with cache [A, B] give [C].
        val newEvents = events - model.eventsCacheManager.getLogEvents(model.camera.id).toSet()
        // An empty list still continues, so a cleared log is saved and emitted.
        if (newEvents.isEmpty() && events.isNotEmpty()) {
            return
        }

        val eventToScrollTo = (model._eventLogActionStateFlow.value as? SetItemModification)
            ?.let { eventLogAction ->
                when (eventLogAction.modification) {
                    is ArchiveOpeningItem -> {
                        // apply returns the event itself, so it becomes the scroll target while
                        // the action state is reset.
                        eventLogAction.event.apply {
                            model._eventLogActionStateFlow.value = ResetModifiedItems
                        }
                    }

                    is EventInfoItem -> {
                        model._eventLogActionStateFlow.value = ResetModifiedItems
                        null
                    }

                    else -> null
                }
            }

        // A set drops items that compare equal before sorting.
        val logItems = mutableSetOf<EventLogDataItem>()
        if (model.needHighlightNewEvents) {
            // Old events keep their default modification; only new ones get one applied through
            // copy.
            val oldEvents = events - newEvents.toSet()
            logItems.addAll(oldEvents.mapNotNull { model.createEventLogDataItem(it) })
            val modification = when (model.mode) {
                is Realtime -> {
                    NewItem
                }

                else -> {
                    UndefinedItemModification
                }
            }
            logItems.addAll(
                newEvents.mapNotNull {
                    model.createEventLogDataItem(it)
                        ?.copy(modification = modification)
                },
            )
        } else {
            logItems.addAll(events.mapNotNull { model.createEventLogDataItem(it) })
        }

        // Saved before emitting, so the next call diffs against this list.
        model.eventsCacheManager.saveLogEvents(model.camera.id, events)
        model._logItemsFlow.emit(logItems.sortedByDescending { it.event.eventDateTime })
        eventToScrollTo?.let {
            // The scroll action is set on the main dispatcher, after the items have been emitted.
            withContext(Dispatchers.Main) {
                model._eventLogActionStateFlow.value = ScrollToEvent(it)
            }
        }
        (model.mode as? Archive)?.let { mode ->
            if (model.needFindNearestEvent) {
                val time = mode.params.currentIndicatorTime
                model.findAndEmitNearestEvent(events, time)
            }
        }
    }
}
