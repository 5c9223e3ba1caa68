package com.valradex.mobile.features.moments.data

import com.valradex.mobile.core.common.models.Server
import com.valradex.mobile.core.common.models.ServerConfig
import com.valradex.mobile.features.events.domain.ArchiveEvent
import com.valradex.mobile.features.events.domain.EventsRequestType
import com.valradex.mobile.features.events.domain.Extensions
import java.time.LocalDateTime
import kotlin.jvm.internal.Ref

/**
 * The result goes into allEvents instead of being returned.
 */
internal suspend fun MomentsBlocksManagerImpl.loadEventsForMoments(
    allEvents: Ref.ObjectRef<List<ArchiveEvent>>,
    limit: Int,
    eventIds: List<String>,
    eventsCategories: List<Int>,
    isOnlyAlarms: Boolean,
    serverConfig: ServerConfig,
    server: Server,
    cameraIds: List<String>,
    fromTimeUtc: LocalDateTime,
    toTimeUtc: LocalDateTime
) {
    // Asks for twice the limit, oldest first: limit 10 requests 20 events. When alarms only are
    // wanted but the server lacks alarm support, all archive events are requested instead. A
    // failed request gives an empty list.
    allEvents.element = eventsProvider.loadEvents(
        server = server,
        cameraIds = cameraIds,
        isShortEvents = false,
        startTimeUtc = fromTimeUtc,
        endTimeUtc = toTimeUtc,
        isSearchFromBegin = true,
        searchLimitCount = limit * 2,
        filterInfo = getFilterInfo(eventIds, eventsCategories),
        requestType = if (isOnlyAlarms && with(Extensions) { serverConfig.isServerSupportAlarmEvents() }) EventsRequestType.ArchiveAlarmEvents else EventsRequestType.ArchiveEvents,
    ).orEmpty()
}
