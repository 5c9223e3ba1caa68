// Stands in for the video server's configuration (/configex) for one user: XML as the app's
// HttpXmlParser reads it, JSON in the shape of the app's ServerConfigDto.
package com.valradex.mobile.stubs.server

import java.time.Instant

internal object ConfigDocs {
    private val rightNames = listOf(
        "CanGetTranscodedVideoFromMobileServer", "CanPTZ", "CanReceiveMobilePush", "CanRunUserScenarios", "CanUseArchiveExport",
        "CanReceiveSound", "CanTransmitSound", "CanAccessMonitoringServer", "CanAccessGis", "CanAccessUnifiedLog",
    )

    private fun String.x() = replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;")

    private fun watermarkOn(model: Model) = model.cameras.any { it.watermark }

    private fun capabilities() = mapOf(
        "Archive" to true, "Ptz" to true, "Hls" to false, "AppleMobilePush" to true, "AndroidMobilePush" to true,
        "Profiles" to true, "UserScenarios" to true, "SmartAssistant" to false, "Gis" to false,
    )

    fun xml(model: Model, user: User): String = buildString {
        append("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n")
        append("<Configuration Id=\"${uuid("revision-${model.revision.get()}")}\" SenderId=\"${model.serverId}\" RevNum=\"${model.revision.get()}\" ")
        append("ServerVersion=\"${model.version}\" UseTimeZones=\"true\">\n")
        append("  <MobileServerInfo IsEnabled=\"true\" IsMobilePushEnabled=\"true\"/>\n")
        // read by no XML parser of the app (it has no archive and view-grid flags), kept as in the JSON
        append("  <MobileDevicesCapabilities ${capabilities().entries.joinToString(" ") { "${it.key}=\"${it.value}\"" }}/>\n")
        append("  <UserGroup Name=\"${user.name.x()}\">\n")
        rightNames.forEach { append("    <$it>${it in user.rights}</$it>\n") }
        append("    <WatermarkSettings IsEnabled=\"${watermarkOn(model)}\" DisplayMode=\"Always\"/>\n")
        append("  </UserGroup>\n  <Channels>\n")
        for (c in model.cameras) {
            append("    <ChannelInfo Id=\"${c.id}\" Name=\"${c.name.x()}\" IsDisabled=\"false\" AllowedRealtime=\"true\" ")
            append("AllowedArchive=\"${c.archive}\" IsArchivingEnabled=\"${c.archive}\" IsPtzOn=\"${c.ptz}\" IsSoundOn=\"${c.sound}\" ")
            append("IsSoundArchivingEnabled=\"${c.sound}\" IsTransmitSoundOn=\"${c.transmitSound}\" ArchiveVideoFormat=\"MJPEG\" ")
            append("ArchiveRotationMode=\"None\" ArchiveStreamType=\"Main\" IsObjectCountingOn=\"false\" IsPeopleCountingOn=\"false\" ")
            append("TimeZoneOffset=\"${model.timeZoneOffset}\">\n")
            append("      <GeoPosition Latitude=\"${55.75 + c.index * 0.001}\" Longitude=\"${37.61 + c.index * 0.001}\" Azimuth=\"${c.index * 45}\"/>\n")
            append("      <Streams>\n")
            append("        <StreamInfo StreamType=\"Main\" StreamFormat=\"MJPEG\" RotationMode=\"None\"/>\n")
            append("        <StreamInfo StreamType=\"Alternative\" StreamFormat=\"MJPEG\" RotationMode=\"None\"/>\n")
            append("      </Streams>\n      <UserScenarios>\n")
            c.scenarios.forEach { append("        <XmlUserScenarioInfo Id=\"${it.id}\" Name=\"${it.name.x()}\" NeedConfirmation=\"${it.needConfirmation}\"/>\n") }
            append("      </UserScenarios>\n    </ChannelInfo>\n")
        }
        append("  </Channels>\n")
        // a folder's subfolders come before its own cameras: the parser closes the folder at </ChildChannels>
        fun folder(id: String?, indent: String) {
            append("$indent<ChildSecObjects>\n")
            for (f in model.folders.filter { it.parentId == id }) {
                append("$indent  <SecObjectInfo Id=\"${f.id}\" Name=\"${f.name.x()}\">\n")
                folder(f.id, "$indent    ")
                append("$indent  </SecObjectInfo>\n")
            }
            append("$indent</ChildSecObjects>\n$indent<ChildChannels>\n")
            model.cameras.filter { it.folderId == id }.forEach { append("$indent  <ChannelId>${it.id}</ChannelId>\n") }
            append("$indent</ChildChannels>\n")
        }
        append("  <RootSecurityObject Id=\"${uuid("root-folder")}\" Name=\"${model.serverName.x()}\">\n")
        folder(null, "    ")
        append("  </RootSecurityObject>\n</Configuration>\n")
    }

    fun json(model: Model, user: User): String {
        fun folder(id: String?): List<Map<String, Any?>> = model.folders.filter { it.parentId == id }.map { f ->
            mapOf("Id" to f.id, "Name" to f.name, "ChildSecObjects" to folder(f.id),
                "ChildChannels" to model.cameras.filter { it.folderId == f.id }.map { it.id })
        }
        return json(mapOf(
            "Id" to uuid("revision-${model.revision.get()}"), "SenderId" to model.serverId, "RevNum" to model.revision.get(),
            "Timestamp" to Instant.now().format(isoTime), "XmlProtocolVersion" to 1, "ServerVersion" to model.version,
            "ProductType" to "Server",
            "Servers" to listOf(mapOf("Id" to model.serverId, "Name" to model.serverName, "Url" to "http://127.0.0.1:${model.port}",
                "PrimaryIp" to "127.0.0.1", "PrimaryPort" to model.port.toString())),
            "Channels" to model.cameras.map { c ->
                mapOf(
                    "Id" to c.id, "Name" to c.name, "Description" to "", "DeviceInfo" to "", "AttachedToServer" to model.serverId,
                    "IsDisabled" to false, "IsSoundOn" to c.sound, "IsArchivingEnabled" to c.archive, "IsSoundArchivingEnabled" to c.sound,
                    "AllowedRealtime" to true, "AllowedArchive" to c.archive, "IsPtzOn" to c.ptz, "IsTransmitSoundOn" to c.transmitSound,
                    "ArchiveMode" to if (c.archive) "Permanent" else "None",
                    "Streams" to listOf("Main", "Alternative").map { mapOf("StreamType" to it, "StreamFormat" to "MJPEG", "RotationMode" to "None") },
                    "UserScenarios" to c.scenarios.map { mapOf("Id" to it.id, "Name" to it.name, "NeedConfirmation" to it.needConfirmation) },
                    "ArchiveStreamType" to "Main", "ArchiveVideoFormat" to "MJPEG", "ArchiveRotationMode" to "None", "IsFaceRecOn" to (c.index % 2 == 0),
                    "GeoPosition" to mapOf("Latitude" to 55.75 + c.index * 0.001, "Longitude" to 37.61 + c.index * 0.001, "Azimuth" to c.index * 45.0),
                    "IsPeopleCountingOn" to false, "IsObjectCountingOn" to false, "TimeZoneOffset" to model.timeZoneOffset,
                )
            },
            "RootSecObject" to mapOf("Id" to uuid("root-folder"), "Name" to model.serverName, "ChildSecObjects" to folder(null),
                "ChildChannels" to model.cameras.filter { it.folderId == null }.map { it.id }),
            "UserGroup" to rightNames.associateWith { it in user.rights } + mapOf(
                "Id" to uuid("group-${user.name}"), "Name" to user.name,
                "WatermarkSettings" to mapOf("IsEnabled" to watermarkOn(model), "DisplayMode" to "Always")),
            "MobileServerInfo" to mapOf("IsEnabled" to true, "IsProxyEnabled" to false, "IsMobilePushEnabled" to true, "Port" to model.port),
            "RtspServerInfo" to mapOf("IsEnabled" to false),
            "MobileDevicesCapabilities" to capabilities(),
            "UseTimeZones" to true,
        )).toString()
    }
}
