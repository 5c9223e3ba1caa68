/*
 * Decides which video streams a channel can play in live or archive mode, and which one to open.
 * Per-camera statistics pushed through updateStatistics supply stream resolutions, and stream
 * lists come from the active server config. The user's chosen stream type is kept in the default
 * shared preferences for each channel and mode. getChannelStreamInfo matches that preference
 * against getAvailableStreams, which may add a server-transcoded MJPEG stream of type Mobile.
 * Until statistics arrive, live streams carry a null resolution.
 */
package com.valradex.mobile.Fullscreen

import android.content.Context

import androidx.preference.PreferenceManager

import com.valradex.mobile.Helpers.ILogger
import com.valradex.mobile.Network.IConnectionServerManager
import com.valradex.mobile.NetworkDto.CamerasStatistics
import com.valradex.mobile.NetworkDto.GetStatisticCommandResponse
import com.valradex.mobile.NetworkDto.Resolution
import com.valradex.mobile.Storage.Channel
import com.valradex.mobile.Storage.ChannelStreamInfo
import com.valradex.mobile.Storage.RotationMode
import com.valradex.mobile.Storage.StreamInfo
import com.valradex.mobile.Storage.StreamType
import com.valradex.mobile.Storage.VideoStreamFormat

import kotlin.math.min

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ChannelsStatisticManager(
    private val context: Context
) : IChannelsStatisticManager, KoinComponent {

    /**
     * Both dependencies are resolved lazily through Koin on first use.
     */
    private val connectionServerManager: IConnectionServerManager by inject()
    private val logger: ILogger by inject()
    /**
     * Latest statistics per camera id; an entry is replaced whole on each update and is not
     * removed anywhere else.
     */
    private var channelTo = mutableMapOf<String, CamerasStatistics>()
    /**
     * Resolution given to the appended transcoded Mobile stream.
     */
    private val highResolutionFromServer = Resolution(1280, 720)
    companion object {
        // Preference keys are one of these prefixes followed by the channel id, so live and
        // archive choices are stored apart, e.g. "archive_stream_type_key_" plus "42".
        const val PREF_REALTIME_STREAM_TYPE_KEY = "realtime_stream_type_key_"
        const val PREF_ARCHIVE_STREAM_TYPE_KEY = "archive_stream_type_key_"
        // Upper bound on the shorter side of an MJPEG stream for it to count as already suitable:
        // 1920x1080 qualifies, 2560x1440 does not.
        const val MAX_OPTIMAL_VIDEO_HEIGHT = 1080
    }

    /**
     * Stores each camera's statistics under its id, replacing any earlier entry; a null cameraId
     * makes the !! assertion throw.
     */
    override fun updateStatistics(forChannels: GetStatisticCommandResponse) {
        forChannels.camerasStatistics.forEach {
            if (channelTo.containsKey(it.cameraId)) {
                channelTo.remove(it.cameraId)
            }
            channelTo[it.cameraId!!] = it
        }
    }

    /**
     * Picks the stream whose type matches the saved preference, else the first available one. With
     * NotSelected stored nothing matches, so the first wins; with no streams at all, first()
     * throws NoSuchElementException.
     */
    override fun getChannelStreamInfo(channelId: String, isArchiveMode: Boolean): ChannelStreamInfo {
        val preferredStreamType = getPreferredStreamType(channelId, isArchiveMode)
        val channelStreamsInfo = getAvailableStreams(channelId, isArchiveMode)
        return channelStreamsInfo.find { it.streamInfo.streamType == preferredStreamType } ?: channelStreamsInfo.first()
    }

    /**
     * The channel must exist in the active config, or first throws. The result holds only
     * supported formats, with the transcoded Mobile entry appended last when
     * needAppendTranscodedStreamToStreamsList says so.
     */
    override fun getAvailableStreams(channelId: String, isArchiveMode: Boolean): List<ChannelStreamInfo> {
        val activeServerConfig = connectionServerManager.activeServerConfig()
        val channel = activeServerConfig.channels.first { it.id == channelId }

        val availableStreams = getStreamsInfo(channel, isArchiveMode)
        val selectedStreamType = getPreferredStreamType(channelId, isArchiveMode)

        // Appending at the end keeps a native stream as the fallback picked by first() when the
        // preference is not Mobile.
        if (needAppendTranscodedStreamToStreamsList(selectedStreamType, availableStreams)) {
            availableStreams.add(
                ChannelStreamInfo(
                    StreamInfo(
                        StreamType.Mobile, VideoStreamFormat.MJPEG, RotationMode.None
                    ),
                    highResolutionFromServer
                )
            )
        }
        return availableStreams
    }

    // The transcoded stream is offered unless an MJPEG stream of at most MAX_OPTIMAL_VIDEO_HEIGHT already exists
    private fun needAppendTranscodedStreamToStreamsList(
        selectedStreamType: StreamType,
        channelStreamsInfo: MutableList<ChannelStreamInfo>
    ): Boolean {
        // When the user chose Mobile, the entry must be in the list so getChannelStreamInfo can
        // match it.
        if (selectedStreamType == StreamType.Mobile) return true

        try {
            channelStreamsInfo.forEach {
                // Only MJPEG streams with a known resolution can make the transcoded stream
                // unnecessary.
                if (it.streamInfo.videoStreamFormat != VideoStreamFormat.MJPEG ||
                    it.resolution == null) {
                    return@forEach
                }

                val height = it.resolution?.height
                val width = it.resolution?.width
                if(height == null || width == null) return@forEach

                // Uses the shorter side so portrait and landscape sizes compare alike: 720x1280
                // gives 720, which is in range, so false is returned.
                val optionalVideoHeight = min(height, width)

                if(optionalVideoHeight in 1..MAX_OPTIMAL_VIDEO_HEIGHT) return false
            }

            return true
        }catch (error: Exception){
            logger.logError(error, "cbf77a01-d9cd-4ff0-9fd1-f4716ed5ff76", "fail calculate appending"+
                    "transcoded stream")
            return true
        }
    }

    /**
     * apply() writes to disk in the background, but the in-memory preferences change at once, so
     * getPreferredStreamType sees the new value immediately.
     */
    override fun savePreferredStreamType(
        channelId: String,
        isArchiveMode: Boolean,
        streamType: StreamType
    ) {
        val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
        val editor = sharedPreferences.edit()
        val key = if (isArchiveMode) {
            PREF_ARCHIVE_STREAM_TYPE_KEY
        } else {
            PREF_REALTIME_STREAM_TYPE_KEY
        } + channelId
        editor.putInt(key, streamType.value)
        editor.apply()
    }

    override fun getPreferredStreamType(channelId: String, isArchiveMode: Boolean): StreamType {
        val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
        val key = if (isArchiveMode) {
            PREF_ARCHIVE_STREAM_TYPE_KEY
        } else {
            PREF_REALTIME_STREAM_TYPE_KEY
        } + channelId
        // With no stored value, NotSelected is returned; it matches no stream, so the first one is
        // used.
        val streamType = sharedPreferences.getInt(key, StreamType.NotSelected.value)
        return StreamType.fromInt(streamType)
    }

    private fun getStreamsInfo(channel: Channel, isArchiveMode: Boolean): MutableList<ChannelStreamInfo> {
        return if (isArchiveMode) getChannelStreamsInfoForArchive(channel) else getChannelStreamsInfoForRealTime(channel)
    }

    /**
     * Lists, in config order, each channel stream with a supported format. Its resolution comes
     * from the camera's statistics entry whose streamType string equals the enum name, and is null
     * when the camera has no statistics or no such entry.
     */
    private fun getChannelStreamsInfoForRealTime(channel: Channel): MutableList<ChannelStreamInfo> {
        val channelStreamsInfo = mutableListOf<ChannelStreamInfo>()
        for (stream in channel.streams) {
            if (!isVideoStreamFormatAvailable(stream.videoStreamFormat)) {
                continue
            }
            val resolution = if (channelTo.containsKey(channel.id)) {
                val streamsStatistics = channelTo[channel.id]?.streamsStatistics
                streamsStatistics?.firstOrNull { it.streamType == stream.streamType.name }?.resolution
            } else {
                null
            }
            channelStreamsInfo.add(ChannelStreamInfo(stream, resolution))
        }
        return channelStreamsInfo
    }

    /**
     * Builds at most one entry from the channel's archive settings. Unlike the live path, missing
     * statistics give an empty Resolution() rather than null.
     */
    private fun getChannelStreamsInfoForArchive(channel: Channel): MutableList<ChannelStreamInfo> {
        val channelStreamsInfo = mutableListOf<ChannelStreamInfo>()
        val streamType = channel.archiveStreamType
        var videoStreamFormat = channel.archiveStreamFormat
        var rotationMode = channel.archiveRotationMode
        val resolution = if (channelTo.containsKey(channel.id)) {
            val streamStatistics = channelTo[channel.id]?.streamsStatistics
                ?.firstOrNull { it.streamType == streamType.name }
            if (streamStatistics != null) streamStatistics.resolution else Resolution()
        } else {
            Resolution()
        }

        // An archive format left NotSelected is taken, together with its rotation, from the first
        // live stream of the same type.
        if (videoStreamFormat == VideoStreamFormat.NotSelected) {
            val stream = channel.streams.firstOrNull { it.streamType == streamType }
            if (stream != null) {
                videoStreamFormat = stream.videoStreamFormat
                rotationMode = stream.rotationMode
            }
        }

        // If no format is found, or it is not supported, the list stays empty and
        // getChannelStreamInfo's first() throws.
        if (videoStreamFormat == VideoStreamFormat.NotSelected) {
            return channelStreamsInfo
        }

        if (!isVideoStreamFormatAvailable(videoStreamFormat)) {
            return channelStreamsInfo
        }

        channelStreamsInfo.add(
            ChannelStreamInfo(
                StreamInfo(streamType, videoStreamFormat, rotationMode),
                resolution
            )
        )
        return channelStreamsInfo
    }

    /**
     * Only HEVC, H.264 and MJPEG pass; streams in any other format are dropped.
     */
    private fun isVideoStreamFormatAvailable(videoStreamFormat: VideoStreamFormat): Boolean {
        return videoStreamFormat == VideoStreamFormat.Hevc || videoStreamFormat == VideoStreamFormat.H264 || videoStreamFormat == VideoStreamFormat.MJPEG
    }

}
