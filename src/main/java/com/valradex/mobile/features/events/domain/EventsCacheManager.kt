/*
 * Holds per-camera event lists in memory for two views, a log and a timeline, in separate maps
 * keyed by camera id. Under the Singleton scope, one instance per injecting component is shared,
 * so its callers all see the same lists.
 */
package com.valradex.mobile.features.events.domain

import com.valradex.mobile.core.common.ext.asSoftMap
import java.util.LinkedHashMap
import java.util.concurrent.ConcurrentMap
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class EventsCacheManager @Inject constructor() {

    /**
     * Written by saveLogEvents and updateEvents and read by getLogEvents; clear drops a camera's
     * entry here together with its timeline entry.
     */
    private var cameraIdToLogEventsMap: ConcurrentMap<String, List<ArchiveEvent>> = LinkedHashMap<String, List<ArchiveEvent>>().asSoftMap()

    private var cameraIdToTimelineEventsMap: ConcurrentMap<String, List<ArchiveEvent>> = LinkedHashMap<String, List<ArchiveEvent>>().asSoftMap()

    /**
     * A camera with no entry yields an empty list, so callers can't tell a missing entry from a
     * stored empty one.
     */
    fun getLogEvents(cameraId: String): List<ArchiveEvent> {
        return cameraIdToLogEventsMap[cameraId] ?: emptyList()
    }

    fun getTimelineEvents(cameraId: String): List<ArchiveEvent> {
        return cameraIdToTimelineEventsMap[cameraId] ?: emptyList()
    }

    fun clear(cameraId: String) {
        cameraIdToLogEventsMap.remove(cameraId)
        cameraIdToTimelineEventsMap.remove(cameraId)
    }

    fun saveLogEvents(cameraId: String, events: List<ArchiveEvent>) {
        cameraIdToLogEventsMap[cameraId] = events
    }

    /**
     * Realtime batches are added to the events already held (the newest ones come on each poll);
     * any other batch replaces the camera's list.
     */
    fun updateEvents(cameraId: String, events: List<ArchiveEvent>, isRealtime: Boolean) {
        // New events go first and distinct keeps the first equal copy. For example, held [B, C]
        // plus realtime batch [A, B] gives [A, B, C].
        cameraIdToLogEventsMap[cameraId] =
            if (isRealtime) (events + getLogEvents(cameraId)).distinct() else events
    }

    fun saveTimelineEvents(cameraId: String, events: List<ArchiveEvent>) {
        cameraIdToTimelineEventsMap[cameraId] = events
    }
}
