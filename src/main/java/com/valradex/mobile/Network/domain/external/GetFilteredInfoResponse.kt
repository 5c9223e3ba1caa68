/*
 * Describes the JSON shape of the monitoring answer as nested serializable classes. Each server
 * carries its identity and two info blocks. ServerInfo nests clients, cameras and a problems
 * block, and the problems block nests archive errors. A missing object at any level decodes as
 * null, so readers must null-check each step of a path such as
 * server.serverInfo?.problems?.archiveErrors. A missing Servers key gives an empty list, not null.
 */
package com.valradex.mobile.network.domain.external

import com.valradex.mobile.network.domain.ExternalResponse
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Report of the monitoring service: every server it watches, with its state, clients, cameras and
 * problems. Every field defaults to null, so a server missing any key still decodes.
 */
@Serializable
class GetFilteredInfoResponse(
    @SerialName("Servers")
    var servers: List<Server> = emptyList()
) : ExternalResponse() {

    /**
     * Identity of one monitored server plus its service and machine info; either block is null
     * when the report leaves it out.
     */
    @Serializable
    data class Server(
        @SerialName("ServerId")
        var serverId: String? = null,
        @SerialName("ServerName")
        var serverName: String? = null,
        @SerialName("ServerUrl")
        var serverUrl: String? = null,
        @SerialName("ServerInfo")
        var serverInfo: ServerInfo? = null,
        @SerialName("ComputerInfo")
        var computerInfo: ComputerInfo? = null
    )

    /**
     * State of the server software; the numbers are kept as Double exactly as the keys carry them,
     * and clients, cameras and problems stay null rather than empty when absent.
     */
    @Serializable
    data class ServerInfo(
        @SerialName("ServerVersion")
        var serverVersion: String? = null,
        @SerialName("ServerEdition")
        var serverEdition: String? = null,
        @SerialName("ServerState")
        var serverState: String? = null,
        @SerialName("ArchiveSizeMb")
        var archiveSizeMb: Double? = null,
        @SerialName("ArchiveDepthDays")
        var archiveDepthDays: Double? = null,
        @SerialName("ArchiveWriteSpeedMBps")
        var archiveWriteSpeedMBps: Double? = null,
        @SerialName("UptimeHours")
        var uptimeHours: Double? = null,
        @SerialName("Clients")
        var clients: List<Client>? = null,
        @SerialName("Cameras")
        var cameras: List<CameraInfo>? = null,
        @SerialName("Problems")
        var problems: Problems? = null
    )

    /**
     * One connected client; clientType stays the raw number from the JSON, with no mapping here.
     */
    @Serializable
    data class Client(
        @SerialName("Ip")
        var ip: String? = null,
        @SerialName("User")
        var user: String? = null,
        @SerialName("ClientType")
        var clientType: Int? = null
    )

    /**
     * One camera with its measured rates and a status kept as raw text; streamsStatuses is null
     * when the report has no per-stream data.
     */
    @Serializable
    data class CameraInfo(
        @SerialName("Id")
        var id: String? = null,
        @SerialName("Name")
        var name: String? = null,
        @SerialName("ReceiveVideoMbps")
        var receiveVideoMbps: Double? = null,
        @SerialName("ReceiveAltVideoMbps")
        var receiveAltVideoMbps: Double? = null,
        @SerialName("WriteVideoMbps")
        var writeVideoMbps: Double? = null,
        @SerialName("Status")
        var status: String? = null,
        @SerialName("StreamsStatuses")
        var streamsStatuses: StreamsStatuses? = null
    )

    /**
     * Four stream slots by their JSON names; a stream the camera lacks is simply null.
     */
    @Serializable
    data class StreamsStatuses(
        @SerialName("Main")
        var main: StreamStatus? = null,
        @SerialName("Alternative")
        var alternative: StreamStatus? = null,
        @SerialName("SecondAlternative")
        var secondAlternative: StreamStatus? = null,
        @SerialName("ThirdAlternative")
        var thirdAlternative: StreamStatus? = null
    )

    /**
     * Example: {"IsEnabled": false} decodes to isEnabled false and videoMbps null, so a missing
     * rate is told apart from a zero rate.
     */
    @Serializable
    data class StreamStatus(
        @SerialName("IsEnabled")
        var isEnabled: Boolean? = null,
        @SerialName("VideoMbps")
        var videoMbps: Double? = null
    )

    /**
     * Problem flags of the server; null means the flag was not reported, which differs from false.
     */
    @Serializable
    data class Problems(
        @SerialName("LicenseProblem")
        var licenseProblem: Boolean? = null,
        @SerialName("NoConfigSynchronization")
        var noConfigSynchronization: Boolean? = null,
        @SerialName("SubSystemsOverload")
        var subSystemsOverload: Boolean? = null,
        @SerialName("ReservedModeActivated")
        var reservedModeActivated: Boolean? = null,
        @SerialName("ArchiveErrors")
        var archiveErrors: ArchiveErrors? = null
    )

    /**
     * Archive error flags nested under Problems, with the same null-versus-false rule.
     */
    @Serializable
    data class ArchiveErrors(
        @SerialName("ErrorDb")
        var errorDb: Boolean? = null,
        @SerialName("ErrorFrameSaving")
        var errorFrameSaving: Boolean? = null,
        @SerialName("ErrorAllDrives")
        var errorAllDrives: Boolean? = null,
        @SerialName("ErrorFramesShrinked")
        var errorFramesShrinked: Boolean? = null,
        @SerialName("BadSmartStatus")
        var badSmartStatus: Boolean? = null
    )

    /**
     * Memory in use and total memory of the server's machine, plus its CPU value, all as Double.
     */
    @Serializable
    data class ComputerInfo(
        @SerialName("RamMb")
        var ramMb: Double? = null,
        @SerialName("TotalRamMb")
        var totalRamMb: Double? = null,
        @SerialName("Cpu")
        var cpu: Double? = null
    )
}
