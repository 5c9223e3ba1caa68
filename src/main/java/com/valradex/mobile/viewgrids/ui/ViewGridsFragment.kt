/*
 * Hosts the view grids tree screen as a Compose UI inside a fragment. The screen has a toolbar, a
 * folder navigation panel, a grid of folders and view grids, floating buttons, bottom sheets,
 * dialogs and education overlays. Every composable reads the view model's state flows and sends
 * user actions back to it, so the view model holds the shared state: the screen state (Viewing,
 * Editing, Moving, Selecting, Loading and others), the search flag, the dialog state and the tree
 * display mode. The display mode decides between list rows and tiles for every item, and the
 * screen state decides which floating buttons show and what they do. Results from other screens
 * arrive as back-stack data, and results of the selecting mode leave the same way under keys taken
 * from the fragment arguments.
 */
package com.valradex.mobile.viewgrids.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.NonRestartableComposable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.state.ToggleableState
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.valradex.mobile.core.common.services.LocalizationService
import com.valradex.mobile.core.common.services.ServerConfigUpdateManager
import com.valradex.mobile.core.common.utils.DeviceInfoProvider
import com.valradex.mobile.gui.compose.Fab
import com.valradex.mobile.gui.compose.Toolbar
import com.valradex.mobile.gui.compose.collections.Draggable
import com.valradex.mobile.gui.compose.collections.LazyGrid
import com.valradex.mobile.gui.compose.dialogs.BottomSheet
import com.valradex.mobile.gui.compose.dialogs.Dialog
import com.valradex.mobile.gui.compose.styles.TextStyles
import com.valradex.mobile.gui.compose.trees.TreeComponents
import com.valradex.mobile.gui.compose.trees.TreeFolder
import com.valradex.mobile.gui.compose.trees.TreeNavigation
import com.valradex.mobile.gui.compose.trees.TreeViewGrid
import com.valradex.mobile.gui.ext.getBackStackData
import com.valradex.mobile.gui.ext.launchWhenResumed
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

@AndroidEntryPoint(ExitableAppFragment::class)
class ViewGridsFragment : Hilt_ViewGridsFragment(), TabVisibilityAware {

    /**
     * Argument keys for opening the screen in selecting mode. The two callback keys name the
     * back-stack entries that onSelectionConfirmed and onSelectionCanceled write to.
     */
    companion object {
        const val IS_SELECTING_MODE_BUNDLE_KEY = "IS_SELECTING_MODE_BUNDLE_KEY"
        const val SELECTED_VIEW_GRID_IDS_BUNDLE_KEY = "SELECTED_VIEW_GRID_IDS_BUNDLE_KEY"
        const val SHOULD_DISABLE_SELECTED_VIEW_GRID_IDS_BUNDLE_KEY = "SHOULD_DISABLE_SELECTED_VIEW_GRID_IDS_BUNDLE_KEY"
        const val CANCEL_SELECTION_CALLBACK_BUNDLE_KEY = "CANCEL_SELECTION_CALLBACK_BUNDLE_KEY"
        const val CONFIRM_SELECTION_CALLBACK_BUNDLE_KEY = "CONFIRM_SELECTION_CALLBACK_BUNDLE_KEY"
    }

    /**
     * Used to choose the moving fab's slide side (tablet or phone) and to build the tile grid
     * parameters from the device idiom.
     */
    @Inject
    lateinit var deviceInfoProvider: DeviceInfoProvider
    /**
     * Turns string resources into text for the toolbar subtitles and the moving fab label outside
     * stringResource.
     */
    @Inject
    lateinit var localizationService: LocalizationService
    @Inject
    lateinit var serverConfigUpdateManager: ServerConfigUpdateManager

    /**
     * Scoped to this fragment by viewModels(), so the same instance outlives configuration changes
     * and is shared by every composable and listener below.
     */
    internal val viewModel by viewModels<ViewGridsViewModel>()

    override val shouldDisableTransitionAnimations: Boolean
        get() = true

    /**
     * The view is a ComposeView whose whole content is described by the composables in this class.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = ComposeView(requireContext()).apply {
        setLayerType(View.LAYER_TYPE_HARDWARE, null)
        // Disposes the composition when the view tree's lifecycle owner is destroyed, so the
        // composition and its flow collectors do not outlive the fragment's view.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            // ViewGridsFragmentContent receives both the ComposeView and the fragment and is
            // invoked as a composable to build the screen.
            ViewGridsFragmentContent(this, this@ViewGridsFragment).invoke()
        }
    }

    /**
     * Tab visibility changes are passed straight to the view model; reselecting a tab does
     * nothing.
     */
    override fun onTabSelected() {
        viewModel.onTabSelected()
    }

    override fun onTabUnselected() {
        viewModel.onTabUnselected()
    }

    override fun onTabReselected() = Unit

    /**
     * Builds the toolbar from the screen state and the search state. The title, subtitle, menu
     * visibility and navigation icon all follow the current state, and the toolbar type switches
     * between Search and Common with a crossfade.
     */
    @Composable
    fun Toolbar(modifier: Modifier) {
        // The State holders are kept, not only their values, so the search state can be handed on
        // to the toolbar as a State.
        val stateFlow = viewModel.flowState.collectAsState()
        val searchFlow = viewModel.flowSearchState.collectAsState()
        val items = viewModel.items

        val state by stateFlow
        // Title by state: Selecting asks to pick view grids, Moving asks to choose a folder, and
        // every other state shows the plain section title.
        val title = when (state) {
            is ViewGridsViewModelState.Selecting -> CoreStrings.selectViewGrids
            is ViewGridsViewModelState.Moving -> CoreStrings.chooseFolder
            else -> CoreStrings.viewGrids
        }
        // Resolved once per composition and reused as the Editing subtitle.
        val changingElementsModeText = remember {
            localizationService.getLocalizedString(CoreStrings.changingElementsMode)
        }
        // Recomputed on every state change. A Moving state entered from Editing uses the plural
        // moving text, because Editing can select several items; any other origin uses the
        // singular text.
        val movingCreationSubtitle = remember(state) {
            localizationService.getLocalizedString(
                when ((state as? ViewGridsViewModelState.Moving)?.previousState) {
                    is ViewGridsViewModelState.Editing -> CoreStrings.movingItems
                    else -> CoreStrings.movingItem
                }
            )
        }
        // The back action goes through onBackPressed, so in Selecting mode it cancels the
        // selection instead of leaving the app.
        val backIcon = remember {
            { onBackPressed() }
        }
        // The menu button opens the general menu in Viewing and the group menu for selected items
        // in Editing; in other states it does nothing.
        val menuIcon = remember {
            {
                when (state) {
                    is ViewGridsViewModelState.Viewing -> viewModel.showMenu()
                    is ViewGridsViewModelState.Editing -> viewModel.showItemGroupMenu()
                    else -> Unit
                }
            }
        }
        // Elvis binds tighter than && and && tighter than ||, so this reads (Viewing.isEditable or
        // false) and items not empty, or state is Editing. For example, an editable Viewing state
        // with zero items gives false, while Editing always gives true.
        val hasEditableItems = (state as? ViewGridsViewModelState.Viewing)?.isEditable
            ?: false && items.isEmpty().not() || state is ViewGridsViewModelState.Editing
        // Priority order: a subtitle resource passed in the arguments wins, then the Editing text,
        // then the Moving text; otherwise there is no subtitle.
        val subtitle = remember(state) {
            // Bundle.getInt gives 0 for a missing key, and missing arguments also give 0, so 0
            // means no subtitle was passed.
            val subtitleResId = arguments?.getInt("TOOLBAR_SUBTITLE_RES_ID_BUNDLE_KEY") ?: 0
            when {
                subtitleResId != 0 -> localizationService.getLocalizedString(subtitleResId)
                state is ViewGridsViewModelState.Editing -> changingElementsModeText
                state is ViewGridsViewModelState.Moving -> movingCreationSubtitle
                else -> null
            }
        }
        // The search toolbar shows a back arrow only while selecting; in all other states the
        // navigation icon is null.
        val searchNavigationIcon = backIcon.takeIf { state is ViewGridsViewModelState.Selecting }
        val clearSearchIcon = remember {
            {
                viewModel.onClearSearchClick()
            }
        }
        // The search callbacks are remembered so the toolbar receives the same lambda instances
        // across recompositions.
        val onSearchValueChanged: (String) -> Unit = remember {
            { value ->
                viewModel.onSearchValueChanged(value)
            }
        }
        val onSearchIsActiveChanged = remember {
            { isActive: Boolean ->
                viewModel.onSearchIsActiveChanged(isActive)
            }
        }
        // derivedStateOf reads the state through its State delegate, so the type follows state
        // changes but only triggers a new value when the resulting toolbar type actually changes.
        val type by remember {
            derivedStateOf {
                when (state) {
                    is ViewGridsViewModelState.Selecting,
                    is ViewGridsViewModelState.Viewing, is ViewGridsViewModelState.Moving -> Toolbar.ToolbarType.Search
                    else -> Toolbar.ToolbarType.Common
                }
            }
        }
        // AnimatedContent crossfades only when the toolbar type changes, for example Viewing to
        // Editing switches Search to Common. The content lambda receives the type being shown,
        // which may be the outgoing one during the fade.
        AnimatedContent(
            targetState = type,
            modifier = modifier,
            transitionSpec = {
                fadeIn() togetherWith fadeOut()
            },
            label = "ViewGrids Toolbar AnimatedContent"
        ) { type ->
            ToolbarContent(
                titleId = title,
                hasMenu = hasEditableItems,
                onMenuClick = menuIcon,
                fragment = this@ViewGridsFragment,
                subtitle = subtitle,
                onNavigationButtonClick = searchNavigationIcon,
                onClearSearchClick = clearSearchIcon,
                onValueChanged = onSearchValueChanged,
                onIsSearchActiveChanged = onSearchIsActiveChanged,
                flowSearchState = searchFlow,
            )(this, type)
        }
    }

    /**
     * Lays out the screen body below the toolbar. The navigation panel sits at the top and the
     * grid fills the rest, with floating buttons pinned to the bottom corners and the education
     * overlay on top.
     */
    @Composable
    fun MainContent(
        padding: PaddingValues,
        toolbarVisibleHeightPx: Float,
        listState: LazyGridState
    ) {
        // The visible toolbar height converted from px to dp. At density 3, 150px becomes 50dp.
        val toolbarVisibleHeightDp = with(LocalDensity.current) { toolbarVisibleHeightPx.toDp() }

        // The top inset plus the part of the toolbar still on screen, for example 24dp of inset
        // plus 50dp of toolbar gives 74dp.
        val topPadding = padding.calculateTopPadding() + toolbarVisibleHeightDp

        // The clamp keeps the padding from going negative, for example an inset of 24dp with a
        // toolbar offset of -30dp would give -6dp and is raised to 0dp.
        val contentModifier = Modifier
            .padding(top = topPadding.coerceAtLeast(0.dp))
            .fillMaxSize()
            .background(colorResource(CoreColors.mainBackgroundColor))

        // Composables placed later in this layout are drawn on top of earlier ones, so the fabs
        // sit above the grid and the education overlay above everything.
        ConstraintLayout(modifier = contentModifier) {
            val (navigationPanel, grid, mainFab, additionalFab, selectedViewGridsFab, movedViewGridsFab, education) = createRefs()
            NavigationPanel(
                modifier = Modifier.constrainAs(navigationPanel) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                }
            )
            // The grid spans from the panel's bottom to the parent's bottom, and fillToConstraints
            // makes it take exactly that height, so it scrolls inside the space left by the panel.
            TreeItemsGrid(
                modifier = Modifier.constrainAs(grid) {
                    top.linkTo(navigationPanel.bottom)
                    bottom.linkTo(parent.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    height = Dimension.fillToConstraints
                },
                state = listState
            )
            Fab(
                modifier = Modifier.constrainAs(mainFab) {
                    bottom.linkTo(parent.bottom)
                    end.linkTo(parent.end)
                },
                type = FabType.Main
            )
            // The additional fab is chained to the start side of the main fab, so the two sit side
            // by side at the bottom end.
            Fab(
                modifier = Modifier.constrainAs(additionalFab) {
                    bottom.linkTo(parent.bottom)
                    end.linkTo(mainFab.start)
                },
                type = FabType.Additional
            )
            // Both the selected and the moved fabs share the bottom start corner; the first shows
            // only in Selecting, the second only in Moving.
            SelectedViewGridsFab(
                modifier = Modifier.constrainAs(selectedViewGridsFab) {
                    bottom.linkTo(parent.bottom)
                    start.linkTo(parent.start)
                }
            )
            MovedViewGridsFab(
                modifier = Modifier.constrainAs(movedViewGridsFab) {
                    bottom.linkTo(parent.bottom)
                    start.linkTo(parent.start)
                }
            )
            // The education overlay is constrained to all four parent edges so it covers the whole
            // body.
            Education(
                modifier = Modifier.constrainAs(education) {
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                }
            )
            // These dialogs draw nothing unless the dialog state holds their own type.
            BottomSheetDialog()
            EditItemDialog()
            ConfirmDialog()
        }
    }

    /**
     * Shows a looping loading animation centred on the screen while the state is ViewGridEditing,
     * fading in and out with the state.
     */
    @Composable
    fun EditorPlaceholder() {
        val state by viewModel.flowState.collectAsState()
        AnimatedVisibility(visible = state is ViewGridsViewModelState.ViewGridEditing) {
            Box(
                contentAlignment = Alignment.Center,
                modifier = Modifier.fillMaxSize()
            ) {
                // The animation is loaded from the app assets by file name.
                val lottieComposition by rememberLottieComposition(spec = LottieCompositionSpec.Asset("loading.json"))
                LottieAnimation(
                    composition = lottieComposition,
                    iterations = LottieConstants.IterateForever,
                    modifier = Modifier
                        .size(96.dp)
                        .background(
                            shape = CircleShape,
                            color = colorResource(CoreColors.bgSecondaryDesign)
                        )
                        .wrapContentSize(align = Alignment.Center)
                )
            }
        }
    }

    /**
     * Shows the folder navigation panel for the current folder, or a placeholder while no
     * navigation data exists. It crossfades whenever the navigation data changes.
     */
    @Composable
    fun NavigationPanel(modifier: Modifier) {
        val navData by viewModel.flowNavigationState.collectAsState()
        val treeMode by viewModel.flowTreeMode.collectAsState()
        val state by viewModel.flowState.collectAsState()
        // Nothing is drawn until the tree display mode is known.
        val mode = treeMode
            ?: return
        // Maps the domain display mode to the panel's own mode enum.
        val uiMode = when (mode) {
            TreeDisplayingMode.List -> TreeNavigation.Mode.List
            TreeDisplayingMode.Tiles -> TreeNavigation.Mode.Tiles
        }
        AnimatedContent(
            targetState = navData,
            modifier = modifier,
            transitionSpec = { fadeIn() togetherWith fadeOut() },
            label = "ViewGrids NavigationPanel AnimatedContent"
        ) {
            // During Editing the parent folder is withheld from the panel, so the panel is built
            // as if there were no parent folder to go back to.
            val parentRootForPanel = if (state !is ViewGridsViewModelState.Editing) {
                it?.parentFolder
            } else {
                null
            }
            // The bottom padding depends on whether a parent folder is shown and on the current
            // orientation.
            val defaultBottomPadding = TreeNavigation
                .defaultBottomPadding(parentRootForPanel, Orientation.getCurrent(this@ViewGridsFragment))
            if (it != null) {
                Box(
                    contentAlignment = Alignment.TopStart,
                    modifier = modifier
                        .fillMaxWidth()
                        .padding(bottom = defaultBottomPadding)
                ) {
                    // A new listener object is built in each composition; it only forwards mode,
                    // back and home actions to the view model.
                    val panelListener = createTreeNavigationPanelListener()
                    TreeNavigation.TreeNavigationPanel(
                        currentFolder = it.currentFolder,
                        parentFolder = parentRootForPanel,
                        mode = uiMode,
                        navigationListener = panelListener,
                        orientation = Orientation.getCurrent(this@ViewGridsFragment)
                    )
                }
            } else {
                // Shown when the navigation data is null.
                TreeNavigation.TreeNavigationPanelPlaceholder()
            }
        }
    }

    /**
     * Shows the items of the current folder as a draggable grid, a shimmer placeholder while
     * loading, or an empty-folder placeholder. It also tells the view model each time the
     * lifecycle reaches ON_RESUME.
     */
    @Composable
    fun TreeItemsGrid(
        modifier: Modifier,
        state: LazyGridState
    ) {
        val treeMode by viewModel.flowTreeMode.collectAsState()
        val viewModelState by viewModel.flowState.collectAsState()
        // Only a change between loading and not loading produces a new value, not every state
        // change.
        val isLoading by remember {
            derivedStateOf {
                viewModelState is ViewGridsViewModelState.Loading
            }
        }
        // Nothing is drawn until the display mode is known.
        val mode = treeMode
            ?: return
        val items = viewModel.items
        val params = getGridParams(mode)
        val hapticFeedback = LocalHapticFeedback.current
        val lifecycleOwner = LocalLifecycleOwner.current
        // Both listeners are remembered, so the grid keeps the same instances across
        // recompositions.
        val draggableGridListener = rememberDraggableLazyGridListener()
        val treeItemsGridListener = rememberTreeItemsGridListener(hapticFeedback)
        // Keyed on the lifecycle owner: if the owner changes, the old observer is removed and a
        // new one is added. Removing it on dispose keeps a dead composition from receiving events.
        DisposableEffect(lifecycleOwner) {
            val observer = LifecycleEventObserver { _, event ->
                when (event) {
                    Lifecycle.Event.ON_RESUME -> viewModel.onResume()
                    else -> Unit
                }
            }
            // A LifecycleRegistry replays the events leading to its current state to a new
            // observer, so if the owner is already resumed, onResume runs once right away.
            lifecycleOwner.lifecycle.addObserver(observer)
            onDispose {
                lifecycleOwner.lifecycle.removeObserver(observer)
            }
        }
        // The target is the pair (isEmpty, isLoading), so the content changes when either part
        // changes. Items are keyed by id, which must be unique per list, and a key follows its
        // item across reorders.
        AnimatedContent(
            targetState = items.isEmpty() to isLoading,
            modifier = modifier,
            transitionSpec = {
                fadeIn() togetherWith fadeOut()
            },
            label = "ViewGrids TreeItemsGrid AnimatedContent"
        ) { (isEmpty, loading) ->
            when {
                // Loading is checked first, so (true, true) shows the shimmer, (true, false) shows
                // the empty placeholder and (false, false) shows the grid.
                loading -> ItemsPlaceholder(mode)
                // In portrait the empty placeholder leaves 150dp free at the bottom; in landscape
                // it leaves none.
                isEmpty -> TreeComponents.EmptyFolderPlaceholder(
                    modifier = Modifier
                        .padding(bottom = if (isLandscapeMode()) 0.dp else 150.dp)
                        .fillMaxSize()
                )
                else -> LazyGrid.DraggableLazyGrid(
                    params = params,
                    state = state,
                    listener = draggableGridListener,
                    items = items,
                    itemKey = { _, it -> it.id },
                    itemContent = { ItemView(it, mode, treeItemsGridListener) },
                    draggingContent = { DraggableItemView(it, mode, LazyGrid.ItemType.Drag) },
                    hoverContent = { DraggableItemView(it, mode, LazyGrid.ItemType.Hover) },
                    targetContent = { DraggableItemView(it, mode, LazyGrid.ItemType.Target) },
                    ghostContent = { DraggableItemView(it, mode, LazyGrid.ItemType.Ghost) }
                )
            }
        }
    }

    /**
     * Draws one grid item. Items with no selected state are drawn as normal folders or view grids;
     * items with a selected state are drawn with a check control.
     */
    @Composable
    fun ItemView(
        item: ViewGridTreeItem,
        mode: TreeDisplayingMode,
        listener: LazyGrid.TreeItemsGridListener<ViewGridTreeItem>
    ) {
        // The click, long-click and check handlers all go through the grid listener, which
        // forwards to the view model.
        val onItemClick = remember {
            { listener.onItemClick(item) }
        }
        val onLongClick = remember {
            { listener.onLongClick() }
        }
        // Only editable items get a menu handler; others receive null.
        val onMenuClick = if (item.isEditable) {
            remember {
                { listener.onItemMenuClick(item) }
            }
        } else {
            null
        }
        val onCheckedChanged = remember {
            { checkedItem: ViewGridTreeItem, state: ToggleableState ->
                listener.onItemCheckedChanged(checkedItem, state)
            }
        }
        // The else branch is reached only when selectedState is non-null, which is what the !!
        // below relies on.
        when (item.selectedState) {
            null -> when (item) {
                is Folder -> ItemFolder(
                    item = item,
                    mode = mode,
                    onItemClick = onItemClick,
                    onMenuClick = onMenuClick,
                    onLongClick = onLongClick
                )
                is Item -> ItemViewGrid(
                    item = item,
                    mode = mode,
                    onItemClick = onItemClick,
                    onLongClick = onLongClick,
                    onMenuClick = onMenuClick
                )
            }
            else -> CheckableItem(
                item = item,
                mode = mode,
                state = item.selectedState!!,
                onItemClick = onItemClick,
                onItemCheckedChanged = onCheckedChanged
            )
        }
    }

    /**
     * Draws a normal folder as a row or a tile, with the same arguments in both modes.
     */
    @Composable
    private fun ItemFolder(
        item: Folder,
        mode: TreeDisplayingMode,
        onItemClick: () -> Unit,
        onMenuClick: (() -> Unit)?,
        onLongClick: () -> Unit
    ) {
        when (mode) {
            TreeDisplayingMode.List -> TreeFolder.FolderRow(
                Modifier.testTag("com.valradex.mobile:id/tree_item"),
                item.name,
                item.isEnabled,
                onItemClick,
                onLongClick,
                onMenuClick
            )
            TreeDisplayingMode.Tiles -> TreeFolder.FolderTile(
                Modifier.testTag("com.valradex.mobile:id/tree_item"),
                item.name,
                item.isEnabled,
                onItemClick,
                onLongClick,
                onMenuClick
            )
        }
    }

    /**
     * Draws a normal view grid as a row or a tile, showing its name, enabled and favorite flags,
     * and its cell count.
     */
    @Composable
    private fun ItemViewGrid(
        item: Item,
        mode: TreeDisplayingMode,
        onItemClick: () -> Unit,
        onLongClick: () -> Unit,
        onMenuClick: (() -> Unit)?
    ) {
        // The favorite toggle goes to the view model by item id.
        val onFavoriteChanged: (Boolean) -> Unit = remember {
            { isFavorite ->
                viewModel.toggleFavorite(item.id, isFavorite)
            }
        }
        when (mode) {
            TreeDisplayingMode.List -> TreeViewGrid.ViewGridRow(
                Modifier.testTag("com.valradex.mobile:id/tree_item"),
                item.name,
                item.isEnabled,
                item.isFavorite,
                item.viewGrid.cells.size,
                onItemClick,
                onLongClick,
                onMenuClick,
                onFavoriteChanged
            )
            TreeDisplayingMode.Tiles -> {
                // SideEffect runs after every successful composition of the tile, so the view
                // model is asked about the preview for this id each time the tile is recomposed;
                // rows never ask.
                SideEffect {
                    viewModel.handlePreviewState(requireContext(), item.id)
                }
                TreeViewGrid.ViewGridTile(
                    Modifier.testTag("com.valradex.mobile:id/tree_item"),
                    item.name,
                    item.isEnabled,
                    item.isFavorite,
                    item.viewGrid.cells.size,
                    item.previewState,
                    onItemClick,
                    onLongClick,
                    onMenuClick,
                    onFavoriteChanged
                )
            }
        }
    }

    /**
     * Draws an item with a check control for the selecting and editing flows. Editable items also
     * get a delete handler that removes them by id.
     */
    @Composable
    private fun CheckableItem(
        item: ViewGridTreeItem,
        mode: TreeDisplayingMode,
        state: ToggleableState,
        onItemClick: () -> Unit,
        onItemCheckedChanged: (ViewGridTreeItem, ToggleableState) -> Unit
    ) {
        val onDeleteClick = if (item.isEditable) {
            remember {
                { viewModel.removeItem(item.id) }
            }
        } else {
            null
        }
        // Only folders receive the click handler here, so a folder can still be opened while
        // checks are shown; a view grid takes only check changes.
        when (item) {
            is Folder -> CheckableItemFolder(item, mode, state, onItemClick, onItemCheckedChanged, onDeleteClick)
            is Item -> CheckableItemViewGrid(item, mode, state, onItemCheckedChanged, onDeleteClick)
        }
    }

    /**
     * Draws a folder with a three-state check control as a row or a tile.
     */
    @Composable
    private fun CheckableItemFolder(
        folder: Folder,
        mode: TreeDisplayingMode,
        state: ToggleableState,
        onItemClick: () -> Unit,
        onItemCheckedChanged: (ViewGridTreeItem, ToggleableState) -> Unit,
        onDeleteClick: (() -> Unit)?
    ) {
        // Binds the folder into the callback, so the control only reports the new state.
        val onCheckedChange: (ToggleableState) -> Unit = remember {
            { checkedState -> onItemCheckedChanged(folder, checkedState) }
        }
        when (mode) {
            TreeDisplayingMode.List -> TreeFolder.CheckableFolderRow(
                Modifier.testTag("com.valradex.mobile:id/tree_item"),
                folder.name,
                folder.isEnabled,
                state,
                onItemClick,
                onCheckedChange
            )
            // Only the tile form takes the delete handler; the row form has no delete control.
            TreeDisplayingMode.Tiles -> TreeFolder.CheckableFolderTile(
                Modifier.testTag("com.valradex.mobile:id/tree_item"),
                folder.name,
                folder.isEnabled,
                state,
                onItemClick,
                onCheckedChange,
                onDeleteClick
            )
        }
    }

    /**
     * Draws a view grid with a two-state check control as a row or a tile.
     */
    @Composable
    private fun CheckableItemViewGrid(
        item: Item,
        mode: TreeDisplayingMode,
        state: ToggleableState,
        onItemCheckedChanged: (ViewGridTreeItem, ToggleableState) -> Unit,
        onDeleteClick: (() -> Unit)?
    ) {
        // The Boolean control is mapped back to On or Off before it reaches the listener.
        val onCheckedChange: (Boolean) -> Unit = remember {
            { isChecked ->
                onItemCheckedChanged(item, if (isChecked) ToggleableState.On else ToggleableState.Off)
            }
        }
        when (mode) {
            // Only On shows as checked; Off and Indeterminate both show as unchecked.
            TreeDisplayingMode.List -> TreeViewGrid.CheckableViewGridRow(
                Modifier.testTag("com.valradex.mobile:id/tree_item"),
                item.name,
                item.isEnabled,
                item.viewGrid.cells.size,
                state == ToggleableState.On,
                onCheckedChange
            )
            // As with the normal tile, the preview state is requested after each composition of
            // this tile.
            TreeDisplayingMode.Tiles -> {
                SideEffect {
                    viewModel.handlePreviewState(requireContext(), item.id)
                }
                TreeViewGrid.CheckableViewGridTile(
                    Modifier.testTag("com.valradex.mobile:id/tree_item"),
                    item.name,
                    item.isEnabled,
                    item.viewGrid.cells.size,
                    item.previewState,
                    state == ToggleableState.On,
                    onCheckedChange,
                    onDeleteClick
                )
            }
        }
    }

    /**
     * Draws an item in one of the drag roles the grid asks for: the dragged copy, the hovered
     * item, the drop target, or the ghost left in place.
     */
    @Composable
    fun DraggableItemView(
        item: ViewGridTreeItem,
        mode: TreeDisplayingMode,
        type: LazyGrid.ItemType
    ) {
        // List rows keep square corners, while tiles get 5dp rounded corners so the role
        // background follows the tile outline.
        val shape: Shape = when (mode) {
            TreeDisplayingMode.List -> RectangleShape
            TreeDisplayingMode.Tiles -> RoundedCornerShape(5.dp)
        }
        // Only the dragged copy is drawn at 80% opacity and disabled; every other role is fully
        // opaque and enabled.
        val alpha = if (type == LazyGrid.ItemType.Drag) 0.8f else 1.0f
        val isEnabled = type != LazyGrid.ItemType.Drag
        // Each role has its own background color; the dragged copy falls through to the secondary
        // background.
        val backgroundColor = when (type) {
            LazyGrid.ItemType.Hover -> CoreColors.neutral400Design
            LazyGrid.ItemType.Target -> CoreColors.bgBlueDesign
            LazyGrid.ItemType.Ghost -> CoreColors.neutral100Design
            else -> CoreColors.bgSecondaryDesign
        }
        // The dragged copy keeps the tile height
        val sizeModifier = if (type == LazyGrid.ItemType.Drag) {
            Modifier.height(TreeComponents.getTileSizeMetrics().height)
        } else {
            Modifier
        }
        Box(
            modifier = Modifier
                .then(sizeModifier)
                .alpha(alpha)
                .clip(shape)
                .background(colorResource(backgroundColor))
        ) {
            when (item) {
                is Folder -> DraggableFolder(item, mode, isEnabled)
                is Item -> DraggableViewGrid(item, mode, isEnabled)
            }
        }
    }

    /**
     * Draws a folder with no click handlers, for use inside drag visuals.
     */
    @Composable
    private fun DraggableFolder(folder: Folder, mode: TreeDisplayingMode, isEnabled: Boolean) {
        when (mode) {
            TreeDisplayingMode.List -> TreeFolder.FolderRow(
                title = folder.name,
                enabled = isEnabled
            )
            TreeDisplayingMode.Tiles -> TreeFolder.FolderTile(
                title = folder.name,
                enabled = isEnabled
            )
        }
    }

    /**
     * Draws a view grid with no handlers and with the favorite mark off, for use inside drag
     * visuals.
     */
    @Composable
    private fun DraggableViewGrid(item: Item, mode: TreeDisplayingMode, isEnabled: Boolean) {
        when (mode) {
            TreeDisplayingMode.List -> TreeViewGrid.ViewGridRow(
                title = item.name,
                enabled = isEnabled,
                checked = false,
                count = item.viewGrid.cells.size
            )
            TreeDisplayingMode.Tiles -> {
                // Drag copies also trigger the preview request, so a dragged tile can show its
                // preview.
                SideEffect {
                    viewModel.handlePreviewState(requireContext(), item.id)
                }
                TreeViewGrid.ViewGridTile(
                    title = item.name,
                    enabled = isEnabled,
                    favorite = false,
                    count = item.viewGrid.cells.size,
                    state = item.previewState
                )
            }
        }
    }

    /**
     * Fills the grid with shimmer placeholders laid out with the same grid parameters as the real
     * items.
     */
    @Composable
    private fun ItemsPlaceholder(mode: TreeDisplayingMode) {
        val params = getGridParams(mode)
        // The range 0..10 gives 11 placeholders, each keyed by its own index.
        LazyGrid.CommonLazyGrid(
            params = params,
            items = (0..10).toList(),
            itemKey = { _, index -> index },
            itemContent = {
                when (mode) {
                    TreeDisplayingMode.List -> TreeViewGrid.ViewGridRowShimmer()
                    TreeDisplayingMode.Tiles -> TreeViewGrid.ViewGridTileShimmer()
                }
            }
        )
    }

    /**
     * Shows an item list bottom sheet for the general menu or for the list of selected view grids;
     * any other dialog state draws nothing.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun BottomSheetDialog() {
        val dialogState by viewModel.flowDialogState.collectAsState()
        val coroutineScope = rememberCoroutineScope()
        val sheetState = rememberModalBottomSheetState()
        val state by viewModel.flowState.collectAsState()
        // The Triple carries the title, the items and a moving flag. A menu title is wrapped into
        // an AnnotatedString, and the flag is true only for the selected list while Moving.
        val (title, items, isMoving) = when (val currentDialog = dialogState) {
            is ViewGridsDialogState.BottomSheetMenu -> Triple(
                AnnotatedString(currentDialog.title),
                currentDialog.items,
                false
            )
            is ViewGridsDialogState.SelectedViewGrids -> Triple(
                currentDialog.title,
                currentDialog.items,
                state is ViewGridsViewModelState.Moving
            )
            else -> return
        }
        // Dismissing the sheet clears the dialog state in the view model.
        BottomSheet.ItemListBottomSheet(
            BottomSheet.Title(title, isMoving, true),
            items,
            sheetState,
            coroutineScope
        ) {
            viewModel.closeDialogs()
        }
    }

    /**
     * Draws the main or the additional floating button for the current state, using the parameters
     * built by getMainFabParams or getAdditionalFabParams.
     */
    @Composable
    private fun Fab(modifier: Modifier, type: FabType) {
        // Nothing is drawn while the state flow holds null.
        val state = viewModel.flowState.collectAsState().value
            ?: return
        val isSearching by viewModel.flowSearchState.collectAsState()
        val params = when (type) {
            FabType.Main -> getMainFabParams(state)
            FabType.Additional -> getAdditionalFabParams(state)
        }
        // A visible button hides during search, except in Moving. For example, Viewing while
        // searching hides the add button, while Moving while searching keeps Ok and Close. The
        // slide uses a fixed 100px offset from the end side.
        AnimatedVisibility(
            visible = params.isVisible && (!isSearching || state is ViewGridsViewModelState.Moving),
            modifier = modifier.wrapContentSize(),
            enter = fadeIn() + slideInHorizontally { 100 },
            exit = fadeOut() + slideOutHorizontally { 100 }
        ) {
            Fab.CommonFab(
                type = params.type,
                enabled = params.isEnabled,
                padding = params.padding,
                onClick = params.action
            )
        }
    }

    /**
     * Shows the button that opens the list of selected view grids, only in Selecting; its content
     * is drawn by SelectedViewGridsFabContent.
     */
    @Composable
    fun SelectedViewGridsFab(modifier: Modifier) {
        val state = viewModel.flowState.collectAsState().value
            ?: return
        val onClick = remember {
            { viewModel.showSelectedViewGrids() }
        }
        val fabPadding = getFabPadding()
        AnimatedVisibility(
            visible = state is ViewGridsViewModelState.Selecting,
            modifier = modifier.wrapContentSize(),
            enter = fadeIn() + slideInHorizontally { 100 },
            exit = fadeOut() + slideOutHorizontally { 100 }
        ) {
            SelectedViewGridsFabContent(
                state = state,
                padding = fabPadding,
                onClick = onClick
            )(this)
        }
    }

    /**
     * Shows the text button that opens the list of moved items, only in Moving.
     */
    @Composable
    fun MovedViewGridsFab(modifier: Modifier) {
        val state = viewModel.flowState.collectAsState().value
            ?: return
        val onClick = remember {
            { viewModel.showMovedViewGrids() }
        }
        val movingText = remember {
            localizationService.getLocalizedString(CoreStrings.moving)
        }
        val fabPadding = getFabPadding()
        val layoutDirection = LocalLayoutDirection.current
        // The end padding is used for both the start and the end, so the button has equal side
        // margins. For example, padding with start 0dp and end 16dp becomes 16dp on both sides.
        val endPadding = fabPadding.calculateEndPadding(layoutDirection)
        val padding = remember(fabPadding, layoutDirection) {
            PaddingValues(
                endPadding,
                fabPadding.calculateTopPadding(),
                endPadding,
                fabPadding.calculateBottomPadding()
            )
        }
        // Phones in portrait slide the fab from the left, tablets and landscape from the right
        val slideDirection = if (!deviceInfoProvider.isTablet() && !isLandscapeMode()) -1 else 1
        // The offset is the direction times 100px, so a phone in portrait gives -100 and any other
        // case gives 100; both the enter and the exit use it.
        val enterOffset = remember(slideDirection) {
            { _: Int -> slideDirection * 100 }
        }
        val exitOffset = remember(slideDirection) {
            { _: Int -> slideDirection * 100 }
        }
        AnimatedVisibility(
            visible = state is ViewGridsViewModelState.Moving,
            modifier = modifier.wrapContentSize(),
            enter = fadeIn() + slideInHorizontally(initialOffsetX = enterOffset),
            exit = fadeOut() + slideOutHorizontally(targetOffsetX = exitOffset)
        ) {
            // The label is the Moving state's button text, or the localized moving text when that
            // is null.
            Fab.TextFab(
                text = (state as? ViewGridsViewModelState.Moving)?.buttonText ?: movingText,
                padding = padding,
                enabled = true,
                type = Fab.TextFabType.Long,
                onClick = onClick
            )
        }
    }

    /**
     * Shows the name edit dialog while the dialog state is EditItemDialog.
     */
    @Composable
    fun EditItemDialog() {
        val dialog by viewModel.flowDialogState.collectAsState()
        val dialogState = dialog as? ViewGridsDialogState.EditItemDialog
            ?: return
        Dialog.EditDialog(
            dialogState.title,
            dialogState.initialText,
            dialogState.confirmText,
            { name ->
                viewModel.closeDialogs()
                // The dialog state is cleared first, and then the state's own callback receives
                // the entered name.
                dialogState.onConfirm(name)
            },
            cancelCallback = {
                viewModel.closeDialogs()
            }
        )
    }

    /**
     * Shows a confirm dialog with a cancel button while the dialog state is ConfirmDialog; confirm
     * clears the dialog and then runs the state's callback.
     */
    @Composable
    fun ConfirmDialog() {
        val dialog by viewModel.flowDialogState.collectAsState()
        val dialogState = dialog as? ViewGridsDialogState.ConfirmDialog
            ?: return
        Dialog.ConfirmDialog(
            dialogState.title,
            {
                viewModel.closeDialogs()
                dialogState.onConfirm()
            },
            cancelCallback = {
                viewModel.closeDialogs()
            },
            showCancelButton = true,
            confirmText = dialogState.confirmText
        )
    }

    @Composable
    fun Education(modifier: Modifier) {
        // In builds with the AUTOTEST flag, no education overlay is ever shown; the check is a
        // build constant, so composition is the same on every pass.
        if (BuildConfig.AUTOTEST) return
        val educationType by viewModel.flowEducationState.collectAsState()
        // A tap on an overlay reports its education type to the view model.
        val onClick: (ViewGridsViewModel.EducationType) -> Unit = remember {
            { type -> viewModel.onEducationClick(type) }
        }
        // Overlays switch with a 300ms crossfade each time the education type changes.
        AnimatedContent(
            targetState = educationType,
            modifier = modifier,
            transitionSpec = {
                fadeIn(tween(300)) togetherWith fadeOut(tween(300))
            },
            label = "ViewGrids Education AnimatedContent"
        ) { type ->
            when (type) {
                ViewGridsViewModel.EducationType.LongTap -> BaseEducation(
                    "long_tap",
                    stringResource(CoreStrings.longTapEducation),
                    remember(type) { { onClick(type) } }
                )
                ViewGridsViewModel.EducationType.DragAndDrop -> BaseEducation(
                    "long_tap_and_move",
                    stringResource(CoreStrings.dragAndDropEducation),
                    remember(type) { { onClick(type) } }
                )
                // With no education to show, a full-size Spacer stands in for the overlay.
                null -> Spacer(Modifier.fillMaxSize())
            }
        }
    }

    /**
     * Draws one education overlay: a centred message over a looping animation on a full-screen
     * background.
     */
    @Composable
    private fun BaseEducation(animationName: String, text: String, onClick: () -> Unit) {
        val composition by rememberLottieComposition(LottieCompositionSpec.Asset(animationName))
        // The full-screen clickable box sends every tap on the overlay to the handler.
        Box(
            modifier = Modifier
                .clickable(onClick = remember(onClick) { { onClick() } })
                .fillMaxSize()
                .background(colorResource(CoreColors.animationBackgroundColor)),
            contentAlignment = Alignment.Center
        ) {
            Column(modifier = Modifier.padding(horizontal = 40.dp)) {
                Text(
                    text = text,
                    modifier = Modifier.align(Alignment.CenterHorizontally),
                    color = colorResource(CoreColors.white),
                    textAlign = TextAlign.Center,
                    style = TextStyles.titleLarge
                )
                // Int.MAX_VALUE iterations keep the animation repeating for as long as the overlay
                // is shown.
                LottieAnimation(
                    composition = composition,
                    modifier = Modifier
                        .padding(top = 20.dp)
                        .align(Alignment.CenterHorizontally),
                    iterations = Int.MAX_VALUE
                )
            }
        }
    }

    /**
     * Builds the grid's drag listener once per composition. Each check reads the view model's
     * current state at call time, so the remembered object still follows state changes.
     */
    @Composable
    @NonRestartableComposable
    private fun rememberDraggableLazyGridListener(): LazyGrid.DraggableLazyGridListener<ViewGridTreeItem> = remember {
        object : LazyGrid.DraggableLazyGridListener<ViewGridTreeItem> {
            /**
             * Dragging starts only in Editing.
             */
            override fun dragEnabled(): Boolean =
                viewModel.flowState.value is ViewGridsViewModelState.Editing

            /**
             * Only a folder can receive a dropped item; a null target refuses the drop.
             */
            override fun dropEnabled(item: ViewGridTreeItem?): Boolean =
                item is Folder

            /**
             * Reordering is allowed only between items of the same class, folder with folder or
             * view grid with view grid; a null target never matches.
             */
            override fun reorderEnabled(source: ViewGridTreeItem, target: ViewGridTreeItem?): Boolean =
                source.javaClass == target?.javaClass

            override fun onReordered(item: ViewGridTreeItem, index: Int) {
                viewModel.reorderItems(item, index)
            }

            override fun onItemDropped(dropItem: Draggable.DropItem<ViewGridTreeItem>) {
                // A drop moves the source item into the target folder, by id.
                viewModel.changeParent(dropItem.source.id, dropItem.target.id)
            }

            /**
             * The visible indices are passed on so the view model knows which items are on screen.
             */
            override fun onVisibleItemsChanged(visibleIndices: List<Int>) {
                viewModel.onVisibleItemsChanged(visibleIndices)
            }
        }
    }

    /**
     * Builds the item listener once per composition, forwarding clicks, menu clicks and check
     * changes to the view model.
     */
    @Composable
    @NonRestartableComposable
    private fun rememberTreeItemsGridListener(
        haptics: HapticFeedback
    ): LazyGrid.TreeItemsGridListener<ViewGridTreeItem> = remember {
        object : LazyGrid.TreeItemsGridListener<ViewGridTreeItem> {
            override fun onItemCheckedChanged(item: ViewGridTreeItem, state: ToggleableState) {
                // Only On counts as selected; Off and Indeterminate both clear the selection.
                viewModel.setItemIsSelected(item, state == ToggleableState.On)
            }

            override fun onItemClick(item: ViewGridTreeItem) {
                viewModel.onItemClick(item)
            }

            override fun onItemMenuClick(item: ViewGridTreeItem) {
                viewModel.showItemMenu(item.id)
            }

            /**
             * Reads the current state and search flag at the moment of the long press, not values
             * captured when the listener was built.
             */
            override fun onLongClick() {
                val currentState = viewModel.flowState.value
                val isSearching = viewModel.flowSearchState.value
                // Editing starts only from an editable Viewing state that is not searching; the
                // haptic pulse fires just before the switch, so it marks an accepted long press.
                if (currentState is ViewGridsViewModelState.Viewing
                    && currentState.isEditable
                    && !isSearching
                ) {
                    haptics.performHapticFeedback(HapticFeedbackType.LongPress)
                    viewModel.initEditingState(false)
                }
            }
        }
    }

    /**
     * Maps the navigation panel's mode, back and home actions to the view model; home goes to the
     * tree root.
     */
    private fun createTreeNavigationPanelListener(): TreeNavigation.NavigationListener {
        return object : TreeNavigation.NavigationListener {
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
    }

    /**
     * Holds what a floating button shows and does for one state: visibility, enabled flag, icon
     * type, padding and click action.
     */
    private data class FabParams(
        val isVisible: Boolean,
        val isEnabled: Boolean,
        val type: Fab.Type,
        val padding: PaddingValues,
        val action: () -> Unit,
    )

    /**
     * Picks which button slot a Fab call fills.
     */
    private enum class FabType {
        Main, Additional,
    }

    /**
     * Main button by state. Viewing shows Add only when editable. Editing shows Ok and keeps the
     * edits. Moving shows Ok and confirms the move. Selecting shows Ok, enabled only with at least
     * one selected id. Any other state hides it.
     */
    private fun getMainFabParams(state: ViewGridsViewModelState): FabParams {
        val padding = getFabPadding()
        return when (state) {
            is ViewGridsViewModelState.Viewing -> FabParams(
                isVisible = state.isEditable,
                isEnabled = true,
                type = Fab.Type.Add,
                padding = padding,
                action = {
                    viewModel.showAddNewItemMenu()
                }
            )
            is ViewGridsViewModelState.Editing -> FabParams(
                isVisible = true,
                isEnabled = true,
                type = Fab.Type.Ok,
                padding = padding,
                action = {
                    viewModel.requestCompleteEditing(shouldRestore = false)
                }
            )
            is ViewGridsViewModelState.Moving -> FabParams(
                isVisible = true,
                isEnabled = true,
                type = Fab.Type.Ok,
                padding = padding,
                action = {
                    viewModel.requestCompleteMovingItems(state.itemIds, isMoved = true)
                },
            )
            is ViewGridsViewModelState.Selecting -> FabParams(
                isVisible = true,
                isEnabled = state.selectedViewGridIds.isNotEmpty(),
                type = Fab.Type.Ok,
                padding = padding,
                action = {
                    viewModel.requestConfirmSelection()
                }
            )
            else -> FabParams(
                isVisible = false,
                isEnabled = false,
                type = Fab.Type.Add,
                padding = padding,
                action = { },
            )
        }
    }

    /**
     * Additional button by state. Editing and Moving show Close, which discards the edits or
     * cancels the move; every other state hides it.
     */
    private fun getAdditionalFabParams(state: ViewGridsViewModelState): FabParams {
        val padding = getFabPadding()
        return when (state) {
            is ViewGridsViewModelState.Editing -> FabParams(
                isVisible = true,
                isEnabled = true,
                type = Fab.Type.Close,
                padding = padding,
                action = {
                    viewModel.requestCompleteEditing(shouldRestore = true)
                }
            )
            is ViewGridsViewModelState.Moving -> FabParams(
                isVisible = true,
                isEnabled = true,
                type = Fab.Type.Close,
                padding = padding,
                action = {
                    viewModel.requestCompleteMovingItems(state.itemIds, isMoved = false)
                },
            )
            else -> FabParams(
                isVisible = false,
                isEnabled = false,
                type = Fab.Type.Ok,
                padding = padding,
                action = { },
            )
        }
    }

    /**
     * Padding comes from the current orientation, so it is read again on each call.
     */
    private fun getFabPadding() = Fab.defaultPadding(Orientation.getCurrent(this))

    /**
     * List mode uses the default list parameters. Tile mode takes its layout from the device idiom
     * and the current orientation.
     */
    private fun getGridParams(mode: TreeDisplayingMode): LazyGrid.LazyGridParams {
        return when (mode) {
            TreeDisplayingMode.List -> LazyGrid.LazyGridParams.defaultListParams()
            TreeDisplayingMode.Tiles -> LazyGrid.LazyGridParams.defaultGridParams(
                deviceIdiom = deviceInfoProvider.deviceIdiom,
                orientation = Orientation.getCurrent(this),
            )
        }
    }

    /**
     * Registers handlers for the four results that the camera selection and positioning screens
     * leave on the back stack. Each handler runs only once the fragment is resumed, so the view
     * model sees results after the screen is back in front.
     */
    internal fun initBackStackCallbacks() {
        getBackStackData<List<String>>("VG_CONFIRM_SELECTING_CAMERAS_CALLBACK_KEY") { data ->
            launchWhenResumed {
                viewModel.onCamerasSelected(data)
            }
        }
        // The payload is the columns count paired with the camera ids in cell order, passed to the
        // view model as its two parts.
        getBackStackData<Pair<Int, List<String>>>(
            "VG_CONFIRM_CAMERA_POSITIONING_CALLBACK_KEY"
        ) { selectionResult ->
            launchWhenResumed {
                viewModel.onCameraPositionsSaved(selectionResult.first, selectionResult.second)
            }
        }
        // The cancel results carry no data, so they are read as Unit?.
        getBackStackData<Unit?>("VG_CANCEL_SELECTING_CAMERAS_CALLBACK_KEY") {
            launchWhenResumed {
                viewModel.onCameraSelectingCanceled()
            }
        }
        getBackStackData<Unit?>("VG_CANCEL_CAMERA_POSITIONING_CALLBACK_KEY") {
            launchWhenResumed {
                viewModel.onCameraPositioningCanceled()
            }
        }
    }

    /**
     * In Selecting mode, back cancels the selection and stops there; in any other state it falls
     * through to the exit-app handling.
     */
    fun onBackPressed() {
        if (viewModel.flowState.value is ViewGridsViewModelState.Selecting) {
            viewModel.requestCancelSelection()
            return
        }
        onBackPressedToExitApp()
    }

    /**
     * Sends the selected ids back under the key the opener passed in the confirm callback
     * argument.
     */
    internal fun onSelectionConfirmed(selectedViewGridIds: List<String>) {
        val callbackKey = arguments?.getString(CONFIRM_SELECTION_CALLBACK_BUNDLE_KEY).orEmpty()
        setBackStackData(
            key = callbackKey,
            data = selectedViewGridIds,
        )
    }

    /**
     * Reports cancellation under the key passed in the cancel callback argument.
     */
    internal fun onSelectionCanceled() {
        val callbackKey = arguments?.getString(CANCEL_SELECTION_CALLBACK_BUNDLE_KEY).orEmpty()
        setBackStackData(
            key = callbackKey,
            data = null as Unit?,
        )
    }
}
