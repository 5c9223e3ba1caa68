/*
 * Draws the header of a folder tree: a top bar with a folder icon, the current folder name and,
 * when a mode is given, list and tiles toggle buttons. Below it, an animated row appears only when
 * a parent folder exists. That row shows the parent's name, which leads up a level, and a home
 * button. Every tap is reported through NavigationListener, and no navigation or mode state is
 * kept here, so the caller must pass new folder and mode values for the UI to change. A shimmer
 * placeholder of the same 50dp height can be shown while data loads.
 */
package com.valradex.mobile.gui.compose.trees

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.Crossfade
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension

import com.valradex.mobile.gui.compose.Effects
import com.valradex.mobile.gui.compose.styles.Shadows
import com.valradex.mobile.gui.compose.styles.TextStyles
import com.valradex.mobile.gui.orientation.Orientation
import com.valradex.mobile.gui.resources.CoreColors
import com.valradex.mobile.gui.resources.CoreIcons

import java.util.Locale

object TreeNavigation {

    @Composable
    fun TreeNavigationPanel(
        modifier: Modifier = Modifier,
        currentFolder: String,
        parentFolder: String?,
        mode: Mode?,
        navigationListener: NavigationListener,
        orientation: Orientation,
    ) {
        // Root status comes only from parentFolder being null. It switches the header shadow and
        // the icon, and it hides the second row.
        val isRootFolder = (parentFolder == null)
        // Density is read during composition because the enter animation's offset lambda converts
        // 50dp to pixels later, outside any composable scope.
        val density = LocalDensity.current

        Column(
            modifier = modifier
                .wrapContentHeight()
                .fillMaxWidth()
        ) {
            // Mode changes go straight to the listener. The selected button only moves once the
            // caller recomposes with the new mode.
            TreeHeader(
                isRootFolder = isRootFolder,
                currentFolder = currentFolder,
                mode = mode,
                onModeChanged = { navigationListener.setMode(it) }
            )

            // When the user returns to the root, the exit animation keeps composing this content
            // while parentFolder is already null. NavigationPanel therefore takes a nullable name
            // and falls back to an empty string.
            AnimatedVisibility(
                visible = !isRootFolder,
                modifier = Modifier,
                enter = getNavigationPanelEnterAnimation(density),
                exit = getNavigationPanelExitAnimation(),
            ) {
                // The parent folder's name labels the up row, so the row shows where tapping it
                // leads.
                NavigationPanel(
                    currentFolder = parentFolder,
                    onGoUpClicked = { navigationListener.goBack() },
                    onGoHomeClicked = { navigationListener.goHome() },
                    orientation = orientation
                )
            }
        }
    }

    /**
     * Mimics the header's layout with shimmers: a start-padded item like the folder icon, a wider
     * one like the name, and two trailing items like the mode buttons.
     */
    @Composable
    fun TreeNavigationPanelPlaceholder() {
        Row(
            Modifier
                .height(50.dp)
                .fillMaxWidth()
        ) {
            Effects.RoundedShimmer(
                Modifier
                    .padding(start = 20.dp)
                    .align(Alignment.CenterVertically),
                20.dp
            )

            Effects.RoundedShimmer(
                Modifier
                    .padding(horizontal = 10.dp)
                    .align(Alignment.CenterVertically),
                110.dp,
                20.dp
            )

            // The weighted spacer takes all free width and pushes the last two shimmers to the
            // row's end.
            Spacer(modifier = Modifier.weight(1f))

            Effects.RoundedShimmer(
                Modifier
                    .padding(end = 20.dp)
                    .align(Alignment.CenterVertically),
                20.dp
            )

            Effects.RoundedShimmer(
                Modifier
                    .padding(end = 20.dp)
                    .align(Alignment.CenterVertically),
                20.dp
            )
        }
    }

    /**
     * Only user intents are reported here. The implementer decides the new folder or mode and
     * feeds it back as parameters.
     */
    interface NavigationListener {
        fun goBack()
        fun goHome()
        fun setMode(mode: Mode)
    }

    /**
     * Passing null instead of a value hides both mode buttons and lets the folder name reach the
     * header's end.
     */
    enum class Mode {
        List,
        Tiles
    }

    /**
     * Chooses shadow1 at the root and shadow2 inside a subfolder, both with a rectangular shape.
     */
    private fun Modifier.shadow(
        isRootFolder: Boolean
    ) = if (isRootFolder)
        with(Shadows) { shadow1(RectangleShape) }
    else
        with(Shadows) { shadow2(RectangleShape) }

    /**
     * Lets callers space content below the panel: portrait gives 24dp at the root and 20dp in a
     * subfolder, while landscape gives 10dp and 0dp.
     */
    fun defaultBottomPadding(parentFolder: String?, orientation: Orientation) =
        when (orientation) {
            Orientation.Portrait ->
                if (parentFolder == null) 24.dp
                else 20.dp

            Orientation.Landscape ->
                if (parentFolder == null) 10.dp
                else 0.dp
        }

    /**
     * The three enter effects run together. The row fades in, slides down from 50dp above (for
     * example, -100px at density 2) and expands from its top edge.
     */
    private fun getNavigationPanelEnterAnimation(density: Density): EnterTransition =
        fadeIn() +
                slideInVertically(
                    initialOffsetY = { -with(density) { 50.dp.roundToPx() } }
                ) +
                expandVertically(expandFrom = Alignment.Top)

    /**
     * Exit uses the library defaults for each effect, fading, sliding and shrinking at the same
     * time.
     */
    private fun getNavigationPanelExitAnimation(): ExitTransition =
        fadeOut() + slideOutVertically() + shrinkVertically()

    @Composable
    private fun TreeHeader(
        isRootFolder: Boolean,
        currentFolder: String,
        mode: Mode?,
        onModeChanged: (Mode) -> Unit,
    ) {
        // The shadow is applied before the background and padding so it wraps the full bar. The
        // padding is horizontal only, so the bar stays 50dp tall.
        ConstraintLayout(
            modifier = Modifier
                .shadow(isRootFolder)
                .background(colorResource(CoreColors.dialogBackgroundColor))
                .padding(start = 20.dp, end = 6.dp)
                .height(50.dp)
                .fillMaxWidth()
        ) {
            val (folderIcon, folderName, listButton, tilesButton) = createRefs()

            FolderIcon(
                modifier = Modifier.constrainAs(folderIcon) {
                    start.linkTo(parent.start)
                    centerVerticallyTo(parent)
                },
                isRootFolder = isRootFolder
            )

            FolderName(
                modifier = Modifier.constrainAs(folderName) {
                    start.linkTo(folderIcon.end, margin = 10.dp)
                    // Without a mode, the list button is never composed, so the name is
                    // constrained to the parent's end instead of to that button.
                    end.linkTo(if (mode != null) listButton.start else parent.end)
                    centerVerticallyTo(parent)
                    // The name's width is limited to the gap between the icon and the buttons, so
                    // long names are cut with an ellipsis instead of overlapping the buttons.
                    width = Dimension.fillToConstraints
                },
                text = currentFolder
            )

            // Mode buttons are shown only when a mode is set
            if (mode != null) {
                ModeButton(
                    modifier = Modifier.constrainAs(listButton) {
                        // The list button is chained to the tiles button's start and tiles is
                        // pinned to the end, giving the order name, list, tiles.
                        end.linkTo(tilesButton.start)
                        centerVerticallyTo(parent)
                    },
                    type = Mode.List,
                    mode = mode,
                    onClick = onModeChanged
                )

                ModeButton(
                    modifier = Modifier.constrainAs(tilesButton) {
                        end.linkTo(parent.end)
                        centerVerticallyTo(parent)
                    },
                    type = Mode.Tiles,
                    mode = mode,
                    onClick = onModeChanged
                )
            }
        }
    }

    @Composable
    internal fun NavigationPanel(
        currentFolder: String?,
        onGoUpClicked: () -> Unit,
        onGoHomeClicked: () -> Unit,
        orientation: Orientation,
    ) {
        // The top gap separates this row from the header in portrait but is dropped in landscape,
        // where vertical space is scarcer.
        val top = when (orientation) {
            Orientation.Portrait -> 10.dp
            Orientation.Landscape -> 0.dp
        }

        ConstraintLayout(
            modifier = Modifier
                .padding(start = 10.dp, top = top, end = 10.dp)
                .height(50.dp)
                .fillMaxWidth()
        ) {
            val (upButton, homeButton) = createRefs()

            // The row stretches from the start to the home button, and the whole row, icon and
            // name together, is one click target for going up.
            Row(
                modifier = Modifier
                    .constrainAs(upButton) {
                        start.linkTo(parent.start)
                        end.linkTo(homeButton.start)
                        centerVerticallyTo(parent)
                        width = Dimension.fillToConstraints
                    }
                    .clickable(onClick = onGoUpClicked),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The up row uses the non-root icon and the home button uses the root icon, so the
                // two targets look different.
                FolderIcon(Modifier, isRootFolder = false)
                FolderName(Modifier.padding(start = 10.dp), currentFolder.orEmpty())
            }

            IconButton(
                onClick = onGoHomeClicked,
                modifier = Modifier.constrainAs(homeButton) {
                    end.linkTo(parent.end)
                    centerVerticallyTo(parent)
                }
            ) {
                FolderIcon(Modifier, isRootFolder = true)
            }
        }
    }

    @Composable
    internal fun FolderIcon(
        modifier: Modifier,
        isRootFolder: Boolean,
    ) {
        Box(modifier) {
            Crossfade(
                targetState = isRootFolder,
                label = "folder icon cross fade",
                content = ComposableSingletonsTreeNavigationKt.lambda_2
            )
        }
    }

    @Composable
    internal fun FolderName(
        modifier: Modifier,
        text: String,
    ) {
        // Names are limited to one line with an ellipsis, and the fixed test tag lets UI tests
        // find the current folder text.
        Text(
            text = text,
            modifier = modifier.testTag("com.valradex.mobile:id/tree_navigation_panel_current_folder"),
            color = colorResource(CoreColors.mainTextColor),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = TextStyles.bodyMedium,

            )
    }

    @Composable
    internal fun ModeButton(
        modifier: Modifier,
        type: Mode,
        mode: Mode,
        onClick: (Mode) -> Unit,
    ) {
        // Each button reports its own type even when it is already selected, so the listener can
        // receive setMode for the mode already active.
        IconButton(
            onClick = {
                onClick(type)
            },
            modifier = modifier
                .testTag("com.valradex.mobile:id/tree_navigation_panel_mode_button_" + type.name.lowercase(Locale.ROOT))
                .size(40.dp),
        ) {
            Icon(
                painter = painterResource(getModeIconResId(type)),
                contentDescription = null,
                tint = colorResource(getModeIconColorResId(type, mode))
            )
        }
    }

    /**
     * Highlights the button matching the current mode. With mode Tiles, the tiles icon gets accent
     * and the list icon gets iconColor.
     */
    internal fun getModeIconColorResId(type: Mode, mode: Mode) = if (type == mode) {
        CoreColors.accent
    } else {
        CoreColors.iconColor
    }

    /**
     * The when is exhaustive, so adding a Mode value requires choosing its icon here.
     */
    internal fun getModeIconResId(mode: Mode) = when (mode) {
        Mode.List -> CoreIcons.icon20List
        Mode.Tiles -> CoreIcons.icon20SquaresFour
    }

}
