/*
 * Maps the filtered-info network response into domain ServerInfo models, one per server entry and
 * in the same order. fromDto is the only public entry point. It fills scalar fields with defaults
 * (an empty string or 0.0) when the nested serverInfo or computerInfo is absent, and hands each
 * enum or list field to a private extract helper. String-coded enums are matched exactly and
 * case-sensitively, with an Undefined or Unknown fallback. Problem and error flags become lists
 * holding only the enum entries whose flag is true. The object keeps no state between calls.
 */
package com.valradex.mobile.health.data

import com.valradex.mobile.core.common.ext.tryGet
import com.valradex.mobile.health.domain.enums.ArchiveError
import com.valradex.mobile.health.domain.enums.CameraStatus
import com.valradex.mobile.health.domain.enums.ClientType
import com.valradex.mobile.health.domain.enums.ServerEdition
import com.valradex.mobile.health.domain.enums.ServerProblem
import com.valradex.mobile.health.domain.enums.ServerState
import com.valradex.mobile.health.domain.enums.StreamType
import com.valradex.mobile.health.domain.models.CameraInfo
import com.valradex.mobile.health.domain.models.ClientInfo
import com.valradex.mobile.health.domain.models.ServerInfo
import com.valradex.mobile.health.domain.models.StreamInfo
import com.valradex.mobile.network.domain.external.GetFilteredInfoResponse

/**
 * Конвертер SystemInfo.
 */
object SystemInfoConverter {

    fun fromDto(dto: GetFilteredInfoResponse): List<ServerInfo> {
        // serverId falls back to an empty string, but serverName and serverUrl are taken through
        // toString() with no fallback of their own. Every numeric field defaults to 0.0, so a
        // missing value reads the same as a reported zero.
        return dto.servers.map { server ->
            ServerInfo(
                serverId = server.serverId ?: "",
                serverName = server.serverName.toString(),
                serverUrl = server.serverUrl.toString(),
                serverVersion = server.serverInfo?.serverVersion ?: "",
                serverEdition = extractServerEdition(server.serverInfo),
                serverState = extractServerState(server.serverInfo),
                archiveSizeMb = server.serverInfo?.archiveSizeMb ?: 0.0,
                archiveDepthDays = server.serverInfo?.archiveDepthDays ?: 0.0,
                archiveWriteSpeedMBps = server.serverInfo?.archiveWriteSpeedMBps ?: 0.0,
                uptimeHours = server.serverInfo?.uptimeHours ?: 0.0,
                ramMb = server.computerInfo?.ramMb ?: 0.0,
                totalRamMb = server.computerInfo?.totalRamMb ?: 0.0,
                cpu = server.computerInfo?.cpu ?: 0.0,
                clients = extractClientInfo(server.serverInfo),
                cameras = extractCamerasInfo(server.serverInfo),
                problems = extractServerProblems(server.serverInfo),
                archiveErrors = extractArchiveErrors(server.serverInfo)
            )
        }
    }

    /**
     * Exact, case-sensitive match: "linux", an unknown edition and a null serverInfo all give
     * ServerEdition.Undefined.
     */
    private fun extractServerEdition(serverInfo: GetFilteredInfoResponse.ServerInfo?): ServerEdition {
        return when (serverInfo?.serverEdition) {
            "Windows" -> ServerEdition.Windows
            "WindowsNvr" -> ServerEdition.WindowsNvr
            "Linux" -> ServerEdition.Linux
            "LinuxNvr" -> ServerEdition.LinuxNvr
            else -> ServerEdition.Undefined
        }
    }

    /**
     * Any state text outside the six listed, including a missing one, becomes Undefined. A new
     * server state therefore shows as Undefined until a branch is added here.
     */
    private fun extractServerState(serverInfo: GetFilteredInfoResponse.ServerInfo?): ServerState {
        return when (serverInfo?.serverState) {
            "ArchiveFilesCorrupted" -> ServerState.ArchiveFilesCorrupted
            "LicenceError" -> ServerState.LicenceError
            "NotConfigured" -> ServerState.NotConfigured
            "PortAlreadyUsed" -> ServerState.PortAlreadyUsed
            "IncorrectConfig" -> ServerState.IncorrectConfig
            "Active" -> ServerState.Active
            else -> ServerState.Undefined
        }
    }

    /**
     * A null serverInfo or a null clients list yields an empty list. Otherwise clients keep their
     * input order, and a missing ip or user becomes an empty string.
     */
    private fun extractClientInfo(serverInfo: GetFilteredInfoResponse.ServerInfo?): List<ClientInfo> {
        return serverInfo?.clients?.map {
            ClientInfo(
                ip = it.ip ?: "",
                user = it.user ?: "",
                clientType = extractClientType(it)
            )
        } ?: emptyList()
    }

    /**
     * A missing rate defaults to 0.0, so a camera with no traffic data looks like one that reports
     * zero throughput. Status and stream details come from the helpers further down.
     */
    private fun extractCamerasInfo(serverInfo: GetFilteredInfoResponse.ServerInfo?): List<CameraInfo> {
        return serverInfo?.cameras?.map {
            CameraInfo(
                id = it.id ?: "",
                name = it.name ?: "",
                receiveVideoMbps = it.receiveVideoMbps ?: 0.0,
                receiveAltVideoMbps = it.receiveAltVideoMbps ?: 0.0,
                writeVideoMbps = it.writeVideoMbps ?: 0.0,
                status = extractCameraStatus(it),
                streamsStatus = extractStreamsInfo(it)
            )
        } ?: emptyList()
    }

    /**
     * Walks every ServerProblem entry in declaration order and keeps the ones whose flag is
     * exactly true, so null and false both mean no problem. The when has no else branch, so adding
     * a ServerProblem entry needs a branch here or the code will not compile. For example,
     * licenseProblem = true with subSystemsOverload = null gives [LicenseProblem].
     */
    private fun extractServerProblems(serverInfo: GetFilteredInfoResponse.ServerInfo?): List<ServerProblem> {
        val problems = mutableListOf<ServerProblem>()

        ServerProblem.entries.forEach {
            // Если информация о проблеме отсутствует, считаем что проблемы нет (false)
            val hasProblem = when (it) {
                ServerProblem.LicenseProblem ->
                    serverInfo?.problems?.licenseProblem == true
                ServerProblem.NoConfigSynchronization ->
                    serverInfo?.problems?.noConfigSynchronization == true
                ServerProblem.SubSystemsOverload ->
                    serverInfo?.problems?.subSystemsOverload == true
                ServerProblem.ReservedModeActivated ->
                    serverInfo?.problems?.reservedModeActivated == true
            }
            if (hasProblem) {
                problems.add(it)
            }
        }

        return problems
    }

    /**
     * Flags are read from problems.archiveErrors, so a missing problems block or archiveErrors
     * block gives an empty list. As above, the exhaustive when forces a branch for every new
     * ArchiveError entry. For example, errorDb = true and badSmartStatus = true give [ErrorDb,
     * BadSmartStatus] in enum order.
     */
    private fun extractArchiveErrors(serverInfo: GetFilteredInfoResponse.ServerInfo?): List<ArchiveError> {
        val archiveErrors = mutableListOf<ArchiveError>()

        ArchiveError.entries.forEach {
            // Если информация о проблеме отсутствует, считаем что проблемы нет (false)
            val isError = when (it) {
                ArchiveError.ErrorDb ->
                    serverInfo?.problems?.archiveErrors?.errorDb == true
                ArchiveError.ErrorFrameSaving ->
                    serverInfo?.problems?.archiveErrors?.errorFrameSaving == true
                ArchiveError.ErrorAllDrives ->
                    serverInfo?.problems?.archiveErrors?.errorAllDrives == true
                ArchiveError.ErrorFramesShrinked ->
                    serverInfo?.problems?.archiveErrors?.errorFramesShrinked == true
                ArchiveError.BadSmartStatus ->
                    serverInfo?.problems?.archiveErrors?.badSmartStatus == true
            }
            if (isError) {
                archiveErrors.add(it)
            }
        }

        return archiveErrors
    }

    /**
     * A null client or a null clientType gives Unknown directly. Otherwise the value is looked up
     * in ClientType.entries through tryGet, with Unknown passed as the fallback.
     */
    private fun extractClientType(clientInfo: GetFilteredInfoResponse.Client?): ClientType {
        return clientInfo?.clientType?.let { ClientType.entries.tryGet(it, ClientType.Unknown) } ?: ClientType.Unknown
    }

    /**
     * Unlike the server enums, an unmatched or missing camera status maps to Unknown rather than
     * Undefined.
     */
    private fun extractCameraStatus(cameraInfoDto: GetFilteredInfoResponse.CameraInfo?): CameraStatus {
        return when (cameraInfoDto?.status) {
            "ErrorMain" -> CameraStatus.ErrorMain
            "ErrorSound" -> CameraStatus.ErrorSound
            "Ok" -> CameraStatus.Ok
            "Wait" -> CameraStatus.Wait
            "ErrorSecondAlt" -> CameraStatus.ErrorSecondAlt
            "ErrorThirdAlt" -> CameraStatus.ErrorThirdAlt
            "ErrorAlt" -> CameraStatus.ErrorAlt
            else -> CameraStatus.Unknown
        }
    }

    /**
     * Returns an empty list when streamsStatuses is absent. Otherwise it builds one StreamInfo per
     * StreamType that is present, in StreamType declaration order, and skips null streams. For
     * example, if only main and thirdAlternative are present, the result is Main then
     * ThirdAlternative. isEnabled defaults to false and videoMbps to 0.0.
     */
    private fun extractStreamsInfo(cameraInfoDto: GetFilteredInfoResponse.CameraInfo?): List<StreamInfo> {
        val streamsStatuses = cameraInfoDto?.streamsStatuses ?: return emptyList()

        return StreamType.entries.mapNotNull {
            when (it) {
                StreamType.Main -> streamsStatuses.main
                StreamType.Alternative -> streamsStatuses.alternative
                StreamType.SecondAlternative -> streamsStatuses.secondAlternative
                StreamType.ThirdAlternative -> streamsStatuses.thirdAlternative
            }?.let { stream ->
                StreamInfo(
                    streamType = it,
                    isEnabled = stream.isEnabled ?: false,
                    videoMbps = stream.videoMbps ?: 0.0
                )
            }
        }
    }
}
