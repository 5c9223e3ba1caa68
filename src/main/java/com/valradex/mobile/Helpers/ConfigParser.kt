package com.valradex.mobile.Helpers

import com.valradex.mobile.core.common.models.Camera
import com.valradex.mobile.core.common.models.ChannelsConfigElement
import com.valradex.mobile.core.common.models.ChildSecObjectsDto
import com.valradex.mobile.core.common.models.ServerConfig
import com.valradex.mobile.core.common.models.ServerConfigDto
import com.valradex.mobile.core.common.models.WatermarkDisplayMode

import java.io.InputStreamReader
import java.util.UUID

import kotlinx.serialization.json.Json

class ConfigParser {
    companion object {
        private val json = Json { ignoreUnknownKeys = true }

        /**
         * Parses the configex answer. It is asked for as JSON; a server that answers with XML all
         * the same is read by HttpXmlParser. Both give the same flags, the cameras without hidden
         * ones and the folder tree without empty folders; only the JSON one carries the archive and
         * view grids capabilities.
         */
        fun parseServerConfig(text: String): ServerConfig {
            if (text.trimStart().startsWith("<")) {
                return HttpXmlParser.parseServerConfig(InputStreamReader(text.byteInputStream(), Charsets.UTF_8))
            }

            val dto = json.decodeFromString(ServerConfigDto.serializer(), text)
            val userGroup = dto.UserGroup

            val serverConfig = ServerConfig(
                isConnectionEnabled = userGroup.CanGetTranscodedVideoFromMobileServer,
                isPtzEnabled = userGroup.CanPTZ,
                isSoundEnabled = userGroup.CanReceiveSound,
                isTransmitSoundEnabled = userGroup.CanTransmitSound,
                isMobileServerEnabled = dto.MobileServerInfo.IsEnabled,
                areUserScenariosEnabled = userGroup.CanRunUserScenarios,
                arePushNotificationEnabled = userGroup.CanReceiveMobilePush,
                isArchiveEnabled = dto.MobileDevicesCapabilities.Archive,
                isArchiveExportEnabled = userGroup.CanUseArchiveExport,
                isGisEnabled = userGroup.CanAccessGis,
                isProfilesEnabled = dto.MobileDevicesCapabilities.Profiles,
                isUnifiedLogEnabled = userGroup.CanAccessUnifiedLog,
                serverId = dto.SenderId,
                useTimeZones = dto.UseTimeZones,
                serverVersion = dto.ServerVersion,
                isWatermarkEnabled = userGroup.WatermarkSettings.IsEnabled,
                // A missing or unrecognised mode falls back to Always, as in the XML form.
                watermarkDisplayMode = WatermarkDisplayMode.entries
                    .firstOrNull { it.modeName == userGroup.WatermarkSettings.DisplayMode }
                    ?: WatermarkDisplayMode.Always,
                isMonitoringEnabled = userGroup.CanAccessMonitoringServer,
            )

            // Disabled cameras and cameras without realtime access are hidden
            serverConfig.channels = dto.Channels
                .filter { !it.IsDisabled && it.AllowedRealtime }
                .map { Camera.fromDto(it) }
                .toMutableList()

            // The synthetic root keeps a random id and no parent, like the one of the XML form.
            val root = ChannelsConfigElement(UUID.randomUUID().toString(), "root", true, null)
            val channelsConfig = mutableListOf(root)
            fillFolder(
                dto.RootSecObject.ChildSecObjects,
                dto.RootSecObject.ChildChannels,
                root,
                serverConfig.channels,
                channelsConfig
            )
            HttpXmlParser.removeEmptyFolders(channelsConfig)
            serverConfig.channelsConfig = channelsConfig

            return serverConfig
        }

        /**
         * Subfolders come before the folder's own cameras, in document order. A camera id that is
         * not among the visible cameras leaves no entry.
         */
        private fun fillFolder(
            childSecObjects: List<ChildSecObjectsDto>,
            childChannels: List<String>,
            parent: ChannelsConfigElement,
            cameras: List<Camera>,
            channelsConfig: MutableList<ChannelsConfigElement>
        ) {
            for (folder in childSecObjects) {
                val folderElement = ChannelsConfigElement(folder.Id, folder.Name, true, parent)
                channelsConfig.add(folderElement)
                fillFolder(folder.ChildSecObjects, folder.ChildChannels, folderElement, cameras, channelsConfig)
            }

            for (channelId in childChannels) {
                val camera = cameras.firstOrNull { it.id == channelId } ?: continue
                channelsConfig.add(ChannelsConfigElement(channelId, camera.name, false, parent))
            }
        }
    }
}
