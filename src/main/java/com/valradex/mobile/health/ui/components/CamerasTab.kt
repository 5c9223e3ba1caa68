/*
 * Renders the cameras tab of a system health report in Compose: a shimmer placeholder while
 * loading, a cross-fading navigation panel above the tree, and a lazy grid of report rows.
 * TreeItemsGrid keys each item by its id and hands it to ItemView. ItemView wraps the click and
 * toggle callbacks for that item and sends it to the server-folder, folder or camera row by its
 * type. Every row builds its title with ItemTitle: an icon, a server-name prefix shown only while
 * search is active, and the name. Each row then ends with either a checkbox, when a selection
 * state is present, or a marker: a failed-camera badge for folders and an expand arrow for
 * cameras. Colors come from mapping a camera problem or a server status to color resource ids.
 */
package com.valradex.mobile.health.ui.components

import android.content.res.Configuration
import androidx.annotation.ColorRes
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.state.ToggleableState
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.valradex.mobile.gui.compose.Checkbox
import com.valradex.mobile.gui.compose.Effects
import com.valradex.mobile.gui.compose.collections.LazyGrid
import com.valradex.mobile.gui.compose.styles.Shadows
import com.valradex.mobile.gui.compose.styles.TextStyles
import com.valradex.mobile.gui.compose.trees.TreeNavigation
import com.valradex.mobile.gui.orientation.Orientation
import com.valradex.mobile.gui.resources.CoreColors
import com.valradex.mobile.gui.resources.CoreIcons
import com.valradex.mobile.gui.resources.CoreStrings
import com.valradex.mobile.health.domain.reports.ServerStatus
import com.valradex.mobile.health.ui.CamerasReportStateItem
import com.valradex.mobile.health.ui.ExpandableState
import com.valradex.mobile.health.ui.SystemHealthState
import com.valradex.mobile.tree.domain.TreeNavigationState

/**
 * Gap between the title icon and the text that follows it in ItemTitle.
 */
private const val spaceAfterIconDp = 4

private const val iconSizeDp = 20

private const val iconPaddingDp = 4

/**
 * Minimum gap kept between the weighted title and the trailing checkbox, badge or arrow in every
 * row type.
 */
private const val endRowSpacerWidthDp = 40

/**
 * Equals the width taken by the title icon and its gap: 4 + 20 + 4 for the padded icon, plus the
 * 4dp spacer, gives 32dp. Problem text and stream lines indented by this much start under the
 * camera name rather than under the icon.
 */
private const val startRowPaddingWithoutIconDp = 32

/**
 * Size of both the rounded box and the caret icon inside ExpandCollapseIcon.
 */
private const val endRowIconSizeDp = 16

/**
 * The status WorkingWithErrors maps to an enabled row. Because toggleableState is null, the row
 * shows a badge instead of a checkbox, and 331 failed cameras is shown as "99+".
 */
private val serverFolderItem = CamerasReportStateItem.ServerFolder(
    id = "server1",
    name = "Видеосистема 1",
    status = ServerStatus.WorkingWithErrors,
    failedCamerasCount = 331,
    toggleableState = null
)

/**
 * With no toggleable state, this folder shows its badge with "24". Its serverName appears as a
 * prefix because the previews report search as active.
 */
private val folderItem = CamerasReportStateItem.Folder(
    id = "folder1",
    name = "Папка камер",
    serverName = "Видеосистема 1",
    serverId = "server1",
    failedCamerasCount = 24,
    toggleableState = null
)
/**
 * A problem other than NoProblem gives error colors for both the icon and the name. Expanded with
 * checked null means the arrow points up and both stream lines are listed below the header.
 */
private val cameraItemWithProblem = CamerasReportStateItem.Item(
    id = "camera1",
    name = "Камера входа",
    problem = CamerasReportStateItem.Problem.ErrorMain,
    serverName = "Видеосистема 1",
    serverId = "server1",
    streamStates = listOf(
        CamerasReportStateItem.StreamState(stream = CamerasReportStateItem.Stream.Main, videoMbps = "2.5"),
        CamerasReportStateItem.StreamState(stream = CamerasReportStateItem.Stream.Alternative, videoMbps = "1.2")
    ),
    streamsExpandableState = ExpandableState.Expanded,
    checked = null
)

/**
 * A collapsed camera with null server fields covers an item that has no server.
 */
private val cameraItemNoProblem = CamerasReportStateItem.Item(
    id = "camera2",
    name = "Камера выхода",
    problem = CamerasReportStateItem.Problem.NoProblem,
    serverName = null,
    serverId = null,
    streamStates = listOf(
        CamerasReportStateItem.StreamState(stream = CamerasReportStateItem.Stream.Main, videoMbps = "3.0")
    ),
    streamsExpandableState = ExpandableState.Collapsed,
    checked = null
)

/**
 * One sample of each row type, in the order the grid draws them. The ids differ because
 * TreeItemsGrid uses the id as the item key.
 */
private val previewItems = listOf(serverFolderItem, folderItem, cameraItemWithProblem, cameraItemNoProblem)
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
    // isSearchActive always returns true, so the server names show as in search results.
    // The null toggleMultiple leaves the items without checkboxes.
    CamerasTab.TreeItemsGrid(
        params = LazyGrid.LazyGridParams.defaultListParams(),
        gridState = rememberLazyGridState(),
        camerasState = previewCamerasState,
        onItemClick = {},
        toggleMultiple = null,
        isSearchActive = {true}
    )
}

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
    // Same grid and data as the light preview, shown in night mode on a black background to check
    // the dark color resources.
    CamerasTab.TreeItemsGrid(
        params = LazyGrid.LazyGridParams.defaultListParams(),
        gridState = rememberLazyGridState(),
        camerasState = previewCamerasState,
        onItemClick = {},
        toggleMultiple = null,
        isSearchActive = {true}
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
    // The Box paints the main background color, so the shimmer is seen against the app's surface
    // instead of the preview default.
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

/**
 * Groups the cameras-tab composables. CamerasLoadingScreen, NavigationPanel and TreeItemsGrid are
 * the screen-level entry points; the rest build single rows, and the two mapping functions at the
 * end turn problems and statuses into colors.
 */
internal object CamerasTab {

    @Composable
    fun CamerasLoadingScreen() {
        // The test tag lets UI tests find the loader. The layout imitates the loaded tab: a
        // panel-like row, a second single-line row, then two-line rows.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .testTag("com.valradex.mobile:id/health_report_cameras_loader"),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // This top row gets a shadow and the dialog background to look like the navigation
            // panel. With rounded set to false, the trailing shimmer is replaced by a blank spacer
            // of the same size, so the row height and bar width stay unchanged.
            SingleLineItemShimmer(
                modifier = with(Shadows) { Modifier.shadow1(RectangleShape) }
                    .background(colorResource(CoreColors.dialogBackgroundColor)),
                rounded = false
            )

            Spacer(Modifier.height(10.dp))

            SingleLineItemShimmer()

            Spacer(Modifier.height(12.dp))

            // A fixed count of 20 two-line placeholders, each followed by an 8dp gap. The count
            // does not depend on how many items will load.
            repeat(20) {
                CommonControls.TwoLineItemShimmer(Modifier.padding(start = 20.dp, end = 10.dp), true)
                Spacer(Modifier.height(8.dp))
            }
        }
    }

    @Composable
    fun NavigationPanel(
        modifier: Modifier = Modifier,
        state: TreeNavigationState?,
        navigationListener: TreeNavigation.NavigationListener,
    ) {
        // Reading the configuration from composition means the panel recomposes with the new
        // orientation when the device rotates.
        val orientation = Orientation.fromConfiguration(LocalConfiguration.current)

        val anim by animateDpAsState(
            targetValue = state?.parentFolder?.let { 12.dp } ?: 20.dp,
            label = "paddingAnimation"
        )

        // Any change to the state, compared by equality, cross-fades the old panel into the new
        // one. The content lambda renders its own argument rather than the outer state, so the
        // outgoing panel keeps showing the previous folder while it fades out.
        AnimatedContent(
            targetState = state,
            modifier = modifier,
            transitionSpec = {
                (fadeIn()).togetherWith(fadeOut())
            },
            label = "Health cameras report NavigationPanel AnimatedContent",
        ) {
            NavigationPanelContent(it, navigationListener, orientation)
        }
    }

    /**
     * Without a navigation state yet, the panel shows its placeholder. Health trees have no view
     * mode, so no mode buttons are shown.
     */
    @Composable
    private fun NavigationPanelContent(
        state: TreeNavigationState?,
        navigationListener: TreeNavigation.NavigationListener,
        orientation: Orientation,
    ) {
        if (state == null) {
            TreeNavigation.TreeNavigationPanelPlaceholder()
        } else {
            TreeNavigation.TreeNavigationPanel(
                currentFolder = state.currentFolder,
                parentFolder = state.parentFolder,
                mode = null,
                navigationListener = navigationListener,
                orientation = orientation,
            )
        }
    }

    @Composable
    fun TreeItemsGrid(
        modifier: Modifier = Modifier,
        params: LazyGrid.LazyGridParams,
        gridState: LazyGridState,
        camerasState: SystemHealthState.CamerasReportState,
        onItemClick: (CamerasReportStateItem) -> Unit,
        toggleMultiple: ((item: CamerasReportStateItem, toggleableState: ToggleableState) -> Unit)?,
        isSearchActive: () -> Boolean,
    ) {
        // Each item is keyed by its id, so a row keeps its remembered callbacks and interaction
        // state when the list changes around it. isSearchActive is passed through as a lambda, so
        // each title reads it only while it composes.
        LazyGrid.CommonLazyGrid(
            modifier = modifier,
            params = params,
            state = gridState,
            items = camerasState.items,
            itemKey = { _, item -> item.id },
            itemContent = { item ->
                ItemView(
                    item = item,
                    onItemClick = onItemClick,
                    toggle = toggleMultiple,
                    isSearchActive = isSearchActive,
                )
            }
        )
    }

    /**
     * enabled decides whether a server row reacts to clicks and whether its checkbox can be used.
     * textColorResId greys the name out for servers that are not working.
     */
    private data class ServerFolderState(
        val enabled: Boolean,
        @ColorRes val folderColorResId: Int,
        @ColorRes val textColorResId: Int,
    )

    /**
     * One color pair per row: a tint for the leading icon and a color for the name text. Camera
     * rows, folder rows and server rows all use it.
     */
    private data class CameraColors(
        @ColorRes val iconColorResId: Int,
        @ColorRes val textColorResId: Int,
    )


    /**
     * Builds the per-item callbacks once and then chooses the row composable by the item's
     * concrete type. Folder and camera rows receive isSearchActive; server rows do not, because
     * their title never shows a server prefix.
     */
    @Composable
    internal fun ItemView(
        item: CamerasReportStateItem,
        onItemClick: ((item: CamerasReportStateItem) -> Unit),
        toggle: ((items: CamerasReportStateItem, toggleableState: ToggleableState) -> Unit)?,
        isSearchActive: () -> Boolean,
    ) {
        // Callbacks are recreated only when the item changes
        val onItemClickTransform: () -> Unit = remember(item) { { onItemClick(item) } }

        /**
         * When toggle is null, this stays null and the rows get no checkbox callback. The
         * remembered lambda is keyed only on item, so it keeps using the listener that was
         * captured when that item was first composed.
         */
        val toggleTransform: ((ToggleableState) -> Unit)? =
            toggle?.let { fromListener ->
                remember(item) { { toggleableState: ToggleableState -> fromListener(item, toggleableState) } }
            }

        when (item) {
            is CamerasReportStateItem.ServerFolder -> ServerFolderItem(item, onItemClickTransform, toggleTransform)
            is CamerasReportStateItem.Folder -> FolderItem(item, onItemClickTransform, toggleTransform, isSearchActive)
            is CamerasReportStateItem.Item -> CameraItem(item, onItemClickTransform, toggleTransform, isSearchActive)
        }
    }

    @Composable
    private fun ServerFolderItem(
        folder: CamerasReportStateItem.ServerFolder,
        onClick: () -> Unit,
        toggle: ((toggleableState: ToggleableState) -> Unit)?,
    ) {
        // Working and WorkingWithErrors give an enabled row. Waiting and NotWorking give a row
        // that ignores clicks, a disabled checkbox and the disabled text color.
        val state = getServerFolderState(folder.status)
        // The row is a fixed 46dp tall. The end padding shrinks from 20dp to 10dp when a checkbox
        // is present, since the checkbox carries its own spacing.
        Row(
            modifier = Modifier
                .testTag("com.valradex.mobile:id/tree_item")
                .fillMaxWidth()
                .height(46.dp)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = ripple(
                        color = colorResource(CoreColors.textPrimaryDesign),
                    ),
                    enabled = state.enabled,
                    onClick = onClick,
                )
                .padding(start = 20.dp, end = if (folder.toggleableState != null) 10.dp else 20.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A null serverName and a search flag that is always false mean server rows never show
            // a prefix. The icon tint stays the primary color whatever the status; only the text
            // color follows the status.
            ItemTitle(
                modifier = Modifier.weight(1f),
                serverName = null,
                name = folder.name,
                colors = CameraColors(
                    iconColorResId = CoreColors.primaryDefaultDesign,
                    textColorResId = state.textColorResId,
                ),
                icon = CoreIcons.icon20VideoSystem,
                isSearchActive = { false },
            )

            Spacer(
                modifier = Modifier
                    .fillMaxHeight()
                    .width(endRowSpacerWidthDp.dp)
            )

            // A non-null toggleableState always shows the three-state checkbox in place of the
            // badge. Otherwise the badge appears only for counts above zero, so a count of 0
            // leaves the end of the row empty.
            folder.toggleableState?.let { toggleableState ->
                Checkbox.ThreeStateCheckBox(
                    modifier = Modifier.align(Alignment.CenterVertically),
                    enabled = state.enabled,
                    state = toggleableState,
                    onCheckedChange = toggle,
                )
            } ?: folder.failedCamerasCount.takeIf { it > 0 }?.let { failedCount ->
                FailedCamerasCountBadge(failedCount)
            }
        }
    }

    @Composable
    private fun FolderItem(
        folder: CamerasReportStateItem.Folder,
        onClick: () -> Unit,
        toggle: ((toggleableState: ToggleableState) -> Unit)?,
        isSearchActive: () -> Boolean,
    ) {
        // Unlike server rows, folder rows have no enabled flag: they are always clickable, and
        // their colors are fixed.
        Row(
            modifier = Modifier
                .testTag("com.valradex.mobile:id/tree_item")
                .fillMaxWidth()
                .height(46.dp)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = ripple(
                        color = colorResource(CoreColors.textPrimaryDesign),
                    ),
                    onClick = onClick,
                )
                .padding(start = 20.dp, end = if (folder.toggleableState != null) 10.dp else 20.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Passing the folder's serverName lets search results show "(server) " before the
            // folder name.
            ItemTitle(
                modifier = Modifier.weight(1f),
                serverName = folder.serverName,
                name = folder.name,
                colors = CameraColors(
                    iconColorResId = CoreColors.bgBlueDesign,
                    textColorResId = CoreColors.textPrimaryDesign,
                ),
                icon = CoreIcons.folder,
                isSearchActive = isSearchActive,
            )

            Spacer(
                modifier = Modifier
                    .fillMaxHeight()
                    .width(endRowSpacerWidthDp.dp)
            )

            // The folder checkbox is always enabled, whatever the state of its server.
            folder.toggleableState?.let { toggleableState ->
                Checkbox.ThreeStateCheckBox(
                    modifier = Modifier.align(Alignment.CenterVertically),
                    enabled = true,
                    state = toggleableState,
                    onCheckedChange = toggle,
                )
            } ?: folder.failedCamerasCount.takeIf { it > 0 }?.let { failedCount ->
                FailedCamerasCountBadge(failedCount)
            }
        }
    }

    @Composable
    private fun CameraItem(
        item: CamerasReportStateItem.Item,
        onClick: () -> Unit,
        toggle: ((toggleableState: ToggleableState) -> Unit)?,
        isSearchActive: () -> Boolean,
    ) {
        // NoProblem gives the primary icon tint with primary text. Every other problem gives the
        // error color for both the icon and the name.
        val colors: CameraColors = getCameraColors(item.problem)

        // Turns the two-state checkbox callback into the shared ToggleableState form: true becomes
        // On and false becomes Off. It is keyed on fromListener, which ItemView remembers per
        // item, so this lambda stays the same while the item does not change.
        val toggleTransform: ((Boolean) -> Unit)? =
            toggle?.let { fromListener ->
                remember(fromListener) {
                    { checked: Boolean -> fromListener(if (checked) ToggleableState.On else ToggleableState.Off) }
                }
            }
        // The minimum height is used here instead of a fixed height because the expanded stream
        // lines below the header have to grow the row.
        Column(
            modifier = Modifier
                .testTag("com.valradex.mobile:id/tree_item")
                .fillMaxWidth()
                .defaultMinSize(minHeight = 46.dp)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = ripple(
                        color = colorResource(CoreColors.textPrimaryDesign),
                    ),
                    onClick = onClick,
                )
                .padding(start = 20.dp, end = if (item.checked != null) 10.dp else 20.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            CameraItemHeader(
                item = item,
                colors = colors,
                isSearchActive = isSearchActive,
                toggle = toggleTransform,
            )

            // Streams are not shown while the camera is selectable
            item.checked?.let { return }

            // Reached only when checked is null. The return above sits inside the inline Column
            // and let, so it leaves CameraItem entirely, and anything added after it is skipped
            // for selectable cameras.
            CameraStreamsExpandable(
                state = item.streamsExpandableState,
                streams = item.streamStates
            )
        }
    }

    @Composable
    private fun CameraItemHeader(
        item: CamerasReportStateItem.Item,
        colors: CameraColors,
        isSearchActive: () -> Boolean,
        toggle: ((Boolean) -> Unit)?,
    ) {
        Row(
            modifier = Modifier
                .defaultMinSize(minHeight = 46.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            with(item) {
                // CameraInfo takes the weighted share of the row, so the spacer and the checkbox
                // or arrow keep their size and the text ellipsizes instead.
                CameraInfo(
                    serverName = serverName,
                    name = name,
                    problem = problem,
                    colors = colors,
                    isSearchActive = isSearchActive,
                )

                Spacer(modifier = Modifier.width(endRowSpacerWidthDp.dp))

                // A non-null checked shows a two-state checkbox. A null checked shows the arrow
                // reflecting whether the streams are expanded.
                checked?.let { isChecked ->
                    Checkbox.CommonCheckbox(
                        modifier = Modifier.align(Alignment.CenterVertically),
                        enabled = true,
                        checked = isChecked,
                        onCheckedChange = toggle,
                    )
                } ?: ExpandCollapseIcon(streamsExpandableState)
            }
        }
    }

    @Composable
    private fun RowScope.CameraInfo(
        serverName: String?,
        name: String,
        problem: CamerasReportStateItem.Problem,
        colors: CameraColors,
        isSearchActive: () -> Boolean,
    ) {
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            ItemTitle(
                serverName = serverName,
                name = name,
                colors = colors,
                icon = CoreIcons.icon20VideoCamera,
                isSearchActive = isSearchActive,
            )

            // The problem label is indented 32dp so it lines up under the camera name. It may wrap
            // to two lines before it is ellipsized.
            Text(
                text = stringResource(problem.resId),
                modifier = Modifier.padding(start = startRowPaddingWithoutIconDp.dp),
                color = colorResource(CoreColors.textSecondaryDesign),
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = TextStyles.bodySmall
            )
        }
    }

    @Composable
    private fun CameraStreamsExpandable(
        state: ExpandableState,
        streams: List<CamerasReportStateItem.StreamState>,
    ) {
        // A fade switches between the expanded and collapsed layouts. The collapsed branch
        // composes nothing, so the row shrinks back to its header once the fade ends.
        AnimatedContent(
            targetState = state,
            modifier = Modifier.padding(start = startRowPaddingWithoutIconDp.dp),
            transitionSpec = {
                (fadeIn()).togetherWith(fadeOut())
            },
            label = "Camera Streams Expandable",
        ) { expandableState ->
            if (expandableState == ExpandableState.Expanded) {
                Column {
                    // One line per stream, in list order. An empty list gives an expanded state
                    // with no visible lines.
                    streams.forEach { stream -> StreamInfo(stream) }
                }
            }
        }
    }

    @Composable
    internal fun StreamInfo(stream: CamerasReportStateItem.StreamState) {
        // Built as "<stream label> - <videoMbps> <unit>". For example, a Main stream with "2.5"
        // shows the Main label, " - 2.5 " and the megabits-per-second unit. videoMbps is a string,
        // so it is shown exactly as given.
        Text(
            text = stringResource(stream.stream.resId) + " - " +
                    stream.videoMbps + " " + stringResource(CoreStrings.mbitsPerSec),
            color = colorResource(CoreColors.textSecondaryDesign),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = TextStyles.bodySmall
        )

    }

    @Composable
    private fun ItemTitle(
        modifier: Modifier = Modifier,
        serverName: String?,
        name: String,
        colors: CameraColors,
        icon: Int,
        isSearchActive: () -> Boolean,
    ) {
        Row(
            modifier = modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The 4dp padding on each side around the 20dp icon is part of the 32dp indent used
            // for the lines beneath the title.
            Icon(
                painter = painterResource(icon),
                contentDescription = "",
                modifier = Modifier
                    .padding(horizontal = iconPaddingDp.dp)
                    .size(iconSizeDp.dp),
                tint = colorResource(colors.iconColorResId)
            )

            Spacer(
                modifier = Modifier
                    .width(spaceAfterIconDp.dp)
            )

            // The "(server) " prefix needs both a non-null serverName and isSearchActive returning
            // true at the time of composition.
            serverName?.let { inServerName ->
                if (isSearchActive()) {
                    Text(
                        text = "($inServerName) ",
                        color = colorResource(CoreColors.textDisabledDesign),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = TextStyles.bodyMedium
                    )
                }
            }

            Text(
                text = name,
                color = colorResource(colors.textColorResId),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = TextStyles.bodyMedium
            )
        }
    }

    @Composable
    private fun RowScope.FailedCamerasCountBadge(count: Int) {
        // Counts up to 99 are shown as they are, for example 24 as "24"; 100 or more shows "99+".
        // Callers only pass counts above zero.
        val text = if (count > 99) "99+" else count.toString()

        // A fixed 16dp height with a minimum 16dp width and a circle clip gives a round dot for
        // one digit. Wider text stretches it into a pill, because the circle shape rounds the
        // short sides.
        Box(
            modifier = Modifier
                .align(Alignment.CenterVertically)
                .height(16.dp)
                .widthIn(min = 16.dp)
                .clip(CircleShape)
                .background(colorResource(CoreColors.bgRedDesign)),
            contentAlignment = Alignment.TopStart,
        ) {
            Text(
                text = text, modifier = Modifier
                    .padding(horizontal = 3.dp)
                    .align(Alignment.Center),
                color = colorResource(CoreColors.textBtnPrimaryDefaultDesign),
                softWrap = false,
                maxLines = 1,
                style = TextStyles.bodySmallest,
            )
        }
    }

    @Composable
    private fun RowScope.ExpandCollapseIcon(
        state: ExpandableState,
    ) {
        // The angle moves toward 180 degrees when the streams are expanded, so the downward caret
        // turns to point up. When they collapse it moves back to 0.
        val rotationAngle by animateFloatAsState(
            targetValue = if (state == ExpandableState.Expanded) 180f else 0f,
            label = "rotation"
        )

        Box(
            modifier = Modifier
                .align(Alignment.CenterVertically)
                .size(endRowIconSizeDp.dp)
                .clip(RoundedCornerShape(3.dp))
                .background(colorResource(CoreColors.dialogBackgroundColor)),
            contentAlignment = Alignment.TopStart,
        ) {
            Icon(
                painter = painterResource(CoreIcons.icon20CaretDown),
                contentDescription = "",
                modifier = Modifier
                    .size(endRowIconSizeDp.dp)
                    .rotate(rotationAngle),
                tint = colorResource(CoreColors.primaryDefaultDesign)
            )
        }
    }

    /**
     * A 50dp row with a square shimmer, a stretching bar, and a trailing shimmer or blank of equal
     * size, matching the shape of a single-line row.
     */
    @Composable
    internal fun SingleLineItemShimmer(
        modifier: Modifier = Modifier,
        rounded: Boolean = true,
    ) {
        Row(
            modifier = modifier
                .height(50.dp)
                .padding(start = 20.dp, end = 10.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Effects.RoundedShimmer(
                size = 20.dp
            )

            Effects.RoundedShimmer(
                modifier = Modifier
                    .weight(1f)
                    .height(22.dp),
            )

            // Both branches take 20dp plus 10dp of padding on each side, 40dp in all, so the
            // middle bar has the same width either way.
            if (rounded) {
                Effects.RoundedShimmer(
                    modifier = Modifier
                        .padding(10.dp),
                    size = 20.dp
                )
            } else {
                Spacer(
                    modifier = Modifier
                        .padding(10.dp)
                        .size(20.dp)
                )
            }
        }
    }

    /**
     * Only NoProblem keeps the normal colors. Any other problem, present or added later, falls
     * into the error branch.
     */
    private fun getCameraColors(problem: CamerasReportStateItem.Problem): CameraColors =
        when (problem){
            CamerasReportStateItem.Problem.NoProblem ->
                CameraColors(CoreColors.primaryDefaultDesign, CoreColors.textPrimaryDesign)
            else -> CameraColors(CoreColors.textErrorDesign, CoreColors.textErrorDesign)
        }

    /**
     * This when is an expression with no else branch, so it compiles only while these four cases
     * cover every ServerStatus. A new status value needs its own branch here.
     */
    private fun getServerFolderState(status: ServerStatus): ServerFolderState =
        when (status) {

            ServerStatus.Working, ServerStatus.WorkingWithErrors ->
                ServerFolderState(true, CoreColors.bgBlueDesign, CoreColors.textPrimaryDesign)

            ServerStatus.Waiting, ServerStatus.NotWorking ->
                ServerFolderState(false, CoreColors.bgLightBlueDesign, CoreColors.textDisabledDesign)

        }
}
