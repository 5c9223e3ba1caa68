/*
 * Hosts a Compose screen that browses a tree of folders and view grids as a list or as tiles. The
 * screen supports viewing, editing (drag to reorder or drop into a folder), moving and selecting.
 * Every visual decision comes from ViewGridsViewModel flows collected as Compose state: flowState
 * picks the toolbar title, FABs, drag rules and back behaviour, flowDialogState picks the open
 * sheet or dialog, flowEducationState picks the overlay and flowTreeMode picks the layout. User
 * input goes back to view model methods through listener objects. Results from camera selection
 * and positioning screens are registered on first composition and forwarded only while resumed.
 */
package com.valradex.mobile.viewgrids.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.togetherWith
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.state.ToggleableState
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.fragment.app.viewModels
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import com.valradex.mobile.core.common.services.LocalizationService
import com.valradex.mobile.core.common.services.ServerConfigUpdateManager
import com.valradex.mobile.core.common.utils.DeviceInfoProvider
import com.valradex.mobile.gui.compose.Fab
import com.valradex.mobile.gui.compose.Toolbar as SearchToolbar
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
import com.valradex.mobile.gui.fragment.BaseFragment
import com.valradex.mobile.gui.resources.CoreColors
import com.valradex.mobile.gui.resources.CoreStrings
import com.valradex.mobile.tree.domain.TreeDisplayingMode
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Horizontal distance, in pixels, that the FABs slide from or toward on show and hide. A positive
 * value means they enter from and leave toward the right.
 */
private const val slideOffset = 100

@AndroidEntryPoint(BaseFragment::class)
class ViewGrids2Fragment : Hilt_ViewGrids2Fragment() {

	/**
	 * Argument keys. The confirm and cancel entries hold the back stack keys that the selection
	 * result is posted under by onSelectionConfirmed and onSelectionCanceled.
	 */
	companion object {
		const val CONFIRM_SELECTION_CALLBACK_BUNDLE_KEY = "CONFIRM_SELECTION_CALLBACK_BUNDLE_KEY"
		const val CANCEL_SELECTION_CALLBACK_BUNDLE_KEY = "CANCEL_SELECTION_CALLBACK_BUNDLE_KEY"
		const val IS_SELECTING_MODE_BUNDLE_KEY = "IS_SELECTING_MODE_BUNDLE_KEY"
		const val SHOULD_DISABLE_SELECTED_VIEW_GRID_IDS_BUNDLE_KEY = "SHOULD_DISABLE_SELECTED_VIEW_GRID_IDS_BUNDLE_KEY"
		const val SELECTED_VIEW_GRID_IDS_BUNDLE_KEY = "SELECTED_VIEW_GRID_IDS_BUNDLE_KEY"
	}

	@Inject
	lateinit var serverConfigUpdateManager: ServerConfigUpdateManager

	/**
	 * Used only to resolve the editing-mode toolbar label once per composition.
	 */
	@Inject
	lateinit var localizationService: LocalizationService

	/**
	 * Supplies the device idiom that getGridParams passes to the tile grid parameters.
	 */
	@Inject
	lateinit var deviceInfoProvider: DeviceInfoProvider

	/**
	 * Scoped to this fragment, so the state survives recompositions and view recreation while the
	 * fragment lives.
	 */
	private val viewModel: ViewGridsViewModel by viewModels()

	override val shouldDisableTransitionAnimations: Boolean
		get() = true

	@OptIn(ExperimentalComposeUiApi::class)
	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		// The whole UI is a single ComposeView, so everything below is driven by recomposition
		// rather than view inflation.
		return ComposeView(requireContext()).apply {
			setLayerType(View.LAYER_TYPE_HARDWARE, null)
			// Disposes the composition when the fragment's view lifecycle is destroyed, not when
			// the view is detached, so the state survives detach and reattach.
			setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
			setContent {
				// Intercepts system back inside Compose so onBackPressed can cancel a selection
				// instead of leaving the screen.
				BackHandler {
					onBackPressed()
				}
				// Keyed on Unit, so the back stack listeners are registered once per composition
				// entry and not on every recomposition.
				LaunchedEffect(Unit) {
					initBackStackCallbacks()
				}
				Scaffold(
					modifier = Modifier.semantics {
						testTagsAsResourceId = true
					},
					containerColor = colorResource(id = CoreColors.dialogBackgroundColor),
					topBar = {
						Toolbar()
					},
					content = { padding ->
						MainContent(padding)
					}
				)
				// Composed after the Scaffold at the root, so while visible it is laid over the
				// whole screen, including the toolbar.
				EditorPlaceholder()
			}
		}
	}

	@Composable
	private fun Toolbar() {
		val flowState = viewModel.flowState.collectAsState()
		val flowSearchState = viewModel.flowSearchState.collectAsState()
		val items = viewModel.items
		// Moving and Selecting get their own titles. Every other state, including Editing and
		// Loading, shows the generic view grids title.
		val titleRes = when (flowState.value) {
			is ViewGridsViewModelState.Moving -> CoreStrings.chooseFolder
			is ViewGridsViewModelState.Selecting -> CoreStrings.selectViewGrids
			else -> CoreStrings.viewGrids
		}
		// Resolved once and kept for the life of this composition, rather than looked up on every
		// recomposition.
		val changingElementsModeText = remember {
			localizationService.getLocalizedString(CoreStrings.changingElementsMode)
		}
		val onBack = remember { { onBackPressed() } }
		// The lambda is remembered once, but it reads flowState.value at click time, so it always
		// acts on the current state. In Viewing it opens the screen menu, in Editing it opens the
		// group menu, and otherwise it does nothing.
		val onMenuClick = remember {
			{
				when (flowState.value) {
					is ViewGridsViewModelState.Viewing -> viewModel.showMenu()
					is ViewGridsViewModelState.Editing -> viewModel.showItemGroupMenu()
					else -> {}
				}
			}
		}
		// && binds tighter than ||, so this reads as (Viewing and editable and items not empty) or
		// Editing. Example: Viewing, editable, with 0 items gives false, while Editing gives true
		// even with 0 items.
		val isEditable = (flowState.value as? ViewGridsViewModelState.Viewing)?.isEditable() == true && items.isEmpty().not() || flowState.value is ViewGridsViewModelState.Editing
		// The label is non-null only in Editing, which is the toolbar's signal for the
		// data-selection look.
		val toolbarDataSelectionActive = (flowState.value as? ViewGridsViewModelState.Editing)?.let { changingElementsModeText }
		// A back callback is supplied only in Selecting. In every other state the toolbar receives
		// null.
		val onBackClick = (flowState.value as? ViewGridsViewModelState.Selecting)?.let { onBack }
		val onSearchClearClick = remember { { viewModel.onClearSearchClick() } }
		val onSearchValueChanged = remember { { value: String -> viewModel.onSearchValueChanged(value) } }
		val onSearchIsActiveChanged = remember { { isActive: Boolean -> viewModel.onSearchIsActiveChanged(isActive) } }

		// Cross-fades the toolbar whenever the flow state object changes. The content reads the
		// values computed above rather than the animated target.
		AnimatedContent(
			targetState = flowState.value,
			transitionSpec = { fadeIn() togetherWith fadeOut() },
			label = "ViewGrids Toolbar AnimatedContent"
		) {
			SearchToolbar(
				titleRes = titleRes,
				isEditable = isEditable,
				onNavClick = onMenuClick,
				onBack = onBackClick,
				toolbarDataSelectionActive = toolbarDataSelectionActive,
				searchState = flowSearchState.value,
				onSearchClearClick = onSearchClearClick,
				onSearchValueChanged = onSearchValueChanged,
				onSearchIsActiveChanged = onSearchIsActiveChanged
			)
		}
	}

	@Composable
	private fun MainContent(padding: PaddingValues) {
		// Only the top inset from the Scaffold is applied, so the content extends to the bottom
		// edge behind any bottom inset.
		ConstraintLayout(
			modifier = Modifier
				.padding(top = padding.calculateTopPadding())
				.fillMaxSize()
				.background(colorResource(id = CoreColors.mainBackgroundColor))
		) {
			// Six references, one for each constrained child below. The dialogs at the end are not
			// constrained and need none.
			val (navigationPanel, treeItemsGrid, mainFab, additionalFab, selectedViewGridsFab, education) = createRefs()
			NavigationPanel(
				modifier = Modifier.constrainAs(navigationPanel) {
					top.linkTo(parent.top)
					start.linkTo(parent.start)
					end.linkTo(parent.end)
					// fillToConstraints stretches the panel between the start and end links
					// instead of wrapping its content.
					width = Dimension.fillToConstraints
				}
			)
			// The grid fills the space from under the navigation panel to the bottom of the
			// parent.
			TreeItemsGrid(
				modifier = Modifier.constrainAs(treeItemsGrid) {
					top.linkTo(navigationPanel.bottom)
					bottom.linkTo(parent.bottom)
					start.linkTo(parent.start)
					end.linkTo(parent.end)
					width = Dimension.fillToConstraints
					height = Dimension.fillToConstraints
				}
			)
			Fab(
				modifier = Modifier.constrainAs(mainFab) {
					bottom.linkTo(parent.bottom)
					end.linkTo(parent.end)
				},
				type = FabType.Main
			)
			// Anchored to the main FAB's start edge, so when both are shown the additional FAB
			// sits just to its left.
			Fab(
				modifier = Modifier.constrainAs(additionalFab) {
					bottom.linkTo(parent.bottom)
					end.linkTo(mainFab.start)
				},
				type = FabType.Additional
			)
			// Sits at the bottom-start corner, across from the two FABs on the end side.
			SelectedViewGridsFab(
				modifier = Modifier.constrainAs(selectedViewGridsFab) {
					bottom.linkTo(parent.bottom)
					start.linkTo(parent.start)
				}
			)
			// Linked to all four parent edges so the education overlay covers the whole content
			// area above the other children.
			Education(
				modifier = Modifier.constrainAs(education) {
					top.linkTo(parent.top)
					bottom.linkTo(parent.bottom)
					start.linkTo(parent.start)
					end.linkTo(parent.end)
				}
			)
			// Each of the three dialogs returns early unless flowDialogState holds its own
			// variant, so at most one of the three dialog kinds is composed at a time.
			BottomSheetDialog()
			EditItemDialog()
			ConfirmDialog()
		}
	}

	@Composable
	private fun EditorPlaceholder() {
		val flowState = viewModel.flowState.collectAsState()
		AnimatedVisibility(
			visible = flowState.value is ViewGridsViewModelState.ViewGridEditing
		) {
			Box(modifier = Modifier.fillMaxSize())
		}
	}

	@Composable
	private fun NavigationPanel(modifier: Modifier) {
		val navigationState = viewModel.flowNavigationState.collectAsState()
		val treeMode = viewModel.flowTreeMode.collectAsState()
		val state = viewModel.flowState.collectAsState()
		// Maps the domain display mode to the panel's own mode enum. While the tree mode is still
		// null, the panel is not composed at all.
		val mode = when (treeMode.value) {
			TreeDisplayingMode.List -> TreeNavigation.Mode.List
			TreeDisplayingMode.Tiles -> TreeNavigation.Mode.Tiles
			null -> return
		}
		// Animates on changes to the navigation state only. The edit flag and mode are read from
		// the current values.
		AnimatedContent(
			targetState = navigationState.value,
			modifier = modifier,
			transitionSpec = { fadeIn() togetherWith fadeOut() },
			label = "ViewGrids NavigationPanel AnimatedContent"
		) { navState ->
			TreeNavigation.NavigationPanel(
				modifier = modifier,
				navigationState = navState,
				mode = mode,
				isEditing = state.value is ViewGridsViewModelState.Editing,
				listener = createTreeNavigationPanelListener()
			)
		}
	}

	@Composable
	private fun TreeItemsGrid(modifier: Modifier) {
		val treeMode = viewModel.flowTreeMode.collectAsState()
		val state = viewModel.flowState.collectAsState()
		// derivedStateOf makes this read change only when the Loading check flips, not on every
		// flowState emission.
		val isLoading by remember { derivedStateOf { state.value is ViewGridsViewModelState.Loading } }
		// Nothing is drawn until the tree mode is known.
		val treeMode1 = treeMode.value ?: return
		val items = viewModel.items
		val gridParams = getGridParams(treeMode1)
		val haptics = LocalHapticFeedback.current
		val lifecycleOwner = LocalLifecycleOwner.current
		val draggableLazyGridListener = rememberDraggableLazyGridListener()
		val treeItemsGridListener = rememberTreeItemsGridListener(haptics)

		// Refreshes the items every time the screen is resumed
		DisposableEffect(lifecycleOwner) {
			val obs = LifecycleEventObserver { _, event ->
				if (event == Lifecycle.Event.ON_RESUME) viewModel.onResume()
			}
			lifecycleOwner.lifecycle.addObserver(obs)
			onDispose { lifecycleOwner.lifecycle.removeObserver(obs) }
		}

		// The key is (isEmpty, isLoading) and loading is checked first. Example: (true, true)
		// shows the skeleton, (true, false) shows the empty-folder placeholder and (false, false)
		// shows the grid.
		AnimatedContent(
			targetState = Pair(items.isEmpty(), isLoading),
			modifier = modifier,
			transitionSpec = { fadeIn() togetherWith fadeOut() },
			label = "ViewGrids TreeItemsGrid AnimatedContent",
			content = {
				val isEmpty = it.first
				when {
					it.second -> {
						ItemsPlaceholder(treeMode1)
					}

					isEmpty -> {
						// The 150.dp bottom padding pushes the empty-folder placeholder up from
						// the vertical centre of the area.
						TreeComponents.EmptyFolderPlaceholder(
							Modifier
								.padding(bottom = 150.dp)
								.fillMaxSize()
						)
					}

					else -> {
						// Items are keyed by id so that composable state and animations follow an
						// item when it is reordered. Each drag phase (drag, hover, target, ghost)
						// has its own rendering through DraggableItemView.
						LazyGrid.DraggableLazyGrid(
							params = gridParams,
							listener = draggableLazyGridListener,
							items = items,
							key = { _, item -> item.id },
							itemContent = { item -> ItemView(item, treeMode1, treeItemsGridListener) },
							dragContent = { item -> DraggableItemView(item, treeMode1, LazyGrid.ItemType.Drag) },
							hoverContent = { item -> DraggableItemView(item, treeMode1, LazyGrid.ItemType.Hover) },
							targetContent = { item -> DraggableItemView(item, treeMode1, LazyGrid.ItemType.Target) },
							ghostContent = { item -> DraggableItemView(item, treeMode1, LazyGrid.ItemType.Ghost) }
						)
					}
				}
			}
		)
	}

	/**
	 * Chooses how one tree item is drawn. Any item that has a selectedState is drawn as a
	 * checkable variant whatever its type. Otherwise it dispatches on Folder versus Item.
	 */
	@Composable
	private fun ItemView(
		item: ViewGridTreeItem,
		mode: TreeDisplayingMode,
		listener: LazyGrid.TreeItemsGridListener<ViewGridTreeItem>,
	) {
		val onClick = remember { { listener.onItemClick(item) } }
		val onLongClick = remember { { listener.onLongClick() } }
		// Non-editable items get a null menu callback, so they receive no menu action.
		val onMenu = if (item.isEditable()) remember { { listener.onItemMenuClick(item) } } else null
		val onItemCheckedChanged = remember { { it: ViewGridTreeItem, c: ToggleableState -> listener.onItemCheckedChanged(it, c) } }

		item.selectedState?.let { checkedState ->
			CheckableItem(
				item = item,
				mode = mode,
				state = checkedState,
				onClick = onClick,
				onItemCheckedChanged = onItemCheckedChanged
			)
		} ?: run {
			when (item) {
				is Folder -> {
					ItemFolder(
						folder = item,
						mode = mode,
						onClick = onClick,
						onMenuClick = onMenu,
						onLongClick = onLongClick,
					)
				}

				is Item -> {
					ItemViewGrid(
						item = item,
						mode = mode,
						onClick = onClick,
						onLongClick = onLongClick,
						onMenuClick = onMenu
					)
				}
			}
		}
	}

	@Composable
	private fun ItemFolder(
		folder: Folder,
		mode: TreeDisplayingMode,
		onClick: () -> Unit,
		onMenuClick: (() -> Unit)?,
		onLongClick: () -> Unit
	) {
		// The row and the tile get the same callbacks and test tag. Only the layout differs
		// between the list and tile modes.
		when (mode) {
			TreeDisplayingMode.List -> TreeFolder.FolderRow(
				modifier = Modifier.testTag("com.valradex.mobile:id/tree_item"),
				name = folder.name,
				enabled = folder.isEnabled,
				onClick = onClick,
				onMenuClick = onMenuClick,
				onLongClick = onLongClick,
			)

			TreeDisplayingMode.Tiles -> TreeFolder.FolderTile(
				modifier = Modifier.testTag("com.valradex.mobile:id/tree_item"),
				name = folder.name,
				enabled = folder.isEnabled,
				onClick = onClick,
				onMenuClick = onMenuClick,
				onLongClick = onLongClick,
			)
		}
	}

	@Composable
	private fun ItemViewGrid(
		item: Item,
		mode: TreeDisplayingMode,
		onClick: () -> Unit,
		onLongClick: () -> Unit,
		onMenuClick: (() -> Unit)?
	) {
		// Favorite toggles are sent straight to the view model by item id, bypassing the grid
		// listener.
		val onFavoriteChanged = remember { { isFavorite: Boolean -> viewModel.toggleFavorite(item.id, isFavorite) } }
		when (mode) {
			TreeDisplayingMode.List -> TreeViewGrid.ViewGridRow(
				modifier = Modifier.testTag("com.valradex.mobile:id/tree_item"),
				name = item.name,
				enabled = item.isEnabled,
				favorite = item.isFavorite,
				size = item.viewGrid.cells.size,
				onLongClick = onLongClick,
				onClick = onClick,
				onMenuClick = onMenuClick,
				onFavoriteChanged = onFavoriteChanged
			)

			// SideEffect runs after every successful composition of this tile and asks the view
			// model to handle the preview for this id. The .run block then composes the tile in
			// the same place, using item.previewState from the item.
			TreeDisplayingMode.Tiles -> SideEffect {
				viewModel.handlePreviewState(requireContext(), item.id)
			}.run {
				TreeViewGrid.ViewGridTile(
					modifier = Modifier.testTag("com.valradex.mobile:id/tree_item"),
					name = item.name,
					enabled = item.isEnabled,
					favorite = item.isFavorite,
					size = item.viewGrid.cells.size,
					previewState = item.previewState,
					onLongClick = onLongClick,
					onClick = onClick,
					onMenuClick = onMenuClick,
					onFavoriteChanged = onFavoriteChanged
				)
			}
		}
	}

	@Composable
	private fun CheckableItem(
		item: ViewGridTreeItem,
		mode: TreeDisplayingMode,
		state: ToggleableState,
		onClick: () -> Unit,
		onItemCheckedChanged: (ViewGridTreeItem, ToggleableState) -> Unit
	) {
		// In the checkable variants the menu action, when present, removes the item from the
		// current selection set by id instead of opening a menu.
		val onMenuClick = if (item.isEditable()) remember { { viewModel.removeItem(item.id) } } else null
		when (item) {
			is Folder -> CheckableItemFolder(
				folder = item,
				mode = mode,
				state = state,
				onClick = onClick,
				onItemCheckedChanged = onItemCheckedChanged,
				onMenuClick = onMenuClick,
			)

			is Item -> CheckableItemViewGrid(
				item = item,
				mode = mode,
				state = state,
				onItemCheckedChanged = onItemCheckedChanged,
				onMenuClick = onMenuClick,
			)
		}
	}

	@Composable
	private fun CheckableItemFolder(
		folder: Folder,
		mode: TreeDisplayingMode,
		state: ToggleableState,
		onClick: () -> Unit,
		onItemCheckedChanged: (ViewGridTreeItem, ToggleableState) -> Unit,
		onMenuClick: (() -> Unit)?,
	) {
		// Folders pass the ToggleableState straight through, so an indeterminate folder state
		// reaches the listener unchanged.
		val onCheckedChanged = remember { { c: ToggleableState -> onItemCheckedChanged(folder, c) } }
		when (mode) {
			TreeDisplayingMode.List -> {
				TreeFolder.CheckableFolderRow(
					modifier = Modifier.testTag("com.valradex.mobile:id/tree_item"),
					name = folder.name,
					enabled = folder.isEnabled,
					state = state,
					onCheckedChanged = onCheckedChanged,
					onClick = onClick,
				)
			}

			// Only the tile variant receives the menu action. The folder row gets no onMenuClick.
			TreeDisplayingMode.Tiles -> {
				TreeFolder.CheckableFolderTile(
					modifier = Modifier.testTag("com.valradex.mobile:id/tree_item"),
					name = folder.name,
					enabled = folder.isEnabled,
					state = state,
					onCheckedChanged = onCheckedChanged,
					onClick = onClick,
					onMenuClick = onMenuClick,
				)
			}
		}
	}

	@Composable
	private fun CheckableItemViewGrid(
		item: Item,
		mode: TreeDisplayingMode,
		state: ToggleableState,
		onItemCheckedChanged: (ViewGridTreeItem, ToggleableState) -> Unit,
		onMenuClick: (() -> Unit)?,
	) {
		// View grids only report a Boolean, which is turned into On or Off. Indeterminate is never
		// produced here.
		val onCheckedChanged = remember { { selected: Boolean -> onItemCheckedChanged(item, if (selected) ToggleableState.On else ToggleableState.Off) } }
		when (mode) {
			TreeDisplayingMode.List -> {
				TreeViewGrid.CheckableViewGridRow(
					modifier = Modifier.testTag("com.valradex.mobile:id/tree_item"),
					name = item.name,
					enabled = item.isEnabled,
					size = item.viewGrid.cells.size,
					checked = state == ToggleableState.On,
					onCheckedChanged = onCheckedChanged,
				)
			}

			// Same pattern as ItemViewGrid: the preview request runs after each composition, then
			// the tile is composed.
			TreeDisplayingMode.Tiles -> SideEffect {
				viewModel.handlePreviewState(requireContext(), item.id)
			}.run {
				TreeViewGrid.CheckableViewGridTile(
					modifier = Modifier.testTag("com.valradex.mobile:id/tree_item"),
					name = item.name,
					enabled = item.isEnabled,
					size = item.viewGrid.cells.size,
					previewState = item.previewState,
					checked = state == ToggleableState.On,
					onCheckedChanged = onCheckedChanged,
					onClick = onMenuClick,
				)
			}
		}
	}

	/**
	 * Draws one item in a drag phase. The phase sets the translucency, the enabled look and the
	 * backing colour, and the shape follows the display mode.
	 */
	@Composable
	private fun DraggableItemView(
		item: ViewGridTreeItem,
		mode: TreeDisplayingMode,
		type: LazyGrid.ItemType,
	) {
		val shape = when (mode) {
			TreeDisplayingMode.List -> RectangleShape
			TreeDisplayingMode.Tiles -> RoundedCornerShape(5.dp)
		}
		// Only the item under the finger is translucent (0.8) and drawn as disabled. Hover, target
		// and ghost copies are opaque and enabled.
		val alpha = if (type == LazyGrid.ItemType.Drag) 0.8f else 1f
		val enabled = type != LazyGrid.ItemType.Drag
		val backgroundColor = when (type) {
			LazyGrid.ItemType.Ghost -> CoreColors.neutral100Design
			LazyGrid.ItemType.Target -> CoreColors.bgBlueDesign
			LazyGrid.ItemType.Hover -> CoreColors.neutral400Design
			else -> CoreColors.bgSecondaryDesign
		}
		Box(
			modifier = Modifier
				.alpha(alpha)
				.clip(shape)
				.background(colorResource(id = backgroundColor))
		) {
			when (item) {
				is Folder -> DraggableFolder(item, mode, enabled)
				is Item -> DraggableViewGrid(item, mode, enabled)
			}
		}
	}

	@Composable
	private fun DraggableFolder(folder: Folder, mode: TreeDisplayingMode, enabled: Boolean) {
		when (mode) {
			TreeDisplayingMode.List -> {
				TreeFolder.FolderRow(name = folder.name, enabled = enabled)
			}

			TreeDisplayingMode.Tiles -> {
				TreeFolder.FolderTile(name = folder.name, enabled = enabled)
			}
		}
	}

	@Composable
	private fun DraggableViewGrid(item: Item, mode: TreeDisplayingMode, enabled: Boolean) {
		when (mode) {
			TreeDisplayingMode.List -> {
				TreeViewGrid.ViewGridRow(
					name = item.name,
					enabled = enabled,
					favorite = false,
					size = item.viewGrid.cells.size,
				)
			}

			TreeDisplayingMode.Tiles -> SideEffect {
				viewModel.handlePreviewState(requireContext(), item.id)
			}.run {
				TreeViewGrid.ViewGridTile(
					name = item.name,
					enabled = enabled,
					favorite = false,
					size = item.viewGrid.cells.size,
					previewState = item.previewState,
				)
			}
		}
	}

	@Composable
	private fun ItemsPlaceholder(mode: TreeDisplayingMode) {
		val gridParams = getGridParams(mode)
		LazyGrid.CommonLazyGrid(
			params = gridParams,
			items = (0..10).toList(),
			key = { _, index -> index },
			content = {
				when (mode) {
					TreeDisplayingMode.List -> TreeComponents.RowPlaceholder()
					TreeDisplayingMode.Tiles -> TreeComponents.TilePlaceholder()
				}
			}
		)
	}

	@OptIn(ExperimentalMaterial3Api::class)
	@Composable
	private fun BottomSheetDialog() {
		val dialogState = viewModel.flowDialogState.collectAsState()
		val coroutineScope = rememberCoroutineScope()
		val sheetState = rememberModalBottomSheetState()

		// Both the general menu and the selected view grids list share one sheet component. Any
		// other dialog state returns without drawing a sheet.
		val (title, items) = when (val state = dialogState.value) {
			is ViewGridsDialogState.BottomSheetMenu -> state.title to state.items
			is ViewGridsDialogState.SelectedViewGrids -> state.title to state.items
			else -> return
		}

		// Dismissing the sheet clears the dialog state through the view model, so the state and
		// the visible sheet stay in step.
		BottomSheet.ItemListBottomSheet(title, items, sheetState, coroutineScope) {
			viewModel.closeDialogs()
		}
	}

	@Composable
	private fun Fab(modifier: Modifier, type: FabType) {
		// Nothing is drawn while flowState is still null.
		val state = viewModel.flowState.collectAsState().value ?: return
		// The FAB type only chooses which per-state table is used. All the differences live in
		// getMainFabParams and getAdditionalFabParams.
		val params: FabParams = when (type) {
			FabType.Main -> getMainFabParams(state)
			FabType.Additional -> getAdditionalFabParams(state)
		}
		val rightTransitionDerivation = slideOffset
		AnimatedVisibility(
			visible = params.isVisible,
			enter = fadeIn() + slideInHorizontally { rightTransitionDerivation },
			exit = fadeOut() + slideOutHorizontally { rightTransitionDerivation },
			modifier = modifier.wrapContentSize()
		) {
			Fab.Fab(
				enabled = params.isEnabled,
				type = params.type,
				padding = params.padding,
				onClick = params.action
			)
		}
	}

	@Composable
	private fun SelectedViewGridsFab(modifier: Modifier) {
		val state = viewModel.flowState.collectAsState().value ?: return
		val onClick = remember { { viewModel.showSelectedViewGrids() } }
		val rightTransitionDerivation = slideOffset
		AnimatedVisibility(
			visible = state is ViewGridsViewModelState.Selecting,
			enter = fadeIn() + slideInHorizontally { rightTransitionDerivation },
			exit = fadeOut() + slideOutHorizontally { rightTransitionDerivation },
			modifier = modifier.wrapContentSize()
		) {
			Fab.CounterFab(
				count = (state as? ViewGridsViewModelState.Selecting)?.selectedViewGridIds?.size ?: 0,
				onClick = onClick
			)
		}
	}

	@Composable
	private fun EditItemDialog() {
		val state = viewModel.flowDialogState.collectAsState().value as? ViewGridsDialogState.EditItemDialog
			?: return
		Dialog.EditDialog(
			title = state.title,
			initialText = state.initialText,
			confirmText = state.confirmText,
			onConfirm = { newName ->
				viewModel.closeDialogs()
				state.onConfirm(newName)
			},
			onDismiss = { viewModel.closeDialogs() }
		)
	}

	@Composable
	private fun ConfirmDialog() {
		val state = viewModel.flowDialogState.collectAsState().value as? ViewGridsDialogState.ConfirmDialog
			?: return
		Dialog.ConfirmDialog(
			title = state.title,
			onConfirm = {
				viewModel.closeDialogs()
				state.onConfirm()
			},
			onDismiss = { viewModel.closeDialogs() },
			isDestructive = true,
			confirmText = state.confirmText
		)
	}

	@Composable
	private fun Education(modifier: Modifier) {
		// No education overlay is composed in AUTOTEST builds.
		if (BuildConfig.AUTOTEST) return
		val educationState = viewModel.flowEducationState.collectAsState()
		val onClick = remember { { type: ViewGridsViewModel.EducationType -> viewModel.onEducationClick(type) } }
		// Fade duration in milliseconds, used for both the fade in and the fade out.
		val animTimeout = 300
		AnimatedContent(
			targetState = educationState.value,
			modifier = modifier,
			transitionSpec = {
				fadeIn(animationSpec = tween(animTimeout)) togetherWith fadeOut(animationSpec = tween(animTimeout))
			},
			label = "ViewGrids Education AnimatedContent",
			content = { type ->
				when (type) {
					// Each education type maps to a Lottie asset by name and a string resource.
					// Clicking anywhere on the overlay reports that type back to the view model.
					ViewGridsViewModel.EducationType.LongTap -> BaseEducation(
						animationName = "long_tap",
						text = stringResource(id = CoreStrings.longTapEducation),
						onClick = { onClick(type) }
					)

					ViewGridsViewModel.EducationType.DragAndDrop -> BaseEducation(
						animationName = "long_tap_and_move",
						text = stringResource(id = CoreStrings.dragAndDropEducation),
						onClick = { onClick(type) }
					)

					// With no pending education, an empty Spacer fills the area. It has no click
					// handler, so touches are not consumed here.
					null -> Spacer(modifier = Modifier.fillMaxSize())
				}
			}
		)
	}

	@Composable
	private fun BaseEducation(animationName: String, text: String, onClick: () -> Unit) {
		val educationComposition = rememberLottieComposition(
			LottieCompositionSpec.Asset(animationName)
		)
		val horizontalSpacing = 40
		val titleSpacing = 20
		// The whole overlay is clickable, so a tap anywhere dismisses it through onClick, and the
		// scrim background covers the content beneath.
		Box(
			modifier = Modifier
				.clickable(onClick = onClick)
				.fillMaxSize()
				.background(colorResource(id = CoreColors.animationBackgroundColor)),
			contentAlignment = Alignment.Center
		) {
			// 40.dp side padding and 20.dp between the text and the animation. Both children are
			// centred horizontally despite the column's start alignment.
			Column(
				modifier = Modifier.padding(horizontal = horizontalSpacing.dp),
				verticalArrangement = Arrangement.Top,
				horizontalAlignment = Alignment.Start,
			) {
				val modifier = Modifier.align(Alignment.CenterHorizontally)
				Text(
					modifier = modifier,
					text = text,
					color = colorResource(CoreColors.white),
					textAlign = TextAlign.Center,
					style = TextStyles.titleLarge
				)
				// Loops the animation endlessly
				LottieAnimation(
					composition = educationComposition.value,
					modifier = Modifier
						.padding(top = titleSpacing.dp)
						.align(Alignment.CenterHorizontally),
					iterations = Int.MAX_VALUE
				)
			}
		}
	}

	@Composable
	private fun rememberDraggableLazyGridListener(): LazyGrid.DraggableLazyGridListener<ViewGridTreeItem> = remember {
		object : LazyGrid.DraggableLazyGridListener<ViewGridTreeItem> {
			/**
			 * Items can be dragged only in Editing.
			 */
			override fun dragEnabled() = viewModel.flowState.value is ViewGridsViewModelState.Editing

			/**
			 * Only folders accept drops, so an item can be moved into a folder but never into a
			 * view grid.
			 */
			override fun dropEnabled(item: ViewGridTreeItem) = item is Folder

			override fun reorderEnabled(source: ViewGridTreeItem, target: ViewGridTreeItem) =
				source::class == target::class

			override fun onReordered(item: ViewGridTreeItem, index: Int) {
				viewModel.reorderItems(item, index)
			}

			override fun onItemDropped(dropItem: Draggable.DropItem<ViewGridTreeItem>) {
				// Dropping moves the source under the target by their ids.
				viewModel.changeParent(dropItem.source.id, dropItem.target.id)
			}

			/**
			 * The visible indices are forwarded to the view model on each change.
			 */
			override fun onVisibleItemsChanged(visibleIndices: List<Int>) {
				viewModel.onVisibleItemsChanged(visibleIndices)
			}
		}
	}

	@Composable
	private fun rememberTreeItemsGridListener(haptics: HapticFeedback): LazyGrid.TreeItemsGridListener<ViewGridTreeItem> = remember {
		object : LazyGrid.TreeItemsGridListener<ViewGridTreeItem> {
			override fun onItemClick(item: ViewGridTreeItem) {
				viewModel.onItemClick(item)
			}

			override fun onItemCheckedChanged(item: ViewGridTreeItem, state: ToggleableState) {
				// On maps to selected. Off and Indeterminate both map to not selected.
				viewModel.setItemIsSelected(item, state == ToggleableState.On)
			}

			override fun onItemMenuClick(item: ViewGridTreeItem) {
				viewModel.showItemMenu(item.id)
			}

			/**
			 * A long press starts editing only from Viewing, only when the state is editable and
			 * only when search is not active. In every other case it is ignored with no haptic
			 * feedback.
			 */
			override fun onLongClick() {
				val state = viewModel.flowState.value
				val isSearchActive = viewModel.flowSearchState.value
				if (state is ViewGridsViewModelState.Viewing) {
					if (state.isEditable() && isSearchActive.not()) {
						haptics.performHapticFeedback(HapticFeedbackType.LongPress)
						viewModel.initEditingState(false)
					}
				}
			}
		}
	}

	/**
	 * Maps the panel's navigation actions one-to-one onto view model calls, with home mapped to
	 * the tree root.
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

	private fun getMainFabParams(state: ViewGridsViewModelState): FabParams {
		// Gives the padding values 0.dp, 20.dp and 36.dp, applied as start and top 0, end 20 and
		// bottom 36.
		val (minVertical, topEnd, bottom) = listOf(0, 20, 36).map { it.dp }
		val padding = PaddingValues(
			start = minVertical,
			top = minVertical,
			end = topEnd,
			bottom = bottom
		)
		// Viewing shows Add only when the state is editable. Selecting shows Ok, enabled only once
		// at least one id is selected. Editing and Moving always show an enabled Ok. All other
		// states give a hidden, disabled FAB.
		return when (state) {
			is ViewGridsViewModelState.Viewing -> FabParams(
				isVisible = state.isEditable(),
				isEnabled = true,
				type = Fab.Type.Add,
				padding = padding,
				action = { viewModel.showAddNewItemMenu() }
			)

			is ViewGridsViewModelState.Selecting -> FabParams(
				isVisible = true,
				isEnabled = state.selectedViewGridIds.isNotEmpty(),
				type = Fab.Type.Ok,
				padding = padding,
				action = { viewModel.requestConfirmSelection() }
			)

			is ViewGridsViewModelState.Editing -> FabParams(
				isVisible = true,
				isEnabled = true,
				type = Fab.Type.Ok,
				padding = padding,
				action = { viewModel.requestCompleteEditing(false) }
			)

			is ViewGridsViewModelState.Moving -> FabParams(
				isVisible = true,
				isEnabled = true,
				type = Fab.Type.Ok,
				padding = padding,
				action = { viewModel.requestCompleteMovingItems(state.itemIds, true) }
			)

			else -> FabParams(
				isVisible = false,
				isEnabled = false,
				type = Fab.Type.Add,
				padding = padding,
				action = { }
			)
		}
	}

	private fun getAdditionalFabParams(state: ViewGridsViewModelState): FabParams {
		// Same layout as the main FAB but with a 24.dp end padding instead of 20.dp.
		val (minVertical, topEnd, bottom) = listOf(0, 24, 36).map { it.dp }
		val padding = PaddingValues(
			start = minVertical,
			top = minVertical,
			end = topEnd,
			bottom = bottom
		)
		// The additional FAB appears only in Moving and Editing, as Close. Its flags are the
		// opposite of the main FAB's: false for moving and true for editing.
		return when (state) {
			is ViewGridsViewModelState.Moving -> FabParams(
				isVisible = true,
				isEnabled = true,
				type = Fab.Type.Close,
				padding = padding,
				action = { viewModel.requestCompleteMovingItems(state.itemIds, false) }
			)

			is ViewGridsViewModelState.Editing -> FabParams(
				isVisible = true,
				isEnabled = true,
				type = Fab.Type.Close,
				padding = padding,
				action = { viewModel.requestCompleteEditing(true) }
			)

			else -> FabParams(
				isVisible = false,
				isEnabled = false,
				type = Fab.Type.Ok,
				padding = padding,
				action = { }
			)
		}
	}

	/**
	 * List mode uses the fixed list parameters, while tiles depend on the device idiom.
	 */
	private fun getGridParams(mode: TreeDisplayingMode): LazyGrid.LazyGridParams = when (mode) {
		TreeDisplayingMode.List -> LazyGrid.LazyGridParams.defaultListParams()
		TreeDisplayingMode.Tiles -> LazyGrid.LazyGridParams.defaultGridParams(deviceInfoProvider.getDeviceIdiom())
	}

	private fun initBackStackCallbacks() {
		// Each callback is deferred with launchWhenResumed, so the view model sees results from
		// other screens only while this screen is resumed.
		getBackStackData<List<String>>("VG_CONFIRM_SELECTING_CAMERAS_CALLBACK_KEY") { cameraIds ->
			launchWhenResumed {
				viewModel.onCamerasSelected(cameraIds)
			}
		}
		// The positioning result is a pair that is split into its Int and String parts for the
		// view model call.
		getBackStackData<Pair<Int, String>>("VG_CONFIRM_CAMERA_POSITIONING_CALLBACK_KEY") { result ->
			launchWhenResumed {
				viewModel.onCameraPositionsSaved(result.first, result.second)
			}
		}
		getBackStackData<Unit>("VG_CANCEL_SELECTING_CAMERAS_CALLBACK_KEY") {
			launchWhenResumed {
				viewModel.onCameraSelectingCanceled()
			}
		}
		getBackStackData<Unit>("VG_CANCEL_CAMERA_POSITIONING_CALLBACK_KEY") {
			launchWhenResumed {
				viewModel.onCameraPositioningCanceled()
			}
		}
	}

	private fun onBackPressed() {
		// Back cancels the selection in Selecting. Every other state, including Editing and
		// Moving, goes to onBackPressedToExitApp.
		when (viewModel.flowState.value) {
			is ViewGridsViewModelState.Selecting -> {
				viewModel.requestCancelSelection()
			}

			else -> {
				onBackPressedToExitApp()
			}
		}
	}

	private fun onSelectionConfirmed(selectedViewGridIds: List<String>) {
		// The back stack key comes from the arguments the caller supplied under
		// CONFIRM_SELECTION_CALLBACK_BUNDLE_KEY.
		val callbackKey = arguments?.getString(CONFIRM_SELECTION_CALLBACK_BUNDLE_KEY) ?: ""
		setBackStackData(callbackKey, selectedViewGridIds)
	}

	private fun onSelectionCanceled() {
		val callbackKey = arguments?.getString(CANCEL_SELECTION_CALLBACK_BUNDLE_KEY) ?: ""
		// Cancellation posts null as the payload under the caller's cancel key.
		setBackStackData(callbackKey, null)
	}

	/**
	 * Per-state settings for one FAB, built fresh on each recomposition by the two getters above
	 * and consumed by the Fab composable.
	 */
	private data class FabParams(
		val isVisible: Boolean,
		val isEnabled: Boolean,
		val type: Fab.Type,
		val padding: PaddingValues,
		val action: () -> Unit,
	)

	/**
	 * Chooses which of the two FAB parameter tables a Fab call reads.
	 */
	private enum class FabType {
		Main,
		Additional
	}

}
