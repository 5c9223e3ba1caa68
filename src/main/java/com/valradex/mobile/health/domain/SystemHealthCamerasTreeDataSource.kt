/*
 * Shared channel for camera-tree inputs. Callers send search text, server and camera lists, or the
 * current server id, and collectors receive each of them as a Data value.
 */
package com.valradex.mobile.health.domain

import com.valradex.mobile.health.domain.reports.HealthCamera
import com.valradex.mobile.health.domain.reports.SystemHealthReport

import kotlinx.coroutines.flow.SharedFlow

interface SystemHealthCamerasTreeDataSource {
    suspend fun send(data: Data)

    val flow: SharedFlow<Data>

    /**
     * Sealed, so a when over Data must cover all three kinds.
     */
    sealed interface Data
    data class SearchValue(val value: String) : Data
    data class TreeInfo(
        val serverInfo: List<SystemHealthReport.Cameras.ServerInfo>,
        val cameraInfo: List<HealthCamera>,
    ) : Data

    data class CurrentServerId(val id: String) : Data
}
