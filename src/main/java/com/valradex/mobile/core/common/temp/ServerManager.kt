package com.valradex.mobile.core.common.temp

import com.valradex.mobile.core.common.models.Server
import com.valradex.mobile.core.common.models.ServerConfig
import java.time.LocalDateTime

interface ServerManager {
    fun activeServer(): Server?
    fun activeServerConfig(): ServerConfig?

    fun hasArchiveFragments(cameraId: String, searchTime: LocalDateTime): Boolean
    fun requestArchiveFragments(channelId: String, fromTime: LocalDateTime, toTime: LocalDateTime): List<ArchiveFragment?>
    fun isArchiveForCameraEnabled(camId: String): Boolean
    fun disconnect()
}
