/*
 * Declares fetching and refreshing of moments for a server and its config, plus the user's on/off
 * setting. getMoments filters archive events by event ids, cameras, a UTC time window and
 * categories, and caps the result with limit.
 */
package com.valradex.mobile.features.moments.domain

import com.valradex.mobile.core.common.models.Server
import com.valradex.mobile.core.common.models.ServerConfig
import com.valradex.mobile.features.events.domain.ArchiveEvent
import com.valradex.mobile.features.events.domain.EventCategory

import java.time.LocalDateTime

interface MomentsBlocksManager {
    fun areMomentsGenerating(): Boolean

    suspend fun getMoments(
        server: Server,
        serverConfig: ServerConfig,
        eventIds: List<String>,
        cameraIds: List<String>,
        fromTimeUtc: LocalDateTime,
        toTimeUtc: LocalDateTime,
        eventsCategories: List<Int> = EventCategory.entries.map { it.ordinal },
        limit: Int,
        isOnlyAlarms: Boolean
    ): List<ArchiveEvent>

    suspend fun refreshMoments(server: Server, serverConfig: ServerConfig)
    suspend fun refreshMomentsInBlock(server: Server, serverConfig: ServerConfig, blockId: String)
    suspend fun momentsAreEnabledByUser(): Boolean
    suspend fun saveMomentsAreEnabledByUserValue(newValue: Boolean)
}
