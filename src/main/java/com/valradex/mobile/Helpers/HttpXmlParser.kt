/*
 * Reads server XML responses with a StAX cursor and turns them into model objects: either a server
 * configuration with its cameras and a folder/camera tree, or a list of archive fragments. The
 * configuration pass walks the document once and switches on each start element's local name. It
 * fills ServerConfig fields, builds a Camera from each ChannelInfo's attributes, and attaches
 * later GeoPosition, StreamInfo and user scenario elements to the most recently added camera. A
 * stack of folder elements tracks nesting, so each tree entry points at its enclosing folder, and
 * ChannelId entries are placed only while inside RootSecurityObject. After the pass, hidden
 * cameras are removed and folders with no camera below them are pruned by the private tree
 * helpers.
 */
package com.valradex.mobile.Helpers

import com.valradex.mobile.core.common.enums.RotationMode
import com.valradex.mobile.core.common.enums.StreamType
import com.valradex.mobile.core.common.enums.VideoStreamFormat
import com.valradex.mobile.core.common.models.Camera
import com.valradex.mobile.core.common.models.ChannelsConfigElement
import com.valradex.mobile.core.common.models.GeoPosition
import com.valradex.mobile.core.common.models.ServerConfig
import com.valradex.mobile.core.common.models.StreamInfo
import com.valradex.mobile.core.common.models.UserScenario
import com.valradex.mobile.core.common.models.WatermarkDisplayMode
import com.valradex.mobile.core.common.temp.ArchiveFragment

import java.io.InputStreamReader
import java.time.LocalDateTime
import java.time.format.DateTimeFormatterBuilder
import java.util.Deque
import java.util.LinkedList
import java.util.UUID

import javax.xml.stream.XMLInputFactory
import javax.xml.stream.XMLStreamConstants
import javax.xml.stream.XMLStreamException

/**
 * Every method lives in the companion object and creates its own reader and local state, so
 * separate calls share nothing.
 */
class HttpXmlParser {
    companion object {
        /**
         * Elements that never appear leave the ServerConfig defaults in place. A stream error ends
         * reading early, but the partial result is still pruned of hidden cameras and empty
         * folders and then returned.
         */
        fun parseServerConfig(inputStream: InputStreamReader): ServerConfig {
            // DTD support and external entity resolution are switched off on this factory before
            // the reader is created, so the settings apply to this reader only.
            val inputFactory = XMLInputFactory.newInstance()
            inputFactory.setProperty(XMLInputFactory.SUPPORT_DTD, false)
            inputFactory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, false)
            val xmlEventReader = inputFactory.createXMLStreamReader(inputStream)

            var serverConfig = ServerConfig()

            // channelName and channelId are scratch values shared by the SecObjectInfo,
            // ChannelInfo and ChannelId branches, and each branch overwrites them before use.
            var cameraDisabled = true
            var channelName = ""
            var channelId = ""
            // ChannelId elements are only taken into account inside RootSecurityObject
            var isInRootSecurityObject = false

            // This flat list holds every tree entry, folders and cameras alike; the parent links
            // give the structure, not the list order.
            var channelsConfig = mutableListOf<ChannelsConfigElement>()
            // The deepest folder currently open sits at the end of the deque, and new folders and
            // camera entries take it as their parent.
            var foldersStack: Deque<ChannelsConfigElement> = LinkedList()
            // Добавляем корневую папку
            val configId = UUID.randomUUID().toString()
            // The root gets a random id and a null parent, and that null parent is what keeps
            // removeEmptyFolders from ever removing it.
            foldersStack.addLast(ChannelsConfigElement(configId, "root", true, null))
            channelsConfig.add(foldersStack.last!!)

            // Holds the ids of cameras that are disabled or lack realtime access. They stay in
            // channels until the loop ends, so child elements that follow them still attach to the
            // right camera.
            var hiddenCameras = mutableListOf<String>()

            var watermarkEnabled = false

            // Each pass moves the cursor one event. Branches that call next() themselves consume
            // extra events, and the outer loop resumes after them.
            while (xmlEventReader.hasNext()) {
                try {
                    val nextEvent = xmlEventReader.next()
                    if (nextEvent == XMLStreamConstants.START_ELEMENT) {
                        // Matching uses the local name only, so any namespace prefix is ignored.
                        when (xmlEventReader.name.localPart) {
                            "MobileServerInfo" -> {
                                serverConfig.isMobileServerEnabled = xmlEventReader.getAttributeValue(null, "IsEnabled").toBoolean()
                            }
                            "Configuration" -> {
                                serverConfig.serverId = xmlEventReader.getAttributeValue(null, "SenderId")
                                try {
                                    serverConfig.useTimeZones = xmlEventReader.getAttributeValue(null, "UseTimeZones").toBoolean()
                                } catch (ignore: Exception) {}

                                try {
                                    serverConfig.serverVersion = xmlEventReader.getAttributeValue(null, "ServerVersion")
                                } catch (ignore: Exception) {}
                            }
                            "CanGetTranscodedVideoFromMobileServer" -> {
                                // The flag elements all read their value the same way: the cursor
                                // steps to the following event and reads its text. If the element
                                // is empty, that event is not text, so text throws, the generic
                                // handler below prints the exception and the flag keeps its
                                // previous value.
                                xmlEventReader.next()
                                serverConfig.isConnectionEnabled = xmlEventReader.text.toBoolean()
                            }
                            "CanPTZ" -> {
                                xmlEventReader.next()
                                serverConfig.isPtzEnabled = xmlEventReader.text.toBoolean()
                            }
                            "CanReceiveMobilePush" -> {
                                xmlEventReader.next()
                                serverConfig.arePushNotificationEnabled = xmlEventReader.text.toBoolean()
                            }
                            "CanRunUserScenarios" -> {
                                xmlEventReader.next()
                                serverConfig.areUserScenariosEnabled = xmlEventReader.text.toBoolean()
                            }
                            "CanUseArchiveExport" -> {
                                xmlEventReader.next()
                                serverConfig.isArchiveExportEnabled = xmlEventReader.text.toBoolean()
                            }
                            "CanReceiveSound" -> {
                                xmlEventReader.next()
                                serverConfig.isSoundEnabled = xmlEventReader.text.toBoolean()
                            }
                            "CanTransmitSound" -> {
                                xmlEventReader.next()
                                serverConfig.isTransmitSoundEnabled = xmlEventReader.text.toBoolean()
                            }
                            "CanAccessMonitoringServer" -> {
                                xmlEventReader.next()
                                serverConfig.isMonitoringEnabled =xmlEventReader.text.toBoolean()
                            }
                            "CanAccessGis" -> {
                                xmlEventReader.next()
                                serverConfig.isGisEnabled = xmlEventReader.text.toBoolean()
                            }
                            "CanAccessUnifiedLog" -> {
                                xmlEventReader.next()
                                serverConfig.isUnifiedLogEnabled = xmlEventReader.text.toBoolean()
                            }
                            "SecObjectInfo" -> {
                                // A SecObjectInfo opens a folder under the current top of the
                                // stack and becomes the new top. It stays current until a
                                // ChildChannels end element pops it.
                                channelName = xmlEventReader.getAttributeValue(null, "Name")
                                channelId = xmlEventReader.getAttributeValue(null, "Id")
                                foldersStack.addLast(ChannelsConfigElement(channelId, channelName, true, foldersStack.last))
                                channelsConfig.add(foldersStack.last!!)
                            }
                            "ChannelInfo" -> {
                                // The IsDisabled attribute is stored here, so a true value means
                                // the channel is disabled.
                                cameraDisabled = xmlEventReader.getAttributeValue(null, "IsDisabled").toBoolean()
                                channelId = xmlEventReader.getAttributeValue(null, "Id")
                                channelName = xmlEventReader.getAttributeValue(null, "Name")
                                // Required flags are read without a try. Each optional attribute
                                // below is wrapped on its own, so a missing or unknown value
                                // leaves the Camera default instead of dropping the whole camera.
                                var camera = Camera()

                                camera.name = channelName
                                camera.id = channelId
                                camera.isArchiveRecOn =
                                    xmlEventReader.getAttributeValue(null, "IsArchivingEnabled")
                                        .toBoolean()
                                camera.isRealtimeEnabled =
                                    xmlEventReader.getAttributeValue(null, "AllowedRealtime")
                                        .toBoolean()
                                camera.isArchiveEnabled = xmlEventReader.getAttributeValue(
                                    null, "AllowedArchive"
                                ).toBoolean()
                                camera.isPtzEnabled =
                                    xmlEventReader.getAttributeValue(null, "IsPtzOn").toBoolean()
                                camera.isSoundEnabled =
                                    xmlEventReader.getAttributeValue(null, "IsSoundOn").toBoolean()
                                camera.isArchiveSoundEnabled =
                                    xmlEventReader.getAttributeValue(null, "IsSoundArchivingEnabled")
                                        .toBoolean()
                                camera.isTransmitSoundOn =
                                    xmlEventReader.getAttributeValue(null, "IsTransmitSoundOn")
                                        .toBoolean()

                                try {
                                    // valueOf throws for a null or unrecognized name, and in both
                                    // cases the field keeps its default.
                                    camera.archiveStreamFormat = VideoStreamFormat.valueOf(xmlEventReader.getAttributeValue(
                                        null, "ArchiveVideoFormat"
                                    ))
                                } catch (ex: Exception) {}
                                try {
                                    camera.archiveRotationMode = RotationMode.valueOf(xmlEventReader.getAttributeValue(
                                        null, "ArchiveRotationMode"
                                    ))
                                } catch (ex: Exception) {}
                                try {
                                    camera.archiveStreamType = StreamType.valueOf(xmlEventReader.getAttributeValue(
                                        null, "ArchiveStreamType"
                                    ))
                                } catch (ex: Exception) {}
                                try {
                                    camera.isObjectCountingEnabled = xmlEventReader.getAttributeValue(null, "IsObjectCountingOn").toBoolean()
                                } catch (ex: Exception) {}

                                try {
                                    camera.isPeopleCountingEnabled = xmlEventReader.getAttributeValue(null, "IsPeopleCountingOn").toBoolean()
                                } catch (ex: Exception) {}

                                try {
                                    // TimeZoneOffset is parsed as a float, so a fractional offset
                                    // such as 5.5 is kept intact.
                                    camera.timeZoneOffset = xmlEventReader.getAttributeValue(null, "TimeZoneOffset").toFloat()
                                } catch (ex: Exception) {}

                                // The camera is added even when it will be hidden, because the
                                // GeoPosition, StreamInfo and scenario elements that follow write
                                // to the last list entry.
                                serverConfig.channels.add(camera)
                                // A camera is hidden when IsDisabled is true or AllowedRealtime is
                                // false. For example, IsDisabled false with AllowedRealtime false
                                // still hides it.
                                if ((cameraDisabled) || (!camera.isRealtimeEnabled)) {
                                        hiddenCameras.add(camera.id)
                                }
                            }

                            "ChannelId" -> {
                                // Outside RootSecurityObject, ChannelId elements are skipped
                                // entirely.
                                if (isInRootSecurityObject) {
                                    val eventType = xmlEventReader.next()
                                    // An empty ChannelId gives an empty id, which matches no
                                    // camera, so no entry is added for it.
                                    channelId = if (eventType == XMLStreamConstants.CHARACTERS){
                                        xmlEventReader.text
                                    }else{
                                        ""
                                    }
                                    // The lookup only finds cameras whose ChannelInfo was read
                                    // earlier in the document. A ChannelId met before its
                                    // ChannelInfo finds nothing and gets no tree entry.
                                    val camera = serverConfig.channels.firstOrNull { it.id == channelId }
                                    channelName = camera?.name ?: ""
                                    // Entries added here are leaves (isFolder false) under the
                                    // current folder, and hidden cameras get none. Nothing checks
                                    // for duplicates, so an id listed under several folders gets
                                    // one entry per folder.
                                    if ((camera != null) && ( !hiddenCameras.any {it == channelId} ) ) {
                                        channelsConfig.add(
                                            ChannelsConfigElement(
                                                channelId,
                                                channelName,
                                                false,
                                                foldersStack.last
                                            )
                                        )
                                    }
                                }
                            }

                            "GeoPosition" -> {
                                // Each coordinate stays at 0.0 when its attribute is absent or
                                // cannot be parsed.
                                var geoPosition = GeoPosition(0.0, 0.0, 0.0)
                                try {
                                    // Rotation is the azimuth minus 90: an azimuth of 90 gives 0,
                                    // and an azimuth of 0 gives -90.
                                    geoPosition.rotation =
                                        xmlEventReader.getAttributeValue(null, "Azimuth")
                                            .toDouble() - 90
                                } catch (ignore: Exception) {}
                                try {
                                    geoPosition.longitude =
                                        xmlEventReader.getAttributeValue(null, "Longitude")
                                            .toDouble()
                                } catch (ignore: Exception) {}
                                try {
                                    geoPosition.latitude =
                                        xmlEventReader.getAttributeValue(null, "Latitude").toDouble()
                                } catch (ignore: Exception) {}
                                // The position goes to the last channel read. With no channel yet
                                // the index is -1, so the exception is printed by the generic
                                // handler and the element is skipped.
                                serverConfig.channels[serverConfig.channels.size - 1].geoPosition = geoPosition
                            }

                            "StreamInfo" -> {
                                // The stream starts from NotSelected, NotSelected and None, so any
                                // attribute that fails to parse keeps that value.
                                var streamInfo = StreamInfo(
                                    StreamType.NotSelected,
                                    VideoStreamFormat.NotSelected,
                                    RotationMode.None
                                )
                                try {
                                    streamInfo.streamType = StreamType.valueOf(
                                        xmlEventReader.getAttributeValue(
                                            null, "StreamType"
                                        )
                                    )
                                } catch (ex: Exception) {
                                }
                                try {
                                    streamInfo.videoStreamFormat = VideoStreamFormat.valueOf(
                                        xmlEventReader.getAttributeValue(
                                            null, "StreamFormat"
                                        )
                                    )
                                } catch (ex: Exception) {
                                }
                                try {
                                    streamInfo.rotationMode = RotationMode.valueOf(
                                        xmlEventReader.getAttributeValue(
                                            null, "RotationMode"
                                        )
                                    )
                                } catch (ex: Exception) {
                                }
                                // Each StreamInfo is appended, so a camera collects its streams in
                                // document order.
                                serverConfig.channels[serverConfig.channels.size - 1].streams.add(streamInfo)
                            }

                            "XmlUserScenarioInfo" -> {
                                // The empty id and name mean unread; the scenario is attached to
                                // the last camera only if both attributes were read and are
                                // non-empty.
                                var newScenario = UserScenario("", "", false)
                                try {
                                    newScenario.id = xmlEventReader.getAttributeValue(null, "Id")
                                } catch (ignore: Exception) {}
                                try {
                                    newScenario.name = xmlEventReader.getAttributeValue(null, "Name")
                                } catch (ignore: Exception) {}
                                try {
                                    newScenario.needConfirmation = xmlEventReader.getAttributeValue(
                                        null,
                                        "NeedConfirmation"
                                    ).toBoolean()
                                } catch (ignore: Exception) {}
                                if ((newScenario.id != "") && (newScenario.name != "")) {
                                    serverConfig.channels[serverConfig.channels.size - 1].userScenarios.add(newScenario)
                                }
                            }

                            "RootSecurityObject" -> {
                                // The flag is raised on this start tag and cleared on the first
                                // RootSecurityObject end tag handled below.
                                isInRootSecurityObject = true
                            }

                            "WatermarkSettings" -> {
                                // The attribute form is read first, and the inner loop then lets
                                // IsEnabled and DisplayMode child elements override it.
                                watermarkEnabled = xmlEventReader.getAttributeValue(null, "IsEnabled")?.toBoolean() ?: false
                                var mode: String? = xmlEventReader.getAttributeValue(null, "DisplayMode")
                                // This loop consumes events up to the WatermarkSettings end tag,
                                // so the outer loop never sees the children of this element.
                                while (xmlEventReader.hasNext()){
                                    val nextXmlEvent = xmlEventReader.next()

                                    if (nextXmlEvent == XMLStreamConstants.START_ELEMENT){
                                        if (xmlEventReader.name.localPart == "IsEnabled"){
                                            val event = xmlEventReader.next()
                                            if (event == XMLStreamConstants.CHARACTERS){
                                                // The child text is trimmed and compared without
                                                // regard to case, so " TRUE " counts as enabled.
                                                watermarkEnabled = xmlEventReader.text.trim().equals("true", true)
                                            }
                                        }else if (xmlEventReader.name.localPart == "DisplayMode"){
                                            val event = xmlEventReader.next()
                                            if (event == XMLStreamConstants.CHARACTERS){
                                                mode = xmlEventReader.text.trim()
                                            }
                                        }
                                    }else if((nextXmlEvent == XMLStreamConstants.END_ELEMENT) && (xmlEventReader.name.localPart == "WatermarkSettings")){
                                        break
                                    }
                                }
                                serverConfig.isWatermarkEnabled = watermarkEnabled
                                // Any mode that matches neither name, including null when no mode
                                // was given, maps to Always.
                                serverConfig.watermarkDisplayMode = when(mode){
                                    WatermarkDisplayMode.Archive.modeName -> WatermarkDisplayMode.Archive
                                    WatermarkDisplayMode.Realtime.modeName -> WatermarkDisplayMode.Realtime
                                    else -> WatermarkDisplayMode.Always
                                }
                            }
                        }
                    } else if (nextEvent == XMLStreamConstants.END_ELEMENT) {
                        // Closing ChildChannels ends the folder opened by the last SecObjectInfo
                        // and makes its parent current again.
                        if (xmlEventReader.name.localPart == "ChildChannels") {
                            foldersStack.removeLast()
                        }else if (xmlEventReader.name.localPart == "RootSecurityObject"){
                            isInRootSecurityObject = false
                        }
                    }
                } catch (ex: XMLStreamException) {
                    // An XMLStreamException means the cursor cannot go on, so the loop stops. Any
                    // other exception only abandons the element being handled.
                    println(ex)
                    break
                } catch (ex: Exception) {
                    println(ex)
                }
            }

            // Hidden cameras are removed only now, after all their child elements were processed.
            // Their tree entries were already withheld when the ChannelId elements were read.
            for (id in hiddenCameras){
                val cameraToRemove = serverConfig.channels.firstOrNull { it.id == id }
                if (cameraToRemove != null) {
                    serverConfig.channels.remove(cameraToRemove)
                }
            }
            //убираем пустые папки
            removeEmptyFolders(channelsConfig)
            // channelsConfig still holds the root folder, because removeEmptyFolders skips
            // elements whose parent is null.
            serverConfig.channelsConfig = channelsConfig

            return serverConfig
        }

        /**
         * Any exception, including a malformed timestamp, throws away the fragments collected so
         * far and returns an empty list.
         */
        fun parseArchiveFragments(inputStream: InputStreamReader): List<ArchiveFragment> {
            try {
                val inputFactory = XMLInputFactory.newInstance()
                inputFactory.setProperty(XMLInputFactory.SUPPORT_DTD, false)
                inputFactory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, false)
                val xmlEventReader = inputFactory.createXMLStreamReader(inputStream)

                var fragmentsList = mutableListOf<ArchiveFragment>()
                // These values carry over between fragments. A fragment missing Id, FromTime or
                // ToTime inherits the previous fragment's value, or the parse-time current time
                // for the first fragment.
                var fragmentId = ""
                var startDate = LocalDateTime.now()
                var endDate = LocalDateTime.now()
                // The pattern has no fraction or zone, so it fits exactly the 19-character prefix
                // kept below.
                val formatter = DateTimeFormatterBuilder()
                    .appendPattern("yyyy-MM-dd'T'HH:mm:ss")
                    .toFormatter()

                while (xmlEventReader.hasNext()) {
                    var nextEvent = xmlEventReader.next()

                    if (nextEvent == XMLStreamConstants.START_ELEMENT) {
                        when (xmlEventReader.name.localPart) {
                            "Id" -> {
                                // The next event is taken to be the element's text. An empty
                                // element makes text throw, which ends the whole parse with an
                                // empty result.
                                nextEvent = xmlEventReader.next()
                                fragmentId = xmlEventReader.text
                            }

                            "FromTime" -> {
                                nextEvent = xmlEventReader.next()
                                var timeStampText = xmlEventReader.text
                                // Only the first 19 characters are parsed, which is the date and
                                // time to whole seconds. Fractional seconds or a zone suffix are
                                // dropped, and a shorter string throws.
                                timeStampText = timeStampText.substring(0, 19)
                                startDate = LocalDateTime.from(formatter.parse(timeStampText))
                            }

                            "ToTime" -> {
                                nextEvent = xmlEventReader.next()
                                var timeStampText = xmlEventReader.text
                                timeStampText = timeStampText.substring(0, 19)
                                endDate = LocalDateTime.from(formatter.parse(timeStampText))
                            }
                        }
                    } else if (nextEvent == XMLStreamConstants.END_ELEMENT) {
                        // A fragment is built on the closing tag, using whatever id and times are
                        // current at that moment.
                        if (xmlEventReader.name.localPart == "ArchiveFragment") {
                            fragmentsList.add(
                                ArchiveFragment(
                                    fragmentId,
                                    startDate,
                                    endDate
                                )
                            )
                        }
                    }
                }
                return fragmentsList
            } catch (ex: Exception) {
                return mutableListOf()
            }
        }

        /**
         * Removes every non-root folder that has no camera entry anywhere below it. Only leaves
         * are counted, so nested empty folders all go in one pass: for root, A and B nested inside
         * A, with no cameras, A and B both count 0 and both are removed.
         */
        internal fun removeEmptyFolders(channelsConfig: MutableList<ChannelsConfigElement>){
            val foldersToRemove = mutableListOf<ChannelsConfigElement>()

            // Candidates are collected first and removed afterwards, because removing from the
            // list while iterating it would throw ConcurrentModificationException.
            for (item in channelsConfig){
                // Each check rescans the whole list and walks each leaf's ancestors, so the cost
                // grows with the square of the entry count times the tree depth.
                if ((item.isFolder) && (getAllChildrenCount(channelsConfig, item.id) == 0) && (item.parent != null)) {
                    foldersToRemove.add(item)
                }
            }

            for (folder in foldersToRemove){
                channelsConfig.remove(folder)
            }
        }

        /**
         * Counts the leaves whose ancestor chain contains an element with parentId. A camera in a
         * subfolder therefore counts toward every folder that encloses it.
         */
        private fun getAllChildrenCount(channelsConfig: MutableList<ChannelsConfigElement>, parentId: String): Int {
            val childrenElements = mutableListOf<ChannelsConfigElement>()
            for (item in channelsConfig) {
                fillChildrenList(item, childrenElements, parentId)
            }
            return childrenElements.size
        }

        private fun fillChildrenList(
            item: ChannelsConfigElement,
            childrenElements: MutableList<ChannelsConfigElement>,
            parentId: String
        ) {
            // Folders are never counted, only camera entries.
            if (item.isFolder) return
            var parent = item.parent
            // Walks parent links upward until the root's null parent. The break stops at the first
            // match, so a leaf is added at most once per call.
            while (parent != null) {
                if (parent.id == parentId) {
                    childrenElements.add(item)
                    break
                }
                parent = parent.parent
            }
        }
    }
}
