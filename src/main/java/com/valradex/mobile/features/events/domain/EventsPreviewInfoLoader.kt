/*
 * Queues archive events for preview loading and publishes the results as EventPreviewInfo on a
 * SharedFlow that several collectors can observe.
 */
package com.valradex.mobile.features.events.domain

import kotlinx.coroutines.flow.SharedFlow

interface EventsPreviewInfoLoader {
    fun addToQueue(event: ArchiveEvent)
    fun removeFromQueue(event: ArchiveEvent)

    val flow: SharedFlow<EventPreviewInfo>
}
