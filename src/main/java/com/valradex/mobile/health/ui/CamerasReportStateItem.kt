/*
 * Models the rows of a camera health report list as a sealed hierarchy: server folders, folders
 * tied to a server, and camera items with bitrate states for each stream. Domain camera statuses
 * and stream types are mapped onto enums that carry string resource ids for display. The companion
 * filter keeps only rows that report failures. Because the interface is sealed, that `when` must
 * cover every subtype. Folder ids can be joined with their server id and split back apart.
 */
package com.valradex.mobile.health.ui

import androidx.compose.ui.state.ToggleableState
import com.valradex.mobile.core.common.R
import com.valradex.mobile.health.domain.enums.CameraStatus
import com.valradex.mobile.health.domain.enums.StreamType
import com.valradex.mobile.health.domain.reports.ServerStatus

sealed interface CamerasReportStateItem {

    val id: String
    val name: String

    data class Folder(
        override val id: String,
        override val name: String,
        val serverName: String?,
        val serverId: String?,
        val failedCamerasCount: Int,
        val toggleableState: ToggleableState?
    ) : CamerasReportStateItem {

        companion object {

            /**
             * Appends serverId to the id, so id "f1" with serverId "s9" becomes "f1s9". It returns
             * null, not the unchanged folder, when serverId is null.
             */
            fun withCombinedId(folder: Folder) =
                folder.serverId?.let { folder.copy(id = folder.id + it) }

            /**
             * Undoes withCombinedId by removing every occurrence of serverId from the id, so
             * "f1s9" with serverId "s9" becomes "f1". It returns null when serverId is null.
             */
            fun withRealId(folder: Folder) =
                folder.serverId?.let { folder.copy(id = folder.id.replace(it, "")) }
        }
    }

    data class Item(
        override val id: String,
        override val name: String,
        val problem: Problem,
        val serverName: String?,
        val serverId: String?,
        val streamStates: List<StreamState>,
        val streamsExpandableState: ExpandableState,
        val checked: Boolean?
    ) : CamerasReportStateItem

    enum class Problem(val resId: Int) {
        ErrorMain(R.string.camera_error_main),
        ErrorAlt(R.string.camera_error_alt),
        ErrorSound(R.string.camera_error_sound),
        ErrorSecondAlt(R.string.camera_error_alt_2),
        ErrorThirdAlt(R.string.camera_error_alt_3),
        NoProblem(R.string.no_problems);

        companion object {

            /**
             * Ok, Wait and Unknown all count as NoProblem, so cameras in those states are dropped
             * by filteredByCameraProblems.
             */
            fun fromStatus(status: CameraStatus) = when (status) {

                CameraStatus.Ok,
                CameraStatus.Wait,
                CameraStatus.Unknown -> NoProblem

                CameraStatus.ErrorMain -> ErrorMain
                CameraStatus.ErrorAlt -> ErrorAlt
                CameraStatus.ErrorSound -> ErrorSound
                CameraStatus.ErrorSecondAlt -> ErrorSecondAlt
                CameraStatus.ErrorThirdAlt -> ErrorThirdAlt
            }
        }
    }

    data class ServerFolder(
        override val id: String,
        override val name: String,
        val status: ServerStatus,
        val failedCamerasCount: Int,
        val toggleableState: ToggleableState?
    ) : CamerasReportStateItem

    data class StreamState(
        val stream: Stream,
        val videoMbps: String
    )

    enum class Stream(val resId: Int) {
        Main(R.string.camera_stream_main),
        Alternative(R.string.camera_stream_alt),
        SecondAlternative(R.string.camera_stream_alt_2),
        ThirdAlternative(R.string.camera_stream_alt_3);

        companion object {
            fun fromType(type: StreamType) = when (type) {
                StreamType.Main -> Main
                StreamType.Alternative -> Alternative
                StreamType.SecondAlternative -> SecondAlternative
                StreamType.ThirdAlternative -> ThirdAlternative
            }
        }
    }

    companion object {

        /**
         * Keeps folders and server folders whose failedCamerasCount is above zero, and items whose
         * problem is anything but NoProblem. The input order is kept, and an empty list yields an
         * empty list.
         */
        fun filteredByCameraProblems(items: List<CamerasReportStateItem>) =
            items.filter { item ->
                when (item) {
                    is Folder -> item.failedCamerasCount > 0
                    is Item -> item.problem != Problem.NoProblem
                    is ServerFolder -> item.failedCamerasCount > 0
                }
            }
    }
}
