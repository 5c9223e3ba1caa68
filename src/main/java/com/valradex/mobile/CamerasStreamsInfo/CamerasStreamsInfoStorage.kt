/*
 * Stores, per camera channel, the chosen real-time and archive stream type and stream state as one
 * list in a DataStore file. Reads either expose the whole list as a flow or take one snapshot and
 * look up a channel, falling back to NotSelected. Each write takes the channel's entry out of the
 * list through getBuilders, or makes a default one, changes one field and appends the entry again.
 * A migration flag lives separately in SharedPrefRepository.
 */
package com.valradex.mobile.CamerasStreamsInfo

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.dataStore
import com.valradex.mobile.CameraStreamsInfo
import com.valradex.mobile.CamerasStreamsInfoList
import com.valradex.mobile.core.common.enums.StreamState
import com.valradex.mobile.core.common.enums.StreamType
import com.valradex.mobile.core.common.services.SharedPrefRepository
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.first

private const val CAMERAS_PREF_FILE_NAME = "cameras_stats_store"

@Singleton
class CamerasStreamsInfoStorage @Inject constructor(
    @ApplicationContext private val context: Context,
    private val sharedPrefRepository: SharedPrefRepository
) {

    /**
     * The delegate belongs to this instance, so the singleton scope is what keeps a single
     * DataStore open on the file; DataStore forbids two active instances for one file.
     */
    private val Context.camerasStreamsInfoListDataStore: DataStore<CamerasStreamsInfoList> by
        dataStore(
            fileName = CAMERAS_PREF_FILE_NAME,
            serializer = CamerasStreamsInfoListSerializer
        )

    suspend fun wasCamerasSettingsMigrated(): Boolean {
        return sharedPrefRepository.wasChannelsSettingsMigrated()
    }

    suspend fun saveCamerasSettingsMigrated() {
        sharedPrefRepository.saveChannelsSettingsMigrated()
    }

    fun getCamerasStreamsInfoListFlow() = context.camerasStreamsInfoListDataStore.data

    /**
     * Reads one snapshot via first(); an unknown channel, or an empty list, yields
     * StreamType.NotSelected.value rather than null.
     */
    suspend fun getRealtimeStream(channelId: String) =
        context.camerasStreamsInfoListDataStore.data.first().objectsList.firstOrNull {
            it.channelId == channelId
        }?.realTimeStream ?: StreamType.NotSelected.value

    suspend fun getArchiveStream(channelId: String) =
        context.camerasStreamsInfoListDataStore.data.first().objectsList.firstOrNull {
            it.channelId == channelId
        }?.archiveStream ?: StreamType.NotSelected.value

    suspend fun saveCameraStream(
        cameraId: String,
        isArchiveMode: Boolean,
        stream: StreamType
    ) {
        // updateData runs the transform atomically against the latest stored value, so concurrent
        // saves for different channels do not overwrite each other.
        context.camerasStreamsInfoListDataStore.updateData { info ->
            with(getBuilders(info, cameraId)) {
                // Because the old entry was removed and the rebuilt one is added last, a channel
                // moves to the end of the list on every save.
                if (isArchiveMode)
                    first.addObjects(
                        second.setArchiveStream(stream.value).build()
                    ).build()
                else
                    first.addObjects(
                        second.setRealTimeStream(stream.value).build()
                    ).build()
            }
        }
    }

    suspend fun saveCameraStreamState(
        cameraId: String,
        isArchiveMode: Boolean,
        state: StreamState
    ) {
        context.camerasStreamsInfoListDataStore.updateData { info ->
            with(getBuilders(info, cameraId)) {
                if (isArchiveMode)
                    // The state is stored as its enum ordinal, so reordering StreamState entries
                    // would change the meaning of values already saved.
                    first.addObjects(
                        second.setArchiveStreamState(state.ordinal).build()
                    ).build()
                else
                    first.addObjects(
                        second.setRealTimeStreamState(state.ordinal).build()
                    ).build()
            }
        }
    }

    // Returns the list builder without the channel's entry and a builder for that entry (copied or default)
    private fun getBuilders(info: CamerasStreamsInfoList, channelId: String):
            Pair<CamerasStreamsInfoList.Builder, CameraStreamsInfo.Builder> {
        // Only the first match is taken; with two entries for one channel, the second stays and
        // still wins nothing in the lookups above.
        val channelIndex = info.objectsList.indexOfFirst { it.channelId == channelId }
        if (channelIndex != -1) {
            val streamsInfo = info.objectsList[channelIndex]
            return Pair(
                info.toBuilder().removeObjects(channelIndex),
                streamsInfo.getCopy()
            )
        }
        return Pair(
            info.toBuilder(),
            getDefaultCameraStreamsInfo(channelId)
        )
    }

    /**
     * Only these five fields carry over into the rebuilt entry; any other field of the message
     * starts at its default.
     */
    private fun CameraStreamsInfo.getCopy(): CameraStreamsInfo.Builder =
        CameraStreamsInfo
            .newBuilder()
            .setChannelId(channelId)
            .setArchiveStream(archiveStream)
            .setRealTimeStream(realTimeStream)
            .setArchiveStreamState(archiveStreamState)
            .setRealTimeStreamState(realTimeStreamState)

    /**
     * A new channel starts with NotSelected for both streams and Normal for both states.
     */
    private fun getDefaultCameraStreamsInfo(cameraId: String): CameraStreamsInfo.Builder =
        CameraStreamsInfo.newBuilder().setChannelId(cameraId)
            .setArchiveStream(StreamType.NotSelected.value)
            .setRealTimeStream(StreamType.NotSelected.value)
            .setRealTimeStreamState(StreamState.Normal.ordinal)
            .setArchiveStreamState(StreamState.Normal.ordinal)
}
