/*
 * Builds the camera screen's Compose UI for a fragment. Back presses go to the fragment. A
 * one-time effect reads the fragment's arguments, starts the view model in selecting or viewing
 * mode, then collects its actions. A Scaffold lays out the fragment's toolbar and main content.
 * One lazy grid state is shared by the grid and by the check for whether the toolbar may collapse.
 */
package com.valradex.mobile.cameras.ui

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.unit.IntOffset
import com.valradex.mobile.gui.compose.Toolbar
import com.valradex.mobile.gui.orientation.isLandscapeMode
import com.valradex.mobile.gui.resources.CoreColors
import kotlin.math.roundToInt

internal class CamerasFragmentContent(
    private val composeView: ComposeView,
    private val fragment: CamerasFragment
) {

    @Composable
    fun Content() {
        BackHandler {
            fragment.onBackPressed()
        }

        // The Unit key makes this run once per entry into composition. Init always finishes before
        // collection starts, and the collect call suspends until the effect is cancelled.
        LaunchedEffect(Unit) {
            // The elvis fallback only covers a null arguments bundle, since getBoolean already
            // returns false for an absent key. A fragment without arguments therefore opens in
            // viewing mode.
            val isSelectingMode = fragment.arguments
                ?.getBoolean("IS_SELECTING_MODE_BUNDLE_KEY")
                ?: false

            val hasNextStep = fragment.arguments
                ?.getBoolean("HAS_NEXT_STEP_BUNDLE_KEY")
                ?: false

            // getStringArrayList returns null for an absent key, so the empty list covers both a
            // missing bundle and a missing key.
            val selectedCameraIds = fragment.arguments
                ?.getStringArrayList("SELECTED_CAMERA_IDS_BUNDLE_KEY")
                ?: arrayListOf()

            val shouldDisableSelectedCameras = fragment.arguments
                ?.getBoolean("SHOULD_DISABLE_SELECTED_CAMERA_IDS_BUNDLE_KEY")
                ?: false

            // hasNextStep and shouldDisableSelectedCameras are read in every case but only used
            // here, in selecting mode.
            if (isSelectingMode) {
                fragment.viewModel
                    .initForSelecting(
                        initiallySelectedCamerasIds = selectedCameraIds,
                        shouldDisableSelectedCameras = shouldDisableSelectedCameras,
                        hasNextStep = hasNextStep
                    )
            } else {
                fragment.viewModel.initForViewing()
            }

            fragment.viewModel.flowActions
                .collect(CamerasFragmentActionCollector(fragment))
        }

        val lazyGridState = rememberLazyGridState()
        // derivedStateOf limits recomposition to flips of the true/false result, not every scroll
        // pixel. For example, index 0 at offset 12 gives false, and scrolling back to offset 0
        // gives true.
        val isAtTop = remember {
            derivedStateOf {
                lazyGridState.firstVisibleItemIndex == 0 &&
                        lazyGridState.firstVisibleItemScrollOffset == 0
            }
        }
        // The collapsing state is keyed on whether the grid is at its top. It yields the toolbar
        // offset together with the connection that moves it.
        val (toolbarState, scrollConnection) = Toolbar.rememberCollapsingToolbarState(isAtTop.value)

        val nestedScrollConnection = Toolbar.rememberEmptyNestedScrollConnection()

        // The toolbar collapses on scroll only on phones in landscape mode
        val activeConnection = if (
            !composeView.isLandscapeMode() ||
            fragment.deviceInfoProvider.isTablet()
        ) {
            // The empty connection leaves the toolbar fixed in portrait and on tablets.
            nestedScrollConnection
        } else {
            scrollConnection
        }

        // The Scaffold's nestedScroll receives scroll deltas from the grid inside it, so the
        // chosen connection decides whether scrolling moves the toolbar.
        Scaffold(
            modifier = Modifier
                .semantics { testTagsAsResourceId = true }
                .nestedScroll(activeConnection),
            topBar = {
                fragment.Toolbar(
                    modifier = Modifier
                        .offset {
                            // The offset is read inside the lambda during layout and rounded to
                            // whole pixels, so 37.6 becomes 38.
                            IntOffset(
                                x = 0,
                                y = toolbarState.offsetPx.roundToInt()
                            )
                        }
                )
            },
            containerColor = colorResource(CoreColors.dialogBackgroundColor),
            content = { innerPaddings ->
                fragment.MainContent(
                    padding = innerPaddings,
                    toolbarHeight = toolbarState.offsetPx,
                    gridState = lazyGridState
                )
            }
        )
    }
}
