/*
 * Models each state a health report can be in: a waiting placeholder, an error marker, lists of
 * servers, cameras or events, and single- or multi-server summaries. Camera reports also define
 * payloads that put server status and failed-camera counts on tree nodes.
 */
package com.valradex.mobile.health.domain.reports

import com.valradex.mobile.health.domain.models.EventInfo
import com.valradex.mobile.tree.domain.TreeItem

/**
 * Being sealed, a when over a report covers every case without an else branch.
 */
sealed interface SystemHealthReport {
    data object Waiting : SystemHealthReport
    data class Servers(val info: List<HealthServer>) : SystemHealthReport
    data class Cameras(
        val serverInfo: List<ServerInfo>,
        val cameraInfo: List<HealthCamera>
    ) : SystemHealthReport {
        data class ServerInfo(
            val id: String,
            val name: String,
            val status: ServerStatus
        )

        data class ServerFolderTreeItemPayload constructor(
            val status : ServerStatus,
            val failedCamerasCount : Int
        ) : TreeItem.Payload

        /**
         * serverInfo is nullable, so a folder node can carry a failed count without any server
         * attached.
         */
        data class FolderTreeItemPayload constructor(
            val failedCamerasCount: Int,
            val serverInfo: ServerInfo?
        ) : TreeItem.Payload
    }

    data class Events(val events: List<EventInfo>) : SystemHealthReport
    data object Error : SystemHealthReport
    data class SingleServerSummary(
        val name: String,
        val status : ServerStatus,
        val workingCamerasCount: Int,
        val failedCamerasCount: Int
    ) : SystemHealthReport

    data class MultiServerSummary(
        val allCount: Int,
        val workingCount: Int,
        val waitingCount: Int,
        val failedCount: Int,
        val notWorkingCount: Int
    ) : SystemHealthReport
}
