/*
 * Builds system health reports from the system info provider and, through a flow on the IO
 * dispatcher, re-polls them about every two seconds. Each report type makes a fresh provider call.
 * Server statuses come from getServerStatus, which keeps per-server counters across polls so that
 * an Undefined server reads as Waiting before it turns NotWorking. getSystemHealthInfo turns
 * missing data into Waiting for up to two consecutive misses and into Error after that.
 */
package com.valradex.mobile.health.data

import android.os.SystemClock
import com.valradex.mobile.core.common.services.LocalizationService
import com.valradex.mobile.core.common.services.Logger
import com.valradex.mobile.health.domain.SystemHealthManager
import com.valradex.mobile.health.domain.SystemInfoProvider
import com.valradex.mobile.health.domain.enums.CameraStatus
import com.valradex.mobile.health.domain.enums.ServerState
import com.valradex.mobile.health.domain.models.ServerInfo
import com.valradex.mobile.health.domain.reports.HealthCamera
import com.valradex.mobile.health.domain.reports.HealthServer
import com.valradex.mobile.health.domain.reports.ReportParams
import com.valradex.mobile.health.domain.reports.ServerStatus
import com.valradex.mobile.health.domain.reports.SystemHealthReport
import com.valradex.mobile.health.domain.reports.SystemHealthReportType
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * Target period between the starts of two requests; a request slower than this makes the next
 * delay non-positive, so the next poll starts at once.
 */
private const val intervalMs = 2000L
/**
 * Number of consecutive null reports answered with Waiting before getSystemHealthInfo answers
 * Error.
 */
private const val maxAttempts = 2

@Singleton
class SystemHealthManagerImpl @Inject constructor(
    private val systemInfoProvider: SystemInfoProvider,
    private val logger: Logger,
    private val localizationService: LocalizationService,
) : SystemHealthManager {


    /**
     * Per-server counter for servers in the Undefined state; an entry is removed once the server
     * reports another state, and the whole map is cleared when a new collection starts.
     */
    private val serverIdToFailedAttemptsMap: MutableMap<String, Int> = mutableMapOf()
    private var params: ReportParams? = null
    /**
     * Count of consecutive null reports; any non-null report resets it, and so does the start of
     * each collection.
     */
    private var attempt: Int = 0

    override fun startLoadingSystemHealthReportFlow(reportType: SystemHealthReportType): Flow<SystemHealthReport> {
        val flow = flow {
            // The singleton keeps these counters between collections, so they are reset here to
            // stop a new collector inheriting an earlier waiting state.
            attempt = 0
            serverIdToFailedAttemptsMap.clear()
            var lastRequestTime = SystemClock.elapsedRealtime()
            var systemHealthInfo = getSystemHealthInfo(reportType)
            emit(systemHealthInfo)

            while (true) {
                // Poll every 2 seconds, counting from the start of the previous request
                val delayInterval = intervalMs - (SystemClock.elapsedRealtime() - lastRequestTime)
                // For example, a request that took 500 ms leaves a 1500 ms delay.
                delay(delayInterval)
                lastRequestTime = SystemClock.elapsedRealtime()
                systemHealthInfo = getSystemHealthInfo(reportType)
                emit(systemHealthInfo)
            }
        }.flowOn(Dispatchers.IO)
        // Wraps the flow with the logger's logSubscribers helper, tagged with this class's simple
        // name.
        return with(logger) { flow.logSubscribers(this@SystemHealthManagerImpl::class.java.simpleName) }
    }

    override fun setParams(params: ReportParams) {
        this.params = params
    }

    override fun getParams(): ReportParams? {
        return params
    }

    override fun clearParams() {
        params = null
    }

    override suspend fun getSystemHealthInfo(reportType: SystemHealthReportType): SystemHealthReport {
        val report = when (reportType) {
            SystemHealthReportType.Servers -> getServersInfo()
            SystemHealthReportType.Cameras -> getCamerasInfo()
            SystemHealthReportType.Events -> getEventsInfo()
            SystemHealthReportType.Summary -> getSummary()
        }
        // Example: null on three polls in a row gives Waiting, Waiting, then Error, and Error
        // repeats until a report arrives because attempt stays at maxAttempts.
        if (report == null) {
            return if (attempt < maxAttempts) {
                attempt++
                SystemHealthReport.Waiting
            } else {
                SystemHealthReport.Error
            }
        }
        attempt = 0
        return report
    }

    override suspend fun getServersInfo(): SystemHealthReport.Servers? {
        val systemInfo = systemInfoProvider.getSystemInfo()?: return null
        val servers = systemInfo.serversInfo.map { HealthServer(getServerStatus(it), it) }
        return SystemHealthReport.Servers(info = servers)
    }

    override suspend fun getCamerasInfo(): SystemHealthReport? {
        val systemInfo = systemInfoProvider.getSystemInfo()?: return null
        val servers = mutableListOf<SystemHealthReport.Cameras.ServerInfo>()
        val cameras = mutableListOf<HealthCamera>()

        for (serverInfo in systemInfo.serversInfo) {
            servers += SystemHealthReport.Cameras.ServerInfo(
                id = serverInfo.serverId,
                name = serverInfo.serverName,
                status = getServerStatus(serverInfo)
            )
            // Cameras from all servers go into one flat list, each tagged with its server id.
            cameras += serverInfo.cameras.map { HealthCamera(it.id, it.name, serverInfo.serverId, it) }
        }
        return SystemHealthReport.Cameras(serverInfo = servers, cameraInfo = cameras)
    }

    override suspend fun getEventsInfo(filter: ReportParams.EventsFilter): SystemHealthReport.Events? {
        val eventsLogInfo = systemInfoProvider.getEventsLogInfo(filter)?: return null
        return SystemHealthReport.Events(eventsLogInfo.eventsInfo)
    }

    private suspend fun getEventsInfo(): SystemHealthReport.Events? {
        val currentLocale = localizationService.getCurrentLocale().language
        // Stored params are used only when they are an EventsFilter; otherwise a default filter in
        // the current locale's language is used.
        val filter = (params as? ReportParams.EventsFilter)?: ReportParams.EventsFilter(
            language = currentLocale
        )
        return getEventsInfo(filter)
    }

    private suspend fun getSummary(): SystemHealthReport? {
        val systemInfo = systemInfoProvider.getSystemInfo()?: return null
        // An empty server list is treated like missing data, so it counts toward the Waiting and
        // Error attempts.
        if (systemInfo.serversInfo.isNotEmpty()) {
            return if (systemInfo.serversInfo.size == 1) {
                createSingleServerSummary(systemInfo.serversInfo.first())
            } else {
                createMultiServerSummary(systemInfo.serversInfo)
            }
        } else return null
    }

    private fun createSingleServerSummary(serverInfo: ServerInfo): SystemHealthReport.SingleServerSummary {
        val workingCamerasCount = serverInfo.cameras.count { it.status == CameraStatus.Ok }
        // Any status other than Ok counts as failed, so the two counts always add up to the number
        // of cameras.
        val notWorkingCamerasCount = serverInfo.cameras.count { it.status != CameraStatus.Ok }

        return SystemHealthReport.SingleServerSummary(
            name = serverInfo.serverName,
            status = getServerStatus(serverInfo),
            workingCamerasCount = workingCamerasCount,
            failedCamerasCount = notWorkingCamerasCount,
        )
    }

    private fun createMultiServerSummary(serverInfos: List<ServerInfo>): SystemHealthReport.MultiServerSummary {
        val groupedMap = mutableMapOf<ServerStatus, MutableList<ServerInfo>>()

        for (serverInfo in serverInfos) {
            val serverStatus = getServerStatus(serverInfo)
            groupedMap.getOrPut(serverStatus) { mutableListOf() }.add(serverInfo)
        }

        // Servers are bucketed by status, and a status with no servers has no key, which is why
        // each count defaults to zero.
        val workingCount = groupedMap[ServerStatus.Working]?.size ?: 0
        val waitingCount = groupedMap[ServerStatus.Waiting]?.size ?: 0
        val workingWithErrorsCount = groupedMap[ServerStatus.WorkingWithErrors]?.size ?: 0
        val notWorkingCount = groupedMap[ServerStatus.NotWorking]?.size ?: 0

        return SystemHealthReport.MultiServerSummary(
            allCount = serverInfos.size,
            workingCount = workingCount,
            waitingCount = waitingCount,
            failedCount = workingWithErrorsCount,
            notWorkingCount = notWorkingCount
        )
    }

    /**
     * Called once per server each time a servers, cameras or summary report is built, so every
     * such poll advances the Undefined counters.
     */
    private fun getServerStatus(serverInfo: ServerInfo): ServerStatus {
        return when (serverInfo.serverState) {
            ServerState.Undefined -> {
                val serverId = serverInfo.serverId
                // A server without an id has no counter to track, so it is NotWorking at once.
                if (serverId.isEmpty()) {
                    return ServerStatus.NotWorking
                }
                // A missing entry counts as 1. The first Undefined poll stores 2 and gives
                // Waiting, and the second stores 3 and gives Waiting. The third finds 3 > 2 and
                // gives NotWorking, and that result repeats without changing the map.
                val attemptsNumber = serverIdToFailedAttemptsMap[serverId]?: 1
                if (attemptsNumber > 2) {
                    return ServerStatus.NotWorking
                }
                serverIdToFailedAttemptsMap[serverId] = attemptsNumber + 1
                ServerStatus.Waiting
            }
            ServerState.Active -> {
                serverIdToFailedAttemptsMap.remove(serverInfo.serverId)
                // Working needs no problems, no archive errors and every camera Ok; if any one of
                // these fails, the result is WorkingWithErrors.
                val isSystemWorking = serverInfo.problems.isEmpty() && serverInfo.archiveErrors.isEmpty() && serverInfo.cameras.all { it.status == CameraStatus.Ok }
                if (isSystemWorking) {
                    ServerStatus.Working
                } else {
                    ServerStatus.WorkingWithErrors
                }
            }
            else -> {
                // Any other state also drops this server's Undefined counter.
                serverIdToFailedAttemptsMap.remove(serverInfo.serverId)
                ServerStatus.WorkingWithErrors
            }
        }
    }
}
