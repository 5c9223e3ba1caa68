/*
 * Builds the list of playable streams for one camera, live or archive, picks the one to play from
 * a stored per-camera preference, and makes display labels for them. Stream statistics from the
 * server are kept in an in-memory map by camera id, and they only give resolutions to lists built
 * after updateStatistics has stored them. getAvailableStreams keeps streams in a decodable format
 * and may add a transcoded MJPEG Mobile entry; getCameraStreamInfo and getCameraStreamsInfo then
 * choose from that list. Preferences and stream states are read and written through
 * CamerasStreamsInfoStorage, and migrateCamerasInfoToProto copies older shared-preference values
 * into it once.
 */
package com.valradex.mobile.CamerasStreamsInfo

import android.content.Context
import androidx.preference.PreferenceManager
import com.valradex.mobile.core.common.R
import com.valradex.mobile.CamerasStreamsInfoList
import com.valradex.mobile.Storage.ChannelStreamInfo
import com.valradex.mobile.core.common.enums.RotationMode
import com.valradex.mobile.core.common.enums.StreamState
import com.valradex.mobile.core.common.enums.StreamType
import com.valradex.mobile.core.common.enums.VideoStreamFormat
import com.valradex.mobile.core.common.models.Camera
import com.valradex.mobile.core.common.models.StreamInfo
import com.valradex.mobile.core.common.network.dto.CamerasStatistics
import com.valradex.mobile.core.common.network.dto.GetStatisticCommandResponse
import com.valradex.mobile.core.common.network.dto.Resolution
import com.valradex.mobile.core.common.services.LocalizationService
import com.valradex.mobile.core.common.services.Logger
import com.valradex.mobile.core.common.services.ServersRepository
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.math.min
import kotlinx.coroutines.flow.Flow

@Singleton
class CamerasStatisticManager @Inject constructor(
    @ApplicationContext private val context: Context,
    private val camerasStreamsInfoStorage: CamerasStreamsInfoStorage,
    private val logger: Logger,
    private val serversRepository: ServersRepository,
    private val localizationService: LocalizationService
) {

    companion object {
        /**
         * Upper bound on the smaller side of an existing MJPEG stream that makes the transcoded
         * entry unnecessary. For example, 1920x1080 gives 1080, which is in range, while 3840x2160
         * gives 2160, which is not.
         */
        const val MAX_OPTIMAL_VIDEO_HEIGHT = 1080
    }

    /**
     * Entries are replaced per camera id and never cleared. A camera missing from a later response
     * keeps its older statistics.
     */
    private var cameraToStatisticMap = mutableMapOf<String, CamerasStatistics>()

    fun getCamerasStreamsInfoListFlow(): Flow<CamerasStreamsInfoList> = camerasStreamsInfoStorage.getCamerasStreamsInfoListFlow()

    /**
     * Resolution attached to the appended Mobile entry. getResolutionString does not print it,
     * because it skips Mobile streams.
     */
    private val highResolutionFromServer = Resolution(1280, 720)

    // Moves per-camera stream selections from shared preferences into the storage, once.
    suspend fun migrateCamerasInfoToProto() {
        // The stored flag turns every call after a finished migration into a no-op.
        if (camerasStreamsInfoStorage.wasCamerasSettingsMigrated())
            return

        val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
        val sharedPreferencesEditor = sharedPreferences.edit()
        val archiveKey = "archive_stream_type_key_"
        val realtimeKey = "realtime_stream_type_key_"

        serversRepository.servers.forEach {
            // Servers without a config are skipped, and their preference keys stay in place.
            val serverConfig = serversRepository.tryGetServerConfig(it.uniqueId) ?: return@forEach
            val cameras = serverConfig.channels

            for (camera in cameras) {
                sharedPreferences.getInt(realtimeKey + camera.id, StreamType.NotSelected.value).also {
                    // NotSelected is both the default for a missing key and an explicit stored
                    // value. In either case nothing is saved.
                    if (it == StreamType.NotSelected.value)
                        return@also
                    camerasStreamsInfoStorage.saveCameraStream(camera.id, false, StreamType.fromInt(it))

                }
                sharedPreferences.getInt(archiveKey + camera.id, StreamType.NotSelected.value).also {
                    if (it == StreamType.NotSelected.value)
                        return@also

                    camerasStreamsInfoStorage.saveCameraStream(camera.id, true, StreamType.fromInt(it))
                }

                // Both keys are removed whether or not they held a value.
                sharedPreferencesEditor.remove(realtimeKey + camera.id)
                sharedPreferencesEditor.remove(archiveKey + camera.id)
            }
        }
        // All removals are written in one asynchronous apply after the loop.
        sharedPreferencesEditor.apply()

        // The flag is set last, so a failure earlier leaves it unset and the migration runs again
        // on the next call.
        camerasStreamsInfoStorage.saveCamerasSettingsMigrated()
    }

    fun updateStatistics(forCameras: GetStatisticCommandResponse) {
            forCameras.CamerasStatistics?.forEach {
                // A null CamerasStatistics list leaves the map unchanged. Entries with a null
                // CameraId are dropped; any other entry replaces the camera's earlier statistics.
                if(cameraToStatisticMap.containsKey(it.CameraId))
                    cameraToStatisticMap.remove(it.CameraId)
                it.CameraId?.let { id -> cameraToStatisticMap.put(id, it) }
            }
    }

    suspend fun getCameraStreamInfo(camera: Camera, isArchiveMode: Boolean): ChannelStreamInfo {
        val preferredStreamType = getPreferredStreamType(camera.id, isArchiveMode)
        val streamsInfo = getAvailableStreams(camera, isArchiveMode)
        // getAvailableStreams never returns an empty list: it either adds the Mobile entry or
        // returns false only after finding an MJPEG entry. So first() always has an element to
        // fall back on when the preferred type is absent.
        return streamsInfo.firstOrNull {it.streamInfo.streamType == preferredStreamType } ?: streamsInfo.first()
    }

    suspend fun getCameraStreamsInfo(camera: Camera, isArchiveMode: Boolean): CameraStreams {
        val availableStreams = getAvailableStreams(camera, isArchiveMode)

        // This builds the available list and reads the preference a second time, separately from
        // the call above.
        val currentlySelectedStreamInfo = getCameraStreamInfo(camera, isArchiveMode)

        val currentlySelectedIndex = availableStreams.indexOfFirst {
            it.streamInfo.streamType == currentlySelectedStreamInfo.streamInfo.streamType
        }.let { if (it == -1) 0 else it }

        // Each label is the localized type name, a space and the resolution, e.g. "Main
        // (1920x1080)". For Mobile entries or an unknown height, the text after the space is
        // empty.
        val streams = availableStreams.map { channelStreamInfo ->
            val localizedStream = getLocalizedStream(channelStreamInfo.streamInfo.streamType, isArchiveMode)
            "${localizedStream} ${getResolutionString(channelStreamInfo)}"
        }

        return CameraStreams(
            availableStreams = streams,
            selectedIndex = currentlySelectedIndex,
            streams = availableStreams
        )
    }

    suspend fun saveCameraStreamState(cameraId: String, isArchiveMode: Boolean, state: StreamState) {
        camerasStreamsInfoStorage.saveCameraStreamState(cameraId, isArchiveMode, state)
    }

    /**
     * The state defaults to Normal, so choosing a type resets any earlier state unless a state is
     * passed.
     */
    suspend fun savePreferredStreamType(cameraId: String, isArchiveMode: Boolean, streamType: StreamType, streamState: StreamState = StreamState.Normal) {
        camerasStreamsInfoStorage.saveCameraStream(cameraId, isArchiveMode, streamType)
        camerasStreamsInfoStorage.saveCameraStreamState(cameraId, isArchiveMode, streamState)
    }

    private fun getResolutionString(channelStreamInfo: ChannelStreamInfo): String {
        // A missing or non-positive height gives no resolution text.
        channelStreamInfo.resolution?.Height?.let {
            if(it > 0 && channelStreamInfo.streamInfo.streamType != StreamType.Mobile)
                return "(${channelStreamInfo.resolution?.Width}x${channelStreamInfo.resolution?.Height})"
        }
        return ""
    }

    private fun getLocalizedStream(streamType: StreamType, isArchiveMode: Boolean): String {
        // NotSelected gets an empty label.
        if (streamType == StreamType.NotSelected)
            return ""

        // In archive mode, every non-Mobile type gets the same archive label.
        if(isArchiveMode)
            return if(streamType == StreamType.Mobile) localizationService.getLocalizedString(R.string.stream_mobile_archive)
                   else localizationService.getLocalizedString(R.string.stream_archive)

        return when(streamType) {
            StreamType.Mobile -> localizationService.getLocalizedString(R.string.stream_mobile)
            StreamType.Main -> localizationService.getLocalizedString(R.string.stream_main)
            StreamType.Alternative -> localizationService.getLocalizedString(R.string.stream_alternative)
            StreamType.SecondAlternative -> localizationService.getLocalizedString(R.string.stream_secondalternative)
            else -> localizationService.getLocalizedString(R.string.stream_thirdalternative)
        }
    }

    private suspend fun getAvailableStreams(camera: Camera, isArchiveMode: Boolean): ArrayList<ChannelStreamInfo> {
        val availableStreams = getStreamsInfo(camera, isArchiveMode)

        val selectedStream = getPreferredStreamType(camera.id, isArchiveMode)

        // The preference is read first, so a Mobile choice always gets its entry, even when a
        // suitable MJPEG stream exists.
        if(needAppendTransCodedStreamToStreamsList(selectedStream, availableStreams)) {
            availableStreams += ChannelStreamInfo(
                StreamInfo(
                    streamType = StreamType.Mobile,
                    videoStreamFormat = VideoStreamFormat.MJPEG,
                    rotationMode = RotationMode.None
                ),
                resolution = highResolutionFromServer
            )
        }

        return availableStreams
    }

    private suspend fun getPreferredStreamType(cameraId: String, isArchiveMode: Boolean): StreamType {
        val preferredStreamType = if(!isArchiveMode) camerasStreamsInfoStorage.getRealtimeStream(cameraId)
            else camerasStreamsInfoStorage.getArchiveStream(cameraId)

        return StreamType.fromInt(preferredStreamType)
    }

    private fun getStreamsInfo(camera: Camera, isArchiveMode: Boolean): ArrayList<ChannelStreamInfo> {
        return if(isArchiveMode) getCameraStreamsInfoForArchive(camera)
        else getCameraStreamsInfoForRealTime(camera)
    }

    private fun getCameraStreamsInfoForRealTime(camera: Camera): ArrayList<ChannelStreamInfo> {
        val availableCamerasStreamsInfo = arrayListOf<ChannelStreamInfo>()
        camera.streams.forEach { stream ->
            if(!isVideoStreamFormatAvailable(stream.videoStreamFormat))
                return@forEach

            // Statistics are matched by comparing the enum's name with the statistics' streamType
            // string. With no match or no statistics, the resolution is null.
            val resolution = cameraToStatisticMap[camera.id]?.StreamsStatistics
                ?.firstOrNull { streamsStatistics -> streamsStatistics.streamType == stream.streamType.name}
                ?.resolution

            availableCamerasStreamsInfo.add(ChannelStreamInfo(stream, resolution))
        }
        return availableCamerasStreamsInfo
    }

    private fun getCameraStreamsInfoForArchive(camera: Camera): ArrayList<ChannelStreamInfo> {
        val availableCamerasStreamsInfo = arrayListOf<ChannelStreamInfo>()

        val archiveStreamType = camera.archiveStreamType
        var archiveStreamFormat = camera.archiveStreamFormat
        var archiveRotationMode = camera.archiveRotationMode

        // This default stays in place when no statistics entry matches the archive type.
        var archiveStreamResolution = Resolution()

        if(cameraToStatisticMap.containsKey(camera.id)) {
            cameraToStatisticMap[camera.id]?.StreamsStatistics?.firstOrNull { streamsStatistics ->
                streamsStatistics.streamType == archiveStreamType.name
            }?.resolution?.let { resolution -> archiveStreamResolution = resolution }
        }

        // Without an explicit archive format, take format and rotation from the matching live stream.
        if(archiveStreamFormat == VideoStreamFormat.NotSelected)
            // Only the first live stream of the same type is used.
            camera.streams.firstOrNull { stream -> stream.streamType == archiveStreamType }?.apply {
                archiveStreamFormat = this.videoStreamFormat
                archiveRotationMode = this.rotationMode
            }

        // With no usable format, the list comes back empty. getAvailableStreams then adds the
        // Mobile entry, because no MJPEG entry is present.
        if(archiveStreamFormat == VideoStreamFormat.NotSelected)
            return availableCamerasStreamsInfo

        // Only HEVC, H264 and MJPEG pass; any other format leaves the list empty.
        if(!isVideoStreamFormatAvailable(archiveStreamFormat))
            return availableCamerasStreamsInfo

        availableCamerasStreamsInfo.add(
            ChannelStreamInfo(
                streamInfo = StreamInfo(
                    streamType = archiveStreamType,
                    videoStreamFormat = archiveStreamFormat,
                    rotationMode = archiveRotationMode
                ),
                resolution = archiveStreamResolution
            )
        )

        return availableCamerasStreamsInfo
    }

    private fun isVideoStreamFormatAvailable(videoStreamFormat: VideoStreamFormat): Boolean {
        return videoStreamFormat == VideoStreamFormat.Hevc ||
                videoStreamFormat == VideoStreamFormat.H264 ||
                videoStreamFormat == VideoStreamFormat.MJPEG
    }

    // The transcoded stream is not needed when an MJPEG stream of suitable size already exists.
    private fun needAppendTransCodedStreamToStreamsList(selectedStreamType: StreamType, channelStreamsInfo: List<ChannelStreamInfo>): Boolean {
        // A Mobile preference always gets the transcoded entry.
        if(selectedStreamType == StreamType.Mobile)
            return true

        try {
            channelStreamsInfo
                .filter { streamInfo -> streamInfo.streamInfo.videoStreamFormat == VideoStreamFormat.MJPEG }
                .forEach { streamInfo ->
                    if(streamInfo.resolution?.Height == null || streamInfo.resolution?.Width == null)
                        // MJPEG entries with an unknown width or height are skipped, so they never
                        // suppress the transcoded entry.
                        return@forEach

                    val width = streamInfo.resolution?.Width ?: 0
                    val height = streamInfo.resolution?.Height ?: 0

                    // For 1280x720 the smaller side is 720, which is in 1..1080, so nothing is
                    // added. For 0x0 or 3840x2160 the check fails and the next entry is tried.
                    if (min(width, height) in 1..MAX_OPTIMAL_VIDEO_HEIGHT)
                        return false
                }
        } catch (ex: Exception) {
            // On any exception the entry is added anyway, so the list still has a playable
            // fallback.
            logger.logError(ex, "cbf77a01-d9cd-4ff0-9fd1-f4716ed5ff76", "fail calculate appendingtranscoded stream")
            return true
        }

        return true
    }
}
