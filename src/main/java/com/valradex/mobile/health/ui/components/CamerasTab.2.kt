package com.valradex.mobile.health.ui.components

import android.content.res.Configuration
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.tooling.preview.Preview

import com.valradex.mobile.gui.compose.collections.LazyGrid
import com.valradex.mobile.gui.resources.CoreColors
import com.valradex.mobile.health.domain.reports.ServerStatus
import com.valradex.mobile.health.ui.CamerasReportStateItem
import com.valradex.mobile.health.ui.ExpandableState
import com.valradex.mobile.health.ui.SystemHealthState

private const val spaceAfterIconDp = 4

private const val iconSizeDp = 20

private const val iconPaddingDp = 4

private const val endRowSpacerWidthDp = 40

private const val startRowPaddingWithoutIconDp = 32

private const val endRowIconSizeDp = 16

/**
 * Preview data holds one of each item kind: a server folder, a folder under it, and two cameras.
 */
private val serverFolderItem = CamerasReportStateItem.ServerFolder(
    id = "server1",
    name = "Видеосистема 1",
    status = ServerStatus.WorkingWithErrors,
    problemsCount = 331
)

private val folderItem = CamerasReportStateItem.Folder(
    id = "folder1",
    name = "Папка камер",
    parentName = "Видеосистема 1",
    parentId = "server1",
    problemsCount = 24
)
/**
 * An expanded camera with an error and two streams, so the stream rows appear in the preview.
 */
private val cameraItemWithProblem = CamerasReportStateItem.Item(
    id = "camera1",
    name = "Камера входа",
    problem = CamerasReportStateItem.Problem.ErrorMain,
    parentName = "Видеосистема 1",
    parentId = "server1",
    streamStates = listOf(
        CamerasReportStateItem.StreamState(streamType = CamerasReportStateItem.Stream.Main, bitRate = "2.5"),
        CamerasReportStateItem.StreamState(streamType = CamerasReportStateItem.Stream.Alternative, bitRate = "1.2")
    ),
    expandableState = ExpandableState.Expanded
)

/**
 * A collapsed camera with null parent fields covers an item that has no parent.
 */
private val cameraItemNoProblem = CamerasReportStateItem.Item(
    id = "camera2",
    name = "Камера выхода",
    problem = CamerasReportStateItem.Problem.NoProblem,
    parentName = null,
    parentId = null,
    streamStates = listOf(
        CamerasReportStateItem.StreamState(streamType = CamerasReportStateItem.Stream.Main, bitRate = "3.0")
    ),
    expandableState = ExpandableState.Collapsed
)

private val previewItems = listOf(serverFolderItem, folderItem, cameraItemWithProblem, cameraItemNoProblem)
/**
 * Both grid previews share this state, so they differ only in theme.
 */
private val previewCamerasState = SystemHealthState.CamerasReportState(previewItems)

@Preview(
    name = "Cameras Items – Light",
    widthDp = 720,
    heightDp = 360,
    showBackground = true,
    backgroundColor = 0xFFF0F0F0,
    uiMode = Configuration.UI_MODE_NIGHT_NO
)
@Composable
private fun CamerasItemsLightPreview() {
    // refreshDataInProgress always returns true, so the grid always sees a refresh in progress.
    // The null onItemClick leaves the items without a click handler.
    CamerasTab.TreeItemsGrid(
        gridParams = LazyGrid.LazyGridParams.defaultListParams(),
        lazyGridState = rememberLazyGridState(),
        absData = previewCamerasState,
        onExpandableStateChange = {},
        onItemClick = null,
        refreshDataInProgress = {true}
    )
}

/**
 * UI_MODE_NIGHT_YES makes resources resolve to their night variants, and the black background
 * matches that.
 */
@Preview(
    name = "Cameras Items – Dark",
    widthDp = 720,
    heightDp = 360,
    showBackground = true,
    backgroundColor = 0xFF000000,
    uiMode = Configuration.UI_MODE_NIGHT_YES
)
@Composable
private fun CamerasItemsDarkPreview() {
    CamerasTab.TreeItemsGrid(
        gridParams = LazyGrid.LazyGridParams.defaultListParams(),
        lazyGridState = rememberLazyGridState(),
        absData = previewCamerasState,
        onExpandableStateChange = {},
        onItemClick = null,
        refreshDataInProgress = {true}
    )
}

@Preview(
    name = "Cameras Loading Screen – Light",
    widthDp = 360,
    heightDp = 640,
    showBackground = true,
    backgroundColor = 0xFFF0F0F0,
    uiMode = Configuration.UI_MODE_NIGHT_NO
)
@Composable
private fun CamerasLoadingScreenLightPreview() {
    // The Box fills the preview with the main background colour and pins the loading screen to the
    // top-start corner.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(
                colorResource(id = CoreColors.mainBackgroundColor)
            ),
        contentAlignment = Alignment.TopStart
    ) {
        CamerasTab.CamerasLoadingScreen()
    }
}
