/*
 * Hosts a Compose screen that browses a tree of camera folders and cameras as a list or as tiles,
 * with an optional mode for picking several cameras. Every composable collects a StateFlow from
 * the fragment-scoped view model and sends user actions back to it as plain calls, so the view
 * model owns all screen state and the UI only renders it. Selection results leave the screen
 * through back-stack data, under callback keys that the caller supplies in the fragment arguments.
 * Resume and pause events reach the view model through a lifecycle observer that the items grid
 * registers while it is composed.
 */
package com.valradex.mobile.cameras.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.material3.Scaffold
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.state.ToggleableState
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.valradex.mobile.core.common.services.LocalizationService
import com.valradex.mobile.core.common.services.ServerConfigUpdateManager
import com.valradex.mobile.core.common.utils.DeviceInfoProvider
import com.valradex.mobile.gui.compose.Fab
import com.valradex.mobile.gui.compose.Toolbar
import com.valradex.mobile.gui.compose.collections.LazyGrid
import com.valradex.mobile.gui.compose.dialogs.BottomSheet
import com.valradex.mobile.gui.compose.trees.TreeCamera
import com.valradex.mobile.gui.compose.trees.TreeComponents
import com.valradex.mobile.gui.compose.trees.TreeFolder
import com.valradex.mobile.gui.compose.trees.TreeNavigation
import com.valradex.mobile.gui.ext.setBackStackData
import com.valradex.mobile.gui.fragment.ExitableAppFragment
import com.valradex.mobile.gui.fragment.TabVisibilityAware
import com.valradex.mobile.gui.orientation.Orientation
import com.valradex.mobile.gui.orientation.isLandscapeMode
import com.valradex.mobile.gui.resources.CoreColors
import com.valradex.mobile.gui.resources.CoreStrings
import com.valradex.mobile.tree.domain.TreeDisplayingMode
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Screen fragment that Hilt injects and that also reacts to bottom-tab selection. Its composables
 * read only from the view model and from the injected services, and its public callbacks return
 * the selection result to whoever opened it.
 */
@AndroidEntryPoint(ExitableAppFragment::class)
internal class CamerasFragment : Hilt_CamerasFragment(), TabVisibilityAware {

    /**
     * Scoped to this fragment, so it outlives the ComposeView when the view is recreated, for
     * example after rotation or while on the back stack.
     */
    internal val viewModel: CamerasViewModel by viewModels()

    /**
     * Only used to choose tile grid parameters for the current device idiom.
     */
    @Inject
    lateinit var deviceInfoProvider: DeviceInfoProvider

    @Inject
    lateinit var serverConfigUpdateManager: ServerConfigUpdateManager

    /**
     * Resolves the optional subtitle resource id passed in the arguments.
     */
    @Inject
    lateinit var localizationService: LocalizationService

    /**
     * Transition animations are disabled for this fragment.
     */
    override val shouldDisableTransitionAnimations: Boolean
        get() = true

    /**
     * Returns a ComposeView instead of an inflated layout. The whole screen plus the bottom-sheet
     * dialog are composed into this one view.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View =
        ComposeView(requireContext()).apply {
            // Renders the view into a hardware layer, which can make the crossfade and slide
            // animations below cheaper to draw.
            setLayerType(View.LAYER_TYPE_HARDWARE, null)
            // Ties the composition to the view tree's lifecycle rather than the window. A fragment
            // whose view is destroyed on the back stack therefore drops its composition, and that
            // composition's collectors, at the same moment.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // The content object receives both the ComposeView and this fragment, and the
                // fragment-level composables below are called from it.
                CamerasFragmentContent(this, this@CamerasFragment).Content()
                // Composed next to the main content at all times. It draws nothing unless the view
                // model's dialog state asks for the selected-cameras sheet.
                BottomSheetDialog()
            }
        }

    /**
     * Only selecting the tab is forwarded. Reselecting or leaving the tab intentionally does
     * nothing.
     */
    override fun onTabSelected() {
        viewModel.onTabSelected()
    }

    override fun onTabReselected() {
    }

    override fun onTabUnselected() {
    }

    /**
     * Switches between a search toolbar and a plain one. The title and subtitle come from the
     * arguments when they are provided, and otherwise from the current state.
     */
    @Composable
    internal fun Toolbar(modifier: Modifier) {
        val state by viewModel.flowState.collectAsState()
        val searchState by viewModel.flowSearchState.collectAsState()

        // Remembered once per composition, because the arguments do not change while the view
        // exists. A non-null value overrides the resource title in both toolbar variants.
        val title = remember { arguments?.getString(TITLE_BUNDLE_KEY) }
        val subtitle = remember {
            // Bundle.getInt returns 0 when the key is missing, and 0 is treated here as no
            // subtitle. For example, an absent key gives a null subtitle, while a real resource id
            // is localized once and then remembered.
            val subtitleResId = arguments?.getInt("TOOLBAR_SUBTITLE_RES_ID_BUNDLE_KEY") ?: 0
            if (subtitleResId != 0) localizationService.getLocalizedString(subtitleResId) else null
        }
        // The default title reads as camera selection while in selecting mode, and as the plain
        // cameras title in every other state.
        val titleResId = if (state is CamerasViewModelState.Selecting) CoreStrings.selectCameras else CoreStrings.cameras

        // Reads the collected State inside derivedStateOf, so the toolbar type is recomputed when
        // the state changes. AnimatedContent only sees a new target when the type actually flips,
        // not on every state emission.
        val type by remember { derivedStateOf {
            // Viewing and selecting show the search toolbar, any other state the common one
            if (state !is CamerasViewModelState.Viewing && state !is CamerasViewModelState.Selecting) Toolbar.ToolbarType.Common
            else Toolbar.ToolbarType.Search
        } }

        // A back arrow is offered only while selecting. Pressing it goes through onBackPressed,
        // which turns into a cancel-selection request. In other states the handler is null, so no
        // navigation button is passed.
        val navigationHandler = if (state is CamerasViewModelState.Selecting) remember { {
            onBackPressed()
        } } else null
        // The handlers are remembered, so each recomposition passes the same lambda instances and
        // the toolbar does not see new parameters.
        val onClearSearch = remember { {
            viewModel.onClearSearchClick()
        } }
        val onSearchQueryLocal = remember { { query: String ->
            viewModel.onSearchValueChanged(query)
        } }
        val onSearchActiveStateChanged = remember { { active: Boolean ->
            viewModel.onSearchIsActiveChanged(active)
        } }

        // Crossfades whenever the toolbar type changes. Orientation is read inside the content, so
        // each variant lays out for the current screen orientation.
        AnimatedContent(
            modifier = modifier,
            targetState = type,
            transitionSpec = { fadeIn() togetherWith fadeOut() },
            label = "Cameras Toolbar AnimatedContent"
        ) { type ->
            val orientation = Orientation.getCurrent(this@CamerasFragment)
            when (type) {
                Toolbar.ToolbarType.Search -> {
                    // The boolean search flag from the view model maps to Active when true and
                    // Hidden when false.
                    Toolbar.SearchToolbar(
                        searchState = if (searchState) Toolbar.SearchState.Active else Toolbar.SearchState.Hidden,
                        title = title ?: stringResource(titleResId),
                        searchHint = stringResource(CoreStrings.camerasSearchHint),
                        subtitle = subtitle,
                        onNavigationClick = navigationHandler,
                        onClearClick = onClearSearch,
                        onValueChanged = onSearchQueryLocal,
                        onIsSearchActiveChanged = onSearchActiveStateChanged,
                        orientation = orientation
                    )
                }

                Toolbar.ToolbarType.Common -> {
                    Toolbar.CommonToolbar(
                        title = title ?: stringResource(titleResId),
                        subtitle = subtitle,
                        onNavigationClick = navigationHandler,
                        orientation = orientation,
                    )
                }
            }
        }
    }

    /**
     * Lays out the body below the toolbar. The navigation panel sits on top, the grid fills the
     * rest, and the two FABs are pinned to the bottom corners.
     */
    @Composable
    internal fun MainContent(padding: PaddingValues, toolbarHeight: Float, gridState: LazyGridState) {
        // toolbarHeight arrives in pixels and is converted with the current density. For example,
        // 168 px at density 3 becomes 56 dp.
        val toolbarHeightDp = with(LocalDensity.current) {
            toolbarHeight.toDp()
        }

        // The top offset is the scaffold's top inset plus the toolbar height, clamped at 0 dp. For
        // example, 24 dp plus 56 dp gives 80 dp, and a negative sum yields no padding instead of a
        // negative one.
        val contentViewModifier = Modifier
            .padding(top = maxOf(padding.calculateTopPadding() + toolbarHeightDp, 0.dp))
            .fillMaxSize()
            .background(color = colorResource(id = CoreColors.mainBackgroundColor))

        ConstraintLayout(
            modifier = contentViewModifier
        ) {
            // Four references: panel, grid, OK/Next FAB and selected-cameras FAB. Both FABs are
            // laid out in every state and decide their own visibility.
            val (navigationPanel, itemsGrid, fab, selectedCamerasFab) = createRefs()

            NavigationPanel(
                modifier = Modifier.constrainAs(navigationPanel) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                }
            )
            // The grid is linked between the panel's bottom and the parent's bottom. With
            // fillToConstraints it takes exactly that remaining space instead of wrapping its
            // content.
            TreeItemsGrid(
                modifier = Modifier.constrainAs(itemsGrid) {
                    top.linkTo(navigationPanel.bottom)
                    bottom.linkTo(parent.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    width = Dimension.fillToConstraints
                    height = Dimension.fillToConstraints
                },
                gridState = gridState,
            )
            // Bottom-end corner. This FAB confirms the selection.
            Fab(
                modifier = Modifier
                    .constrainAs(fab) {
                        bottom.linkTo(parent.bottom)
                        end.linkTo(parent.end)
                    }
                    .padding(getFabPadding())
            )
            // Bottom-start corner. This FAB opens the list of the cameras selected so far.
            SelectedCamerasFab(
                modifier = Modifier
                    .constrainAs(selectedCamerasFab) {
                        bottom.linkTo(parent.bottom)
                        start.linkTo(parent.start)
                    }
                    .padding(getFabPadding())
            )
        }
    }

    /**
     * Shows the folder breadcrumb and mode switch, or a placeholder until navigation state exists.
     */
    @Composable
    private fun NavigationPanel(modifier: Modifier) {
        val navigationState by viewModel.flowNavigationState.collectAsState()
        val treeMode by viewModel.flowTreeMode.collectAsState()

        // The domain display mode maps onto the panel's own mode enum. While the tree mode is
        // still null the composable emits nothing at all.
        val mode = when (treeMode) {
            TreeDisplayingMode.List -> TreeNavigation.Mode.List
            TreeDisplayingMode.Tiles -> TreeNavigation.Mode.Tiles
            null -> return
        }

        AnimatedContent(
            modifier = modifier,
            targetState = navigationState,
            transitionSpec = { fadeIn() togetherWith fadeOut() },
            label = "Cameras NavigationPanel AnimatedContent"
        ) { navigationState ->
            val orientation = Orientation.getCurrent(this@CamerasFragment)

            // Computed from the parent folder, which can be absent at the root or when the
            // navigation state is null.
            val bottomPadding = TreeNavigation.defaultBottomPadding(
                parentFolder = navigationState?.parentFolder,
                orientation = orientation
            )

            // A null navigation state shows the placeholder. AnimatedContent crossfades between
            // the placeholder and the real panel, and also between successive folders.
            if (navigationState != null) {
                Box(
                    modifier = modifier
                        .fillMaxWidth()
                        .padding(bottom = bottomPadding),
                    contentAlignment = Alignment.TopStart,
                ) {
                    // Mode switching, going back and going home are all routed to the view model
                    // through a listener object built in createTreeNavigationPanelListener.
                    TreeNavigation.TreeNavigationPanel(
                        currentFolder = navigationState.currentFolder,
                        parentFolder = navigationState.parentFolder,
                        mode = mode,
                        navigationListener = createTreeNavigationPanelListener(),
                        orientation = Orientation.getCurrent(fragment = this@CamerasFragment),
                    )
                }
            } else {
                TreeNavigation.TreeNavigationPanelPlaceholder()
            }
        }
    }

    /**
     * Chooses between a loading skeleton, an empty-folder message and the real grid. It also
     * forwards the lifecycle's resume and pause events to the view model while it is composed.
     */
    @Composable
    private fun TreeItemsGrid(modifier: Modifier, gridState: LazyGridState) {
        val treeMode by viewModel.flowTreeMode.collectAsState()
        val state by viewModel.flowState.collectAsState()
        // Loading is true only for the Loading state. It is derived, so recomposition happens only
        // when that boolean changes.
        val isLoading by remember { derivedStateOf {
            state is CamerasViewModelState.Loading
        } }

        // Nothing is drawn until the tree mode is known, because both the grid parameters and the
        // item views depend on it.
        val mode = treeMode ?: return

        val items by viewModel.items.collectAsState()

        // Recomputed on each composition, so tile layouts follow the current orientation.
        val gridParams = getGridParams(mode)

        val itemClickHandler = remember { { item: CameraTreeItem ->
            viewModel.onItemClick(item)
        } }
        val itemCheckedStateChangeHandler = remember { { item: CameraTreeItem, checkedState: ToggleableState ->
            viewModel.setItemIsSelected(item, checkedState == ToggleableState.On)
        } }
        // The grid reports the indices of the items currently visible, and the view model receives
        // them unchanged.
        val visibleItemsChangeHandler = remember { { visibleItemsIndices: List<Int> ->
            viewModel.onVisibleItemsChanged(visibleItemsIndices)
        } }

        val lifecycleOwner = LocalLifecycleOwner.current
        // Keyed on the lifecycle owner, so the observer is removed and added again if the owner
        // changes, and removed when the grid leaves composition. A lifecycle replays events up to
        // its current state to a newly added observer, so the view model gets onResume even when
        // the grid is composed after the screen has resumed.
        DisposableEffect(lifecycleOwner) {
            val observer = LifecycleEventObserver { _, event ->
                when (event) {
                    Lifecycle.Event.ON_RESUME -> viewModel.onResume()
                    Lifecycle.Event.ON_PAUSE -> {
                        // A pause caused by a configuration change such as rotation is ignored.
                        // The view model survives that recreation, and the matching resume follows
                        // right away.
                        if (!requireActivity().isChangingConfigurations)
                            viewModel.onPause()
                    }
                    else -> {}
                }
            }
            lifecycleOwner.lifecycle.addObserver(observer)
            onDispose {
                lifecycleOwner.lifecycle.removeObserver(observer)
            }
        }

        // The target is the (isEmpty, isLoading) pair, so a crossfade runs only when one of those
        // flags flips, not when the items themselves change. Loading wins: (false, true) and
        // (true, true) both show the skeleton, (true, false) shows the empty message, and (false,
        // false) shows the grid.
        AnimatedContent(
            modifier = modifier,
            targetState = Pair(items.isEmpty(), isLoading),
            transitionSpec = { fadeIn() togetherWith fadeOut() },
            label = "Cameras TreeItemsGrid AnimatedContent"
        ) { (isEmpty, isLoading) ->
            if (isLoading) {
                ItemsPlaceholder(mode)
            } else {
                if (isEmpty) {
                    // In portrait the empty message gets 150 dp of bottom padding, which moves it
                    // above centre. In landscape it gets none.
                    val bottomPadding = if (this@CamerasFragment.isLandscapeMode()) {
                        0.dp
                    } else {
                        150.dp
                    }

                    TreeComponents.EmptyFolderPlaceholder(
                        modifier = Modifier
                            .padding(bottom = bottomPadding)
                            .fillMaxSize(),
                    )
                } else {
                    // Items are keyed by id, so each cell keeps its remembered state when items
                    // move or are inserted.
                    LazyGrid.CommonLazyGrid(
                        params = gridParams,
                        state = gridState,
                        onVisibleItemsChanged = visibleItemsChangeHandler,
                        items = items,
                        itemKey = { _, item -> item.id },
                    ) { item ->
                        ItemView(
                            item = item,
                            mode = mode,
                            onItemClick = itemClickHandler,
                            onItemCheckedStateChange = itemCheckedStateChangeHandler,
                        )
                    }
                }
            }
        }

    }

    /**
     * Picks the view for one tree item. A null selectedState means the item is not selectable, so
     * a plain folder or camera is shown. Any non-null state shows the checkable variant.
     */
    @Composable
    private fun ItemView(
        item: CameraTreeItem,
        mode: TreeDisplayingMode,
        onItemClick: (CameraTreeItem) -> Unit,
        onItemCheckedStateChange: (CameraTreeItem, ToggleableState) -> Unit,
    ) {
        // The click handler is remembered so the lambda passed down keeps the same identity across
        // recompositions.
        val itemClickHandler = remember { {
            onItemClick(item)
        } }

        val selectedState = item.selectedState
        if (selectedState == null) {
            when (item) {
                is Folder -> ItemFolder(item, mode, itemClickHandler)
                is Item -> ItemCamera(item, mode, itemClickHandler)
            }
        } else {
            CheckableItem(item, mode, selectedState, itemClickHandler, onItemCheckedStateChange)
        }
    }

    /**
     * The tile and the row take the same title, enabled flag and click handler. They share one
     * test tag, so UI tests find tree items the same way in both modes.
     */
    @Composable
    private fun ItemFolder(
        item: Folder,
        mode: TreeDisplayingMode,
        itemClickHandler: () -> Unit,
    ) {
        when (mode) {
            TreeDisplayingMode.Tiles -> {
                TreeFolder.FolderTile(
                    modifier = Modifier.testTag("com.valradex.mobile:id/tree_item"),
                    title = item.name,
                    enabled = item.isEnabled,
                    onClick = itemClickHandler,
                )
            }

            TreeDisplayingMode.List -> {
                TreeFolder.FolderRow(
                    modifier = Modifier.testTag("com.valradex.mobile:id/tree_item"),
                    title = item.name,
                    enabled = item.isEnabled,
                    onClick = itemClickHandler,
                )
            }
        }
    }

    /**
     * A camera item can be marked favorite by its id. In tile mode it also asks the view model for
     * its preview image.
     */
    @Composable
    private fun ItemCamera(
        item: Item,
        mode: TreeDisplayingMode,
        itemClickHandler: () -> Unit,
    ) {
        val toggleFavoriteHandler = remember { { isFavorite: Boolean ->
            viewModel.toggleFavorite(item.id, isFavorite)
        } }

        // Looked up again on every recomposition of this item.
        val capabilities = viewModel.getCameraCapabilities(item.camera)

        when (mode) {
            TreeDisplayingMode.Tiles -> {
                // SideEffect runs after every successful recomposition of the tile, so the view
                // model hears about this camera's preview each time the tile recomposes. List rows
                // never make this call and show no image.
                SideEffect {
                    viewModel.handlePreviewState(item.id)
                }
                TreeCamera.CameraTile(
                    modifier = Modifier.testTag("com.valradex.mobile:id/tree_item"),
                    name = item.name,
                    isEnabled = item.isEnabled,
                    isFavorite = item.isFavorite,
                    cameraCapabilities = capabilities,
                    imageBitmap = item.previewState,
                    onClick = itemClickHandler,
                    onFavoriteChecked = toggleFavoriteHandler,
                )
            }

            TreeDisplayingMode.List -> {
                TreeCamera.CameraRow(
                    modifier = Modifier.testTag("com.valradex.mobile:id/tree_item"),
                    name = item.name,
                    isEnabled = item.isEnabled,
                    isFavorite = item.isFavorite,
                    cameraCapabilities = capabilities,
                    onClick = itemClickHandler,
                    onFavoriteChecked = toggleFavoriteHandler,
                )
            }
        }
    }

    /**
     * Draws a fixed skeleton of 11 cells, because 0..10 is inclusive. The integer indices serve as
     * both items and keys.
     */
    @Composable
    private fun ItemsPlaceholder(mode: TreeDisplayingMode) {
        val gridParams = getGridParams(mode)

        LazyGrid.CommonLazyGrid(
            params = gridParams,
            items = (0..10).toList(),
            itemKey = { _, i -> i },
        ) {
            CamerasPlaceholderItem(mode)
        }
    }

    /**
     * Folders in selecting mode can still be clicked as well as checked. Cameras only receive the
     * checked-state callback, so tapping them toggles their selection instead of opening them.
     */
    @Composable
    private fun CheckableItem(
        item: CameraTreeItem,
        mode: TreeDisplayingMode,
        selectedState: ToggleableState,
        onItemClick: () -> Unit,
        onItemCheckedStateChange: (CameraTreeItem, ToggleableState) -> Unit,
    ) {
        when (item) {
            is Folder -> CheckableItemFolder(item, mode, selectedState, onItemClick, onItemCheckedStateChange)
            is Item -> CheckableItemCamera(item, mode, selectedState, onItemCheckedStateChange)
        }
    }

    @Composable
    private fun CheckableItemFolder(
        item: Folder,
        mode: TreeDisplayingMode,
        selectedState: ToggleableState,
        onItemClick: () -> Unit,
        onItemCheckedStateChange: (CameraTreeItem, ToggleableState) -> Unit,
    ) {
        // The toggle state from the checkbox is passed through unchanged, so a folder can report
        // any of the three states, including Indeterminate.
        val itemCheckedStateChangeHandler = remember { { checkedState: ToggleableState ->
            onItemCheckedStateChange(item, checkedState)
        } }

        when (mode) {
            TreeDisplayingMode.Tiles -> {
                TreeFolder.CheckableFolderTile(
                    modifier = Modifier.testTag("com.valradex.mobile:id/tree_item"),
                    title = item.name,
                    enabled = item.isEnabled,
                    checkboxState = selectedState,
                    onClick = onItemClick,
                    onCheckableStateChanged = itemCheckedStateChangeHandler,
                )
            }

            TreeDisplayingMode.List -> {
                TreeFolder.CheckableFolderRow(
                    modifier = Modifier.testTag("com.valradex.mobile:id/tree_item"),
                    title = item.name,
                    enabled = item.isEnabled,
                    checkboxState = selectedState,
                    onClick = onItemClick,
                    onCheckableStateChanged = itemCheckedStateChangeHandler,
                )
            }
        }
    }

    @Composable
    private fun CheckableItemCamera(
        item: Item,
        mode: TreeDisplayingMode,
        selectedState: ToggleableState,
        onItemCheckedStateChange: (CameraTreeItem, ToggleableState) -> Unit,
    ) {
        // Remembered without a key, so the capabilities are fetched once, for the item this
        // composable was first called with.
        val capabilities = remember { viewModel.getCameraCapabilities(item.camera) }

        // Camera checkboxes are two-state. true maps to On and false maps to Off.
        val itemCheckedStateChangeHandler = remember { { isChecked: Boolean ->
            onItemCheckedStateChange(
                item, if (isChecked) ToggleableState.On else ToggleableState.Off
            )
        } }

        when (mode) {
            TreeDisplayingMode.Tiles -> {
                // Runs when the tile enters composition and again whenever its previewState
                // changes. Unlike the non-checkable tile, it does not run on unrelated
                // recompositions.
                LaunchedEffect(item.previewState) {
                    viewModel.handlePreviewState(item.id)
                }

                TreeCamera.CheckableCameraTile(
                    modifier = Modifier.testTag("com.valradex.mobile:id/tree_item"),
                    name = item.name,
                    isEnabled = item.isEnabled,
                    cameraCapabilities = capabilities,
                    imageBitmap = item.previewState,
                    isChecked = selectedState == ToggleableState.On,
                    onCheckedChange = itemCheckedStateChangeHandler,
                )
            }

            TreeDisplayingMode.List -> {
                TreeCamera.CheckableCameraRow(
                    modifier = Modifier.testTag("com.valradex.mobile:id/tree_item"),
                    name = item.name,
                    isEnabled = item.isEnabled,
                    cameraCapabilities = capabilities,
                    isChecked = selectedState == ToggleableState.On,
                    onCheckedChange = itemCheckedStateChangeHandler,
                )
            }
        }
    }

    /**
     * Confirmation FAB, shown only while selecting. Nothing is composed before the first state
     * arrives.
     */
    @Composable
    private fun Fab(modifier: Modifier) {
        val fabState = viewModel.flowState.collectAsState().value ?: return

        val onFabClick = remember { {
            viewModel.requestConfirmSelection()
        } }

        val isVisible = fabState is CamerasViewModelState.Selecting
        // The cast is guarded by isVisible, so selectingState is non-null only in the Selecting
        // state.
        val selectingState = if (isVisible) fabState as CamerasViewModelState.Selecting else null
        // Shows Next when the selection leads to another step, and Ok otherwise, including when
        // the FAB is hidden.
        val type = if (selectingState?.hasNextStep == true) Fab.Type.Next else Fab.Type.Ok

        // Slides in from, and out to, a 100-pixel horizontal offset while fading. The offsets are
        // given in pixels, not dp.
        AnimatedVisibility(
            visible = isVisible,
            modifier = modifier.wrapContentSize(),
            enter = fadeIn() + slideInHorizontally(initialOffsetX = { 100 }),
            exit = fadeOut() + slideOutHorizontally(targetOffsetX = { 100 })
        ) {
            Fab.CommonFab(type, PaddingValues(0.dp), true, onFabClick)
        }
    }

    @Composable
    fun SelectedCamerasFab(modifier: Modifier) {
        // Like the confirmation FAB, but the label and enabled flag come from the Selecting state.
        // During the exit animation the state is no longer Selecting, so the button falls back to
        // an empty label and disabled.
        val fabState = viewModel.flowState.collectAsState().value ?: return

        val onFabClick = remember { {
            viewModel.showSelectedCameras()
        } }

        AnimatedVisibility(
            visible = fabState is CamerasViewModelState.Selecting,
            modifier = modifier.wrapContentSize(),
            enter = fadeIn() + slideInHorizontally(initialOffsetX = { 100 }),
            exit = fadeOut() + slideOutHorizontally(targetOffsetX = { 100 })
        ) {
            Fab.TextFab(
                text = (fabState as? CamerasViewModelState.Selecting)?.selectedItemsButtonText ?: "",
                padding = PaddingValues(0.dp),
                enabled = (fabState as? CamerasViewModelState.Selecting)?.isSelectedItemsButtonEnabled ?: false,
                onClick = onFabClick,
            )
        }
    }

    @Composable
    fun BottomSheetDialog() {
        // Draws nothing for a null state or for NoDialog. For SelectedCameras it shows a list
        // sheet whose dismissal asks the view model to close dialogs.
        val state = viewModel.flowDialogState.collectAsState().value ?: return

        when (state) {
            CamerasDialogState.NoDialog -> return

            is CamerasDialogState.SelectedCameras -> {
                // The sheet state and coroutine scope are remembered only inside this branch, so
                // each newly opened sheet starts from fresh state.
                BottomSheet.ItemListBottomSheet(
                    title = BottomSheet.Title(state.title),
                    items = state.items,
                    sheetState = rememberModalBottomSheetState(),
                    scope = rememberCoroutineScope(),
                    onDismissed = { viewModel.closeDialogs() },
                )
            }
        }
    }

    /**
     * List mode uses fixed list parameters. Tile mode also depends on the device idiom and the
     * current orientation, so the column layout can change on rotation or on another form factor.
     */
    private fun getGridParams(mode: TreeDisplayingMode) = when (mode) {
        TreeDisplayingMode.List -> LazyGrid.LazyGridParams.defaultListParams()
        TreeDisplayingMode.Tiles -> LazyGrid.LazyGridParams.defaultGridParams(
            deviceIdiom = deviceInfoProvider.deviceIdiom,
            orientation = Orientation.getCurrent(fragment = this),
        )
    }

    /**
     * The FAB margin depends only on the current orientation, and both FABs use the same value.
     */
    fun getFabPadding(): PaddingValues {
        val orientation = Orientation.getCurrent(fragment = this)
        return Fab.defaultPadding(orientation)
    }

    /**
     * Adapts panel callbacks to view model calls. goHome maps to goToRoot, and a mode change is
     * passed on in the panel's own enum.
     */
    private fun createTreeNavigationPanelListener() = object : TreeNavigation.NavigationListener {
        override fun setMode(mode: TreeNavigation.Mode) {
            viewModel.setMode(mode)
        }

        override fun goBack() {
            viewModel.goBack()
        }

        override fun goHome() {
            viewModel.goToRoot()
        }
    }

    /**
     * Keys for the fragment arguments and the fragment tag. This class reads only the title key
     * and the two callback keys itself.
     */
    companion object {
        const val SELECTED_CAMERA_IDS_BUNDLE_KEY = "SELECTED_CAMERA_IDS_BUNDLE_KEY"
        const val SHOULD_DISABLE_SELECTED_CAMERA_IDS_BUNDLE_KEY = "SHOULD_DISABLE_SELECTED_CAMERA_IDS_BUNDLE_KEY"
        const val IS_SELECTING_MODE_BUNDLE_KEY = "IS_SELECTING_MODE_BUNDLE_KEY"
        const val HAS_NEXT_STEP_BUNDLE_KEY = "HAS_NEXT_STEP_BUNDLE_KEY"
        const val TITLE_BUNDLE_KEY = "TITLE_BUNDLE_KEY"
        const val CONFIRM_SELECTION_CALLBACK_BUNDLE_KEY = "CONFIRM_SELECTION_CALLBACK_BUNDLE_KEY"
        const val CANCEL_SELECTION_CALLBACK_BUNDLE_KEY = "CANCEL_SELECTION_CALLBACK_BUNDLE_KEY"

        const val FULLSCREEN_DIALOG_TAG = "CAMERAS_FULLSCREEN_DIALOG_TAG"
    }

    /**
     * Publishes the confirmed camera ids as back-stack data under the key the caller provided, so
     * the caller can pick up the result after this screen is popped.
     */
    fun onSelectionConfirmed(selectedCameraIds: List<String>) {
        val callbackKey = arguments?.getString(CONFIRM_SELECTION_CALLBACK_BUNDLE_KEY) ?: ""
        setBackStackData(key = callbackKey, data = selectedCameraIds)
    }

    /**
     * Publishes null instead of a list, so a receiver can tell a cancelled selection apart from a
     * confirmed but empty one.
     */
    fun onSelectionCanceled() {
        val callbackKey = arguments?.getString(CANCEL_SELECTION_CALLBACK_BUNDLE_KEY) ?: ""
        setBackStackData<List<String>?>(key = callbackKey, data = null)
    }

    /**
     * While selecting, back becomes a cancel-selection request to the view model. In any other
     * state, back is handed to the base fragment's exit handling.
     */
    fun onBackPressed() {
        if (viewModel.flowState.value is CamerasViewModelState.Selecting) {
            viewModel.requestCancelSelection()
        } else {
            onBackPressedToExitApp()
        }
    }
}
