/*
 * Holds an immutable snapshot of one server: its identity, edition and state, its resource and
 * archive figures, and its lists of clients, cameras, problems and archive errors.
 */
package com.valradex.mobile.health.domain.models

import com.valradex.mobile.health.domain.enums.ArchiveError
import com.valradex.mobile.health.domain.enums.ServerEdition
import com.valradex.mobile.health.domain.enums.ServerProblem
import com.valradex.mobile.health.domain.enums.ServerState

/**
 * As a data class, equality compares every field, including the lists element by element, and
 * copy() reuses the same list references.
 */
data class ServerInfo(
    val serverId: String,
    val serverName: String,
    val serverUrl: String,
    val serverVersion: String,
    val serverEdition: ServerEdition,
    val serverState: ServerState,
    val archiveSizeMb: Double,
    val archiveDepthDays: Double,
    val archiveWriteSpeedMBps: Double,
    val uptimeHours: Double,
    val ramMb: Double,
    val totalRamMb: Double,
    val cpu: Double,
    val clients: List<ClientInfo>,
    val cameras: List<CameraInfo>,
    val problems: List<ServerProblem>,
    val archiveErrors: List<ArchiveError>
)
