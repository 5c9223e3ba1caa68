/*
 * Drives the tree screen of view grids. It holds the rows of the open level, the screen state, the
 * dialog, the search flag and the header, and exposes them as Compose state or StateFlows. Tree
 * levels come in through viewGridsTreeManager.flow, collected from init by TreeLevelCollector.
 * prepareItems turns each level into folder and view grid rows, marked selected, disabled or
 * editable from configurationMode and the screen state. Most user actions (editing, moving,
 * selecting, search, menus, favorites, previews) change the tree manager and then call
 * requestOneLevelItems, so a fresh level returns through that same collector. configurationMode
 * and _flowState are checked together in many places, so they must change in step. treeNavigator
 * stays null until initForViewing or initForSelecting has created a navigator.
 */
package com.valradex.mobile.viewgrids.ui

import android.content.Context
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.state.ToggleableState
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valradex.mobile.core.common.metrics.AnalyticsValues
import com.valradex.mobile.core.common.metrics.GoogleAnalyticsReporter
import com.valradex.mobile.core.common.navigation.NavigationApi
import com.valradex.mobile.core.common.services.LocalizationService
import com.valradex.mobile.core.common.services.Logger
import com.valradex.mobile.core.common.services.ServerConfigUpdateManager
import com.valradex.mobile.features.mainpage.domain.FavoriteElementType
import com.valradex.mobile.features.mainpage.domain.FavoritesProvider
import com.valradex.mobile.gui.compose.dialogs.BottomSheet
import com.valradex.mobile.gui.compose.trees.TreeNavigation
import com.valradex.mobile.gui.compose.trees.TreeViewGrid
import com.valradex.mobile.gui.resources.CoreIcons
import com.valradex.mobile.gui.resources.CoreStrings
import com.valradex.mobile.multipicture.domain.MultipictureMediator
import com.valradex.mobile.preview.domain.PreviewManager
import com.valradex.mobile.tree.domain.TreeAction
import com.valradex.mobile.tree.domain.TreeConfigurationMode
import com.valradex.mobile.tree.domain.TreeDisplayingMode
import com.valradex.mobile.tree.domain.TreeDisplayingMode.Companion.metricaName
import com.valradex.mobile.tree.domain.TreeItem
import com.valradex.mobile.tree.domain.TreeItemType
import com.valradex.mobile.tree.domain.TreeNavigationState
import com.valradex.mobile.tree.domain.TreeNavigator
import com.valradex.mobile.viewgrids.domain.ViewGrid
import com.valradex.mobile.viewgrids.domain.ViewGridsPreferencesRepository
import com.valradex.mobile.viewgrids.domain.ViewGridsTreeDirection
import com.valradex.mobile.viewgrids.domain.ViewGridsTreeFetcher
import com.valradex.mobile.viewgrids.domain.ViewGridsTreeLevel
import com.valradex.mobile.viewgrids.domain.ViewGridsTreeManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Hilt builds this ViewModel with its injected services. The internal properties can be read from
 * other code in the same module, such as the collectors and navigation helpers that receive this
 * instance.
 */
@HiltViewModel
class ViewGridsViewModel @Inject constructor(
    internal val viewGridsTreeManager: ViewGridsTreeManager,
    internal val viewGridsTreeFetcher: ViewGridsTreeFetcher,
    internal val localizationService: LocalizationService,
    internal val viewGridsPreferencesRepository: ViewGridsPreferencesRepository,
    internal val navigation: NavigationApi<ViewGridsTreeDirection>,
    internal val googleAnalyticsReporter: GoogleAnalyticsReporter,
    internal val multipictureMediator: MultipictureMediator,
    private val favoritesProvider: FavoritesProvider,
    private val previewManager: PreviewManager,
    private val serverConfigUpdateManager: ServerConfigUpdateManager,
    internal val logger: Logger,
) : ViewModel() {

    /**
     * Which education hint is on screen. _flowEducationState holds at most one hint, and
     * initEditingState sets DragAndDrop only when no hint is showing and the preference says it
     * was not shown before.
     */
    enum class EducationType {
        LongTap,
        DragAndDrop,
    }

    /**
     * Chooses which navigator field initInternal fills: Main for viewing and Additional for
     * selecting.
     */
    private enum class NavigatorType {
        Main,
        Additional,
    }

    /**
     * Set by initInternal for selecting and replaced by initMovingItemState when moving starts.
     * While it is not null it overrides the main navigator in treeNavigator. Moving completion
     * reads this field directly and returns early when it is null.
     */
    internal var _additionalTreeNavigator: TreeNavigator? = null
    /**
     * The pending debounced search. Each new search value cancels the previous job, so only the
     * last value typed within 300 ms reaches findItems.
     */
    private var searchingJob: Job? = null

    /**
     * Display mode taken from the stored preferences and collected eagerly in viewModelScope. It
     * is null until the first preferences value arrives, so the UI can tell "not loaded yet" apart
     * from a real Tiles or List value.
     */
    val flowTreeMode: StateFlow<TreeDisplayingMode?> = viewGridsPreferencesRepository.flow
        .map { preferences -> preferences.displayMode }
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.Eagerly,
            initialValue = null,
        )

    /**
     * One-shot actions for the host screen, such as confirming or cancelling a selection. With no
     * replay, an action emitted while nothing collects is dropped and is not delivered later.
     */
    private val _flowActions = MutableSharedFlow<TreeAction>()
    val flowActions: SharedFlow<TreeAction> = _flowActions.asSharedFlow()

    /**
     * Screen state, starting at Loading. Updating and Moving keep the state they replaced as
     * previousState so it can be restored. Many methods test this together with configurationMode
     * before they act.
     */
    internal val _flowState = MutableStateFlow<ViewGridsViewModelState>(ViewGridsViewModelState.Loading)
    val flowState: StateFlow<ViewGridsViewModelState> = _flowState.asStateFlow()

    /**
     * Header title and back label. It is null until a folder name is resolved, and
     * resetToRootAfterSearch sets it back to null when the folder cannot be named.
     */
    internal val _flowNavigationState = MutableStateFlow<TreeNavigationState?>(null)
    val flowNavigationState: StateFlow<TreeNavigationState?> = _flowNavigationState.asStateFlow()

    /**
     * At most one dialog or bottom sheet is shown at a time. Every show method overwrites this
     * value, and closeDialogs resets it to NoDialog.
     */
    internal val _flowDialogState = MutableStateFlow<ViewGridsDialogState>(ViewGridsDialogState.NoDialog)
    val flowDialogState: StateFlow<ViewGridsDialogState> = _flowDialogState.asStateFlow()

    /**
     * True while the search UI is open. It changes how folder taps, removal, the moving filter and
     * server updates behave.
     */
    private val _flowSearchState = MutableStateFlow(false)
    val flowSearchState: StateFlow<Boolean> = _flowSearchState.asStateFlow()

    internal val _flowEducationState = MutableStateFlow<EducationType?>(null)
    val flowEducationState: StateFlow<EducationType?> = _flowEducationState.asStateFlow()

    /**
     * Rows of the current level, held in a snapshot state list so Compose sees single-element
     * changes. Whole levels replace it through replaceAll on the main thread. Selection, favorite,
     * reorder and preview changes patch single elements by index.
     */
    internal val _items = mutableStateListOf<ViewGridTreeItem>()

    /**
     * Read-only view of the same snapshot list. It is not a copy, so readers see later changes.
     */
    val items: List<ViewGridTreeItem>
        get() = _items

    /**
     * Created by initInternal(Main). Once it exists, initForViewing returns at once, so viewing is
     * set up at most once per ViewModel.
     */
    private var _mainTreeNavigator: TreeNavigator? = null
    /**
     * What selection means right now. Viewing has none. Editing holds selected item ids, folders
     * included. Selecting holds chosen view grid ids plus disabled ids. Every change assigns a new
     * value here; the sets are not edited in place.
     */
    internal var configurationMode: TreeConfigurationMode = TreeConfigurationMode.Viewing
    /**
     * One preview job per view grid id. handlePreviewState adds entries, and onVisibleItemsChanged
     * cancels and removes entries for rows that are no longer visible. Finished jobs stay in the
     * map until then.
     */
    private var viewGridIdToLoadingPreviewJobMap: MutableMap<String, Job> = mutableMapOf()

    /**
     * Starts three collectors in viewModelScope, for tree levels, multipicture actions and server
     * config updates. They run until the ViewModel's scope is cancelled.
     */
    init {
        initTreeManager()
        initMultipictureMediator()
        initConfigUpdateManager()
    }

    /**
     * The Additional navigator, set up for selecting or moving, takes precedence over the Main one
     * whenever it exists.
     */
    internal val treeNavigator: TreeNavigator?
        get() = _additionalTreeNavigator ?: _mainTreeNavigator

    /**
     * A second call after the main navigator exists does nothing. The navigator is created in a
     * coroutine on IO, so treeNavigator can still be null right after this returns.
     */
    fun initForViewing() {
        if (_mainTreeNavigator != null) {
            return
        }
        configurationMode = TreeConfigurationMode.Viewing
        initInternal(NavigatorType.Main)
    }

    /**
     * Example: ids [a, b, a] with disabling on give selected {a, b} and disabled {a, b}. Those
     * rows are built as not enabled and are left out of the count that setSelectedState shows.
     * With disabling off, the disabled set is empty and the same rows can be unchecked.
     */
    fun initForSelecting(
        initiallySelectedViewGridIds: ArrayList<String>,
        shouldDisableSelectedViewGridIds: Boolean,
    ) {
        // Guards against a second call replacing a selection already in progress.
        if (_additionalTreeNavigator != null) {
            return
        }
        // The same ids fill both sets when shouldDisableSelectedViewGridIds is true; otherwise the
        // second set is empty. toSet() drops duplicate ids.
        configurationMode = TreeConfigurationMode.Selecting(
            initiallySelectedViewGridIds.toSet(),
            if (shouldDisableSelectedViewGridIds) {
                initiallySelectedViewGridIds.toSet()
            } else {
                emptySet()
            },
        )
        initInternal(NavigatorType.Additional)
    }

    /**
     * Skipped while Loading or Updating, because the rows are being rebuilt by those flows anyway.
     */
    fun onResume() {
        if (_flowState.value !is ViewGridsViewModelState.Updating
            && _flowState.value !is ViewGridsViewModelState.Loading
        ) {
            // Rebuilds the shown items from the latest known tree level
            viewModelScope.launch {
                // After a 100 ms pause, rows are rebuilt only if some are already shown. The level
                // is the first value in the manager flow's replay cache, and nothing happens when
                // that cache is empty.
                delay(100L)
                if (items.isNotEmpty()) {
                    val level = viewGridsTreeManager.flow.replayCache.firstOrNull() ?: return@launch
                    val preparedItems = prepareItems(level)
                    // replaceAll switches to the main thread and leaves the list alone when the
                    // rebuilt rows equal the current ones.
                    _items.replaceAll(preparedItems)
                }
            }
        }
    }

    /**
     * Leaving the tab closes search first, then drops unfinished work. Editing ends with its
     * changes rolled back. Moving ends without moving, and its onComplete callback also rolls back
     * editing if the state has gone back to Editing.
     */
    fun onTabUnselected() {
        if (_flowSearchState.value == true) {
            onSearchIsActiveChanged(false)
        }
        when (_flowState.value) {
            ViewGridsViewModelState.Editing -> {
                onEditingCompleted(shouldRestore = true)
            }

            is ViewGridsViewModelState.Moving -> {
                onMovingItemsCompleted(isMoved = false, onComplete = {
                    if (_flowState.value is ViewGridsViewModelState.Editing) {
                        onEditingCompleted(shouldRestore = true)
                    }
                })
            }

            else -> {}
        }
    }

    /**
     * Maps the UI mode to the stored mode and saves it on IO. flowTreeMode then changes through
     * the preferences flow, not through this method.
     */
    fun setMode(mode: TreeNavigation.Mode) {
        val treeDisplayingMode = when (mode) {
            TreeNavigation.Mode.Tiles -> TreeDisplayingMode.Tiles
            TreeNavigation.Mode.List -> TreeDisplayingMode.List
        }
        viewModelScope.launch(Dispatchers.IO) {
            viewGridsPreferencesRepository.updateDisplayMode(treeDisplayingMode)
            googleAnalyticsReporter.reportEvent(
                "views_change_type",
                mapOf("type" to treeDisplayingMode.metricaName()),
            )
        }
    }

    /**
     * Tapping a folder in Editing toggles its selection, judged against the current selected ids.
     * While moving, or in any other mode, the tap opens the folder. Tapping a view grid always
     * opens the multipicture screen, even while editing or selecting.
     */
    fun onItemClick(item: ViewGridTreeItem) {
        when (item) {
            is Folder -> {
                val mode = configurationMode
                if (mode is TreeConfigurationMode.Editing && _flowState.value !is ViewGridsViewModelState.Moving) {
                    setItemIsSelected(item, isSelected = !mode.selectedIds.contains(item.id))
                } else {
                    goToFolder(folderId = item.id)
                }
            }

            is Item -> {
                openViewGrid(viewGridId = item.id)
            }
        }
    }

    /**
     * Acts only while a view grid editor is open. The editor type is read from the ViewGridEditing
     * state and passed, with the camera ids, to the suspending overload in a coroutine.
     */
    fun onCamerasSelected(cameraIds: List<String>) {
        (_flowState.value as? ViewGridsViewModelState.ViewGridEditing)
            ?.editorType
            ?.let { editorType ->
                viewModelScope.launch {
                    onCamerasSelected(editorType, cameraIds)
                }
            }
    }

    /**
     * Saves the arranged cameras into the temporary grid of the open editor. The current folder is
     * read before launching, and the method returns early if there is no editor or no open folder.
     */
    fun onCameraPositionsSaved(columnsCount: Int, cameraIds: List<String>) {
        val viewGridEditing = (_flowState.value as? ViewGridsViewModelState.ViewGridEditing) ?: return
        val editorType = viewGridEditing.editorType ?: return

        val currentFolder = treeNavigator?.currentFolder ?: return

        viewModelScope.launch {
            val grid = viewGridsTreeManager.tryGetTempViewGrid(editorType.viewGridId)
            // If the temporary grid no longer exists, the cancel path returns to Viewing instead.
            if (grid == null) {
                onCameraSelectingCanceled()
                return@launch
            }

            // The order matters. The temporary grid is updated before restoreBackup, and only then
            // does the state return to Viewing and the folder reload.
            viewGridsTreeManager.updateTempViewGrid(grid.id, cameraIds, columnsCount)
            viewGridsTreeManager.restoreBackup()
            val currentFolderItem = viewGridsTreeManager.tryGetItem(currentFolder.id)
            // The folder's editability decides whether Viewing offers editing. A folder that
            // cannot be found counts as not editable.
            _flowState.value = ViewGridsViewModelState.Viewing(isEditable = currentFolderItem?.isEditable ?: false)

            viewGridsTreeManager.requestOneLevelItems(currentFolder.id)
        }
    }

    /**
     * Leaves camera selection without saving. It clears the backup instead of restoring it,
     * returns to Viewing with the folder's editability, and reloads the open folder.
     */
    fun onCameraSelectingCanceled() {
        val currentFolder = treeNavigator?.currentFolder ?: return

        viewModelScope.launch {
            googleAnalyticsReporter.reportEvent("view_editor_exit")
            val currentFolderItem = viewGridsTreeManager.tryGetItem(currentFolder.id)
            _flowState.value = ViewGridsViewModelState.Viewing(isEditable = currentFolderItem?.isEditable ?: false)

            viewGridsTreeManager.clearBackup()
            viewGridsTreeManager.requestOneLevelItems(currentFolder.id)
        }
    }

    /**
     * Steps back from positioning to camera selection for the same temporary grid. It does nothing
     * unless a view grid editor is open and its temporary grid still exists.
     */
    fun onCameraPositioningCanceled() {
        val viewGridEditing = (_flowState.value as? ViewGridsViewModelState.ViewGridEditing) ?: return
        val editorType = viewGridEditing.editorType ?: return
        // The toolbar subtitle is picked from the editor type, creating or editing, before the
        // coroutine starts.
        val toolbarSubtitleResId = getToolbarSubtitleResId(editorType)

        viewModelScope.launch {
            val grid = viewGridsTreeManager.tryGetTempViewGrid(editorType.viewGridId) ?: return@launch

            // Return to camera selection for the temporary grid on the main thread
            withContext(Dispatchers.Main) {
                CameraPositioningCanceledNavigation(
                    viewModel = this@ViewGridsViewModel,
                    viewGrid = grid,
                    subtitleResId = toolbarSubtitleResId,
                ).navigate()
            }
        }
    }

    /**
     * Moves the active navigator up one level; while selecting or moving, that is the extra
     * navigator. The analytics event is sent even when no navigator exists yet.
     */
    fun goBack() {
        treeNavigator?.goBack()
        googleAnalyticsReporter.reportEvent(
            "views_navigate",
            mapOf("action" to "up")
        )
    }

    /**
     * Like goBack, but jumps to the navigator's root. The navigator made for moving is rooted at
     * USER_VIEW_GRIDS_FOLDER_ID; the others use ROOT_FOLDER_ID.
     */
    fun goToRoot() {
        treeNavigator?.goToRoot()
        googleAnalyticsReporter.reportEvent(
            "views_navigate",
            mapOf("action" to "home")
        )
    }

    fun closeDialogs() {
        _flowDialogState.value = ViewGridsDialogState.NoDialog
    }

    /**
     * Builds a two-entry sheet. Each entry replaces the sheet with a name-input dialog for a
     * folder or a view grid, and that dialog's confirm runs makeAction(Create).
     */
    fun showAddNewItemMenu() {
        val menuListItems = mutableListOf<BottomSheet.ListItem>()
        menuListItems.add(BottomSheet.ListItem(
            title = localizationService.getLocalizedString(CoreStrings.newFolder),
            iconId = CoreIcons.folderHollow,
            onClick = {
                googleAnalyticsReporter.reportEvent("views_create_new_folder")
                _flowDialogState.value = getCreateItemDialogState(TreeItemType.Folder)
            },
        ))

        menuListItems.add(BottomSheet.ListItem(
            title = localizationService.getLocalizedString(CoreStrings.newViewGrid),
            iconId = CoreIcons.viewGridMenuItem,
            onClick = {
                googleAnalyticsReporter.reportEvent("views_create_new")
                _flowDialogState.value = getCreateItemDialogState(TreeItemType.Element)
            },
        ))

        _flowDialogState.value = ViewGridsDialogState.BottomSheetMenu(
            title = localizationService.getLocalizedString(CoreStrings.create),
            items = menuListItems,
        )
    }

    /**
     * Looks up the item on IO and builds its menu. View grids get Edit, Rename, Move, Copy and
     * Remove in that order; folders get Rename, Move and Remove. An unknown id shows nothing.
     */
    fun showItemMenu(id: String) {
        viewModelScope.launch(Dispatchers.IO) {
            val item = viewGridsTreeManager.tryGetItem(id) ?: return@launch
            val menuListItems = mutableListOf<BottomSheet.ListItem>()

            if (item.type == TreeItemType.Element) {
                menuListItems.add(getEditViewGridMenuItem(item))
            }

            menuListItems.add(getRenameMenuListItem(item))

            menuListItems.add(getMoveItemMenuListItem(item))

            if (item.type == TreeItemType.Element) {
                menuListItems.add(getCopyMenuListItem(item))
            }

            menuListItems.add(getRemoveMenuListItem(item))

            _flowDialogState.value = ViewGridsDialogState.BottomSheetMenu(
                title = item.name,
                items = menuListItems,
            )
        }
    }

    /**
     * Works only in Editing. The config read here is the selection at the moment the sheet opens,
     * and the Move entry uses that value rather than the selection at tap time. Move and Remove
     * appear only when something is selected.
     */
    fun showItemGroupMenu() {
        val config = configurationMode as? TreeConfigurationMode.Editing ?: return
        val hasSelection = config.selectedIds.isNotEmpty()
        
        val items = mutableListOf<BottomSheet.ListItem>()
        if (hasSelection) {
            items.add(
                BottomSheet.ListItem(
                    localizationService.getLocalizedString(CoreStrings.move),
                    CoreIcons.icon20Folders,
                    {
                        // moveSelectedItems runs on IO, while the sheet closes at once on the
                        // calling thread.
                        viewModelScope.launch(Dispatchers.IO) {
                            moveSelectedItems(config)
                        }
                        closeDialogs()
                    }
                )
            )
        }

        // The label switches to unselect-all when every row shows On. An empty list also counts as
        // all selected, because all() is true when there are no rows.
        items.add(
            BottomSheet.ListItem(
                localizationService.getLocalizedString(if (isAllSelected()) CoreStrings.unselectAll else CoreStrings.selectAll),
                CoreIcons.icon20SelectionAll,
                {
                    toggleSelectAll()
                    closeDialogs()
                }
            )
        )

        if (hasSelection) {
            items.add(
                BottomSheet.ListItem(
                    localizationService.getLocalizedString(CoreStrings.remove),
                    CoreIcons.icon20Trash,
                    {
                        removeSelectedItems()
                        closeDialogs()
                    }
                )
            )
        }

        // The title is the localized count label, a space, and the number of selected ids, for
        // example the label followed by " 3".
        _flowDialogState.value = ViewGridsDialogState.BottomSheetMenu(
            title = localizationService.getLocalizedString(CoreStrings.objectsCount) + " ${config.selectedIds.size}",
            items = items
        )
    }

    /**
     * A single-entry sheet that enters editing mode. It is tagged as opened from the menu for
     * analytics.
     */
    fun showMenu() {
        val items = listOf(
            BottomSheet.ListItem(
                localizationService.getLocalizedString(CoreStrings.changeElements),
                CoreIcons.icon20PencilSimple,
                {
                    initEditingState(wasOpenFromContextMenu = true)
                    closeDialogs()
                }
            )
        )
        _flowDialogState.value = ViewGridsDialogState.BottomSheetMenu(
            title = localizationService.getLocalizedString(CoreStrings.viewGrids),
            items = items
        )
    }

    /**
     * Works only in the Selecting state. It reports the count and its range bucket from
     * AnalyticsValues, then opens the dialog.
     */
    fun showSelectedViewGrids() {
        val selectingState = _flowState.value as? ViewGridsViewModelState.Selecting ?: return

        val elementsCount = selectingState.selectedViewGridIds.count()
        googleAnalyticsReporter.reportEvent(
            "views_open_selected_dialog",
            mapOf(
                "action" to "select",
                "count" to elementsCount,
                "range" to AnalyticsValues.getElementsRange(elementsCount)
            )
        )

        showSelectedViewGridsInternal()
    }

    /**
     * Shared by the public method and by onViewGridRemovedFromSelected, which refreshes the dialog
     * without sending another analytics event.
     */
    internal fun showSelectedViewGridsInternal() {
        val selectingState = _flowState.value as? ViewGridsViewModelState.Selecting ?: return

        // The list is built off the main thread. The dialog state is then published from that
        // coroutine.
        viewModelScope.launch(Dispatchers.Default) {
            showSelectedViewGridsInternal(selectingState)
        }
    }

    /**
     * Counts the moved ids, which can include folders, reports them, and builds the moved-items
     * dialog on Default.
     */
    fun showMovedViewGrids() {
        val movingState = _flowState.value as? ViewGridsViewModelState.Moving ?: return

        val elementsCount = movingState.itemIds.count()
        googleAnalyticsReporter.reportEvent(
            "views_open_selected_dialog",
            mapOf(
                "action" to "move",
                "count" to elementsCount,
                "range" to AnalyticsValues.getElementsRange(elementsCount)
            )
        )

        viewModelScope.launch(Dispatchers.Default) {
            _flowDialogState.value = buildMovedItemsDialogState(movingState.itemIds)
        }
    }

    /**
     * Only rows in the current list can change. An id that is not shown returns before favorites
     * or analytics are touched.
     */
    fun toggleFavorite(viewGridId: String, isFavorite: Boolean) {
        val foundIndex = _items.indexOfFirst { item -> item.id == viewGridId }

        if (foundIndex == -1) {
            return
        }

        // A Folder row is kept as it is and only Item rows get the new flag. The provider and the
        // analytics event are still called for any id found in the list.
        _items[foundIndex] = when (val item = _items[foundIndex]) {
            is Folder -> {
                item
            }
            is Item -> {
                item.copy(isFavorite = isFavorite)
            }
        }
        favoritesProvider.changeFavoriteState(viewGridId, isFavorite, FavoriteElementType.ViewGrid)
        val actionType = if (isFavorite) "added" else "removed"
        googleAnalyticsReporter.reportEvent("views_change_favorite_state", mapOf("action" to actionType))
    }
    
    /**
     * Works only in the Editing and Selecting states. The direction comes from the caller, not
     * from the row's current state. Example in Selecting: tapping folder F with view grids v1 and
     * v2, where v2 is disabled and nothing is selected yet, gives selectedIds {v1, v2} and a shown
     * count of 1.
     */
    fun setItemIsSelected(
        item: ViewGridTreeItem,
        isSelected: Boolean
    ) {
        if (_flowState.value !is ViewGridsViewModelState.Editing && _flowState.value !is ViewGridsViewModelState.Selecting) return

        viewModelScope.launch {
            // The row lookup runs inside the coroutine. If the item has left the list, nothing
            // changes.
            val foundIndex = _items.indexOfFirst { treeItem -> treeItem.id == item.id }

            if (foundIndex < 0) {
                return@launch
            }

            val excludedIds = mutableSetOf<String>()
            val selectedIds = mutableSetOf<String>()
            // In Editing only the tapped id toggles, whether it is a folder or a view grid.
            // Selecting works on view grid ids only, so a folder is widened to every view grid
            // beneath it.
            val itemIds = when (configurationMode) {
                is TreeConfigurationMode.Editing -> {
                    setOf(item.id)
                }
                is TreeConfigurationMode.Selecting -> {
                    val mode = (configurationMode as TreeConfigurationMode.Selecting)
                    // Disabled ids are collected so they can be left out of the count. They still
                    // stay in the stored selection.
                    excludedIds += mode.disabledIds
                    // In selection mode a folder stands for all view grids below it
                    when (item) {
                        is Folder -> {
                            viewGridsTreeManager
                                .getAllChildViewGridItems(item.id)
                                .map { child -> child.id }
                                .toSet()
                        }
                        is Item -> setOf(item.id)
                    }
                }
                TreeConfigurationMode.Viewing -> return@launch
            }

            // The ids are read after the lookup above, so a selection change made meanwhile
            // is kept.
            when (val mode = configurationMode) {
                is TreeConfigurationMode.Editing -> selectedIds += mode.selectedIds
                is TreeConfigurationMode.Selecting -> selectedIds += mode.selectedIds
                TreeConfigurationMode.Viewing -> return@launch
            }

            // Set union or difference. Example: {a, b} minus {b, c} gives {a}; ids that are not in
            // the set are ignored.
            if (isSelected) {
                selectedIds += itemIds
            } else {
                selectedIds -= itemIds
            }

            configurationMode = when (val mode = configurationMode) {
                is TreeConfigurationMode.Editing -> {
                    mode.copy(selectedIds = selectedIds)
                }
                is TreeConfigurationMode.Selecting -> {
                    mode.copy(selectedIds = selectedIds)
                }
                TreeConfigurationMode.Viewing -> return@launch
            }

            val isSelectedState = when (isSelected) {
                true -> ToggleableState.On
                false -> ToggleableState.Off
            }
            // The row is looked up again because the list may have been replaced while the child
            // ids were being gathered.
            val foundItemIndex = _items.indexOfFirst { treeItem -> treeItem.id == item.id }
            if (foundItemIndex < 0) { return@launch }
            val selectedViewGridItem = when (val treeItem = _items[foundItemIndex]) {
                is Folder -> treeItem.copy(selectedState = isSelectedState)
                is Item -> treeItem.copy(selectedState = isSelectedState)
            }

            _items[foundItemIndex] = selectedViewGridItem

            // The Selecting state carries the count text and the empty flag, so it is rebuilt
            // after every change. Editing carries no such data.
            if (_flowState.value is ViewGridsViewModelState.Selecting) {
                setSelectedState(selectedIds - excludedIds)
            }

            // During search, every row's state is worked out again from the full selection, so
            // folder rows can become On, Off or Indeterminate. Outside search only the tapped row
            // changes here.
            if (_flowSearchState.value) {
                updateItemsSelectedState(
                    selectedViewGridIds = selectedIds,
                    disabledViewGridsIds = excludedIds
                )
            }
        }
    }

    /**
     * Moves the row in the list at once, then saves the new ordinal on IO. Example: moving row 4
     * to index 1 shifts rows 1 to 3 down by one and gives the moved item the ordinal that row 1's
     * item had. An item not in the list or a target out of range does nothing.
     */
    fun reorderItems(itemToMove: ViewGridTreeItem, targetIndex: Int) {
        val indexToMove = _items.indexOf(itemToMove)

        if (indexToMove < 0 || targetIndex < 0 || targetIndex >= _items.size) return

        val levelCode = treeNavigator
            ?.currentFolder
            ?.id
            ?: return

        // The target id must be read before the local move, because afterwards that index holds
        // the moved item.
        val targetItemId = _items[targetIndex].id

        googleAnalyticsReporter.reportEvent("views_swap")

        _items.move(indexToMove, targetIndex)

        viewModelScope.launch(Dispatchers.IO) {
            // If the target item can no longer be found, the local order has changed but no
            // ordinal is saved.
            val targetItem = viewGridsTreeManager.tryGetItem(targetItemId) ?: return@launch

            // The last argument tells the manager whether the change happens inside Editing.
            viewGridsTreeManager.updateOrdinal(
                itemToMove.id,
                targetItem.ordinal,
                levelCode,
                _flowState.value is ViewGridsViewModelState.Editing,
            )
        }
    }

    /**
     * Works only in Moving. Dropping the items into the folder they came from counts as no move.
     * Example: items taken from folder A and confirmed in A go to onMovingItemsCompleted(false);
     * confirmed in folder B, they go to the suspending overload on IO.
     */
    fun requestCompleteMovingItems(ids: List<String>, isMoved: Boolean) {
        val movingState = _flowState.value as? ViewGridsViewModelState.Moving ?: return

        // The start folder is compared with the active navigator's folder, which while moving is
        // the extra navigator made by initMovingItemState.
        val isDifferentFolder = isMoved
                && movingState.initialFolderId != treeNavigator?.currentFolder?.id

        if (isDifferentFolder) {
            viewModelScope.launch(Dispatchers.IO) {
                requestCompleteMovingItems(ids)
            }
        } else {
            onMovingItemsCompleted(false)
        }
    }

    /**
     * Needs both the Editing configuration and the Editing screen state. Without a backup, editing
     * ends at once. With a backup, a confirm dialog comes first, worded for cancelling or for
     * saving according to shouldRestore.
     */
    fun requestCompleteEditing(shouldRestore: Boolean) {
        if (configurationMode !is TreeConfigurationMode.Editing) return

        if (_flowState.value !is ViewGridsViewModelState.Editing) return

        viewModelScope.launch {
            val hasBackup = viewGridsTreeManager.hasBackup()
            if (!hasBackup) {
                onEditingCompleted(shouldRestore)
                return@launch
            }

            _flowDialogState.value = ViewGridsDialogState.ConfirmDialog(
                title = localizationService.getLocalizedString(
                    if (shouldRestore) {
                        CoreStrings.cancelViewGridsTreeEditing
                    } else {
                        CoreStrings.confirmViewGridsTreeEditing
                    }
                ),
                confirmText = localizationService.getLocalizedString(CoreStrings.ok),
                onConfirm = {
                    onEditingCompleted(shouldRestore)
                },
            )
        }
    }

    /**
     * Sends the current selection to the host as a list. Because it comes from a set, it holds no
     * duplicate ids, and disabled ids that were preselected are included.
     */
    fun requestConfirmSelection() {
        val selectingConfig = configurationMode as? TreeConfigurationMode.Selecting ?: return

        viewModelScope.launch {
            val action = TreeAction.ConfirmSelection(selectingConfig.selectedIds.toList())
            _flowActions.emit(action)
        }
    }

    /**
     * Works only in selecting mode. Nothing is changed here; the host reacts to the emitted
     * action.
     */
    fun requestCancelSelection() {
        if (configurationMode !is TreeConfigurationMode.Selecting) return

        viewModelScope.launch {
            _flowActions.emit(TreeAction.CancelSelection)
        }
    }

    /**
     * Switches to Editing on IO. It clears the selection, sets the state, requests the open level
     * so the rows are rebuilt with selection states, and then may show the drag-and-drop hint. It
     * returns before anything else when no folder is open.
     */
    fun initEditingState(wasOpenFromContextMenu: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            val requestId = treeNavigator?.currentFolder?.id ?: return@launch

            val source = if (wasOpenFromContextMenu) {
                "menu"
            } else {
                "tap"
            }

            googleAnalyticsReporter.reportEvent(
                "views_open_change_mode",
                mapOf("source" to source),
            )

            // The selection is cleared before the state changes, so the rows built next start
            // unchecked.
            configurationMode = TreeConfigurationMode.Editing(emptySet())

            _flowState.value = ViewGridsViewModelState.Editing

            viewGridsTreeManager.requestOneLevelItems(requestId)

            // The hint is shown only when the preference says it was never shown and no other hint
            // is on screen.
            val wasDragAndDropEducationShown = viewGridsPreferencesRepository.getWasDragAndDropEducationShown()

            if (!wasDragAndDropEducationShown && _flowEducationState.value == null) {
                _flowEducationState.value = EducationType.DragAndDrop
            }
        }
    }

    /**
     * Removes one item on IO, takes it out of the editing selection, and reloads the folder chosen
     * below. Outside search that is always the open folder.
     */
    fun removeItem(id: String) {
        viewModelScope.launch(Dispatchers.IO) {
            val treeNavigator = treeNavigator ?: return@launch
            val currentFolder = treeNavigator.currentFolder
            var currentFolderId = currentFolder.id

            val isSearchActive = _flowSearchState.value == true
            if (isSearchActive) {
                val item = viewGridsTreeManager.tryGetItem(id)
                if (item != null) {
                    val foundItemAncestors =
                        viewGridsTreeManager.getAllAncestors(currentFolderId)
                    // The item is treated as a folder on the open path when its id appears among
                    // the open folder's ancestors.
                    val isFoundItemFolder = foundItemAncestors.any { it.id == id }
                    val isCurrentFolder = id == currentFolderId
                    // The removed item is the open folder or one of its ancestors:
                    // move to the item's parent and reload that level instead.
                    if (isFoundItemFolder || isCurrentFolder) {
                        // A blank parent id falls back to the root folder id.
                        val itemParentId =
                            item.parentId.takeIf { it.isNotBlank() } ?: "ROOT_VIEW_GRIDS_FOLDER_ID"

                        goToFolder(itemParentId)
                        currentFolderId = itemParentId
                    }
                }
            }

            // The flag tells the manager whether the removal happens inside Editing.
            viewGridsTreeManager.removeItems(
                listOf(id),
                _flowState.value == ViewGridsViewModelState.Editing,
            )

            (configurationMode as? TreeConfigurationMode.Editing)?.let {
                // Keeps the editing selection from holding an id that no longer exists.
                configurationMode = it.copy(
                    selectedIds = it.selectedIds.minus(id),
                )
            }

            viewGridsTreeManager.requestOneLevelItems(currentFolderId)
        }
    }

    /**
     * Moves one item under parentId on IO, then reloads the folder that was open when the call
     * began. That folder id is read before launching.
     */
    fun changeParent(id: String, parentId: String) {
        val currentFolderId = treeNavigator?.currentFolder?.id ?: return
        googleAnalyticsReporter.reportEvent("views_move_to_folder")
        viewModelScope.launch(Dispatchers.IO) {
            viewGridsTreeManager.changeParent(
                listOf(id),
                parentId,
                _flowState.value is ViewGridsViewModelState.Editing
            )

            viewGridsTreeManager.requestOneLevelItems(currentFolderId)
        }
    }

    /**
     * Cancels preview loading for rows that are no longer visible. Indices outside the list are
     * ignored. Example: jobs for {a, b, c} with rows a and c visible cancel and remove b only.
     */
    fun onVisibleItemsChanged(indices: List<Int>) {
        val visibleIds = indices
            .filter { it >= 0 && it < _items.size }
            .map { _items[it].id }

        val diff = viewGridIdToLoadingPreviewJobMap.keys.minus(visibleIds.toSet())

        if (diff.isNotEmpty()) {
            diff.forEach {
                viewGridIdToLoadingPreviewJobMap[it]?.cancel()
                viewGridIdToLoadingPreviewJobMap.remove(it)
            }
        }
    }

    /**
     * Each call restarts the 300 ms wait, so fast typing runs one search. The flag passed to
     * findItems says whether Moving is active.
     */
    fun onSearchValueChanged(value: String) {
        searchingJob?.cancel()
        searchingJob = viewModelScope.launch {
            // Debounce typing before running the search.
            delay(300)
            viewGridsTreeManager.findItems(
                value,
                _flowState.value is ViewGridsViewModelState.Moving
            )
            // The header switches to the search-result title with no back label after findItems
            // returns.
            _flowNavigationState.value = TreeNavigationState(
                localizationService.getLocalizedString(CoreStrings.searchResult),
                null
            )
        }
    }

    fun onSearchIsActiveChanged(isActive: Boolean, newCurrentFolderId: String? = null) {
        _flowSearchState.value = isActive

        val action = if (isActive) "open" else "close"
        googleAnalyticsReporter.reportEvent("views_search", mapOf("action" to action))

        // Opening search needs no reload. Closing it shows either the given folder, with its path
        // rebuilt from its ancestors, or the current folder again.
        if (isActive) return

        viewModelScope.launch {
            if (newCurrentFolderId != null) {
                applySearchNavigation(newCurrentFolderId)
            } else {
                // Returns when no navigator exists. Otherwise the open folder is reloaded and its
                // header rebuilt.
                val currentFolderId = treeNavigator?.currentFolder?.id ?: return@launch
                viewGridsTreeManager.requestOneLevelItems(currentFolderId)
                treeNavigator?.currentFolder?.let { setNavigationState(it) }
            }
        }
    }

    fun onClearSearchClick() {
        googleAnalyticsReporter.reportEvent("views_search", mapOf("action" to "clear"))
    }

    /**
     * Starts loading a preview only for an Item row whose preview is null or Loading and that has
     * no active job. Folders, rows already showing a result and unknown ids are ignored.
     */
    fun handlePreviewState(context: Context, viewGridId: String) {
        val index = _items.indexOfFirst { it.id == viewGridId }
        if (index < 0) return

        val item = _items[index]
        if (item !is Item) return
        if (item.previewState != TreeViewGrid.PreviewState.Loading &&
            item.previewState != null
        ) return

        val loadingPreviewJob = viewGridIdToLoadingPreviewJobMap[item.id]
        if (loadingPreviewJob != null && loadingPreviewJob.isActive) return

        // The job is stored under the view grid id, so onVisibleItemsChanged can cancel it once
        // the row leaves the screen.
        viewGridIdToLoadingPreviewJobMap[item.id] = viewModelScope.launch {
            // The row is marked Loading before the grid lookup. If the grid cannot be found, the
            // job ends and the row stays Loading.
            _items[index] = (_items[index] as Item).copy(previewState = TreeViewGrid.PreviewState.Loading)

            val viewGrid = viewGridsTreeManager.tryGetViewGrid(viewGridId)
                ?: return@launch

            // Camera ids follow the cell order, and the column count is passed with them, so the
            // multi-preview flow knows the grid's layout.
            val idList = viewGrid.cells.map { it.cameraId }

            // Each value from the preview flow goes to ViewGridsPreviewStateCollector, which is
            // given this ViewModel and the row's item.
            previewManager.startMultiPreviewFlow(
                context,
                idList,
                viewGrid.columnsCount
            ).collect(ViewGridsPreviewStateCollector(this@ViewGridsViewModel, item))
        }
    }

    /**
     * The click is handled in a coroutine, because educationClickAction is a suspending call.
     */
    fun onEducationClick(type: EducationType) {
        viewModelScope.launch {
            educationClickAction(type)
        }
    }

    fun onTabSelected() {
        googleAnalyticsReporter.reportEvent("views_open_tab")
    }

    /**
     * Wraps the current state in Updating, waits for the fetcher on IO, then rebuilds context. It
     * trims the selection to view grids that still exist, goes to the root if the open folder is
     * gone, closes search onto the open folder, or else reloads the open folder.
     */
    internal fun onServerConfigUpdated() {
        _flowState.value = ViewGridsViewModelState.Updating(_flowState.value)

        viewModelScope.launch(Dispatchers.IO) {
            viewGridsTreeFetcher.await()

            // A tree level that arrived meanwhile has already ended Updating (TreeLevelCollector).
            val previousState = (_flowState.value as? ViewGridsViewModelState.Updating)?.previousState

            if (previousState is ViewGridsViewModelState.Selecting) {
                // The cast relies on configurationMode being Selecting whenever the screen state
                // was Selecting.
                val mode = configurationMode as TreeConfigurationMode.Selecting

                // Keep only the selected view grids that still exist after the update
                val actualViewGrids = viewGridsTreeManager.getViewGrids(mode.selectedIds.toList())
                val actualSelectedViewGridIds = actualViewGrids.map { it.id }.toMutableSet()

                configurationMode = mode.copy(
                    selectedIds = actualSelectedViewGridIds
                )

                // The state stays wrapped in Updating, now around a fresh Selecting state with the
                // trimmed count. Example: five selected grids with two deleted on the server leave
                // three, and the shown count becomes 3.
                _flowState.value = ViewGridsViewModelState.Updating(getSelectedState(actualSelectedViewGridIds))
            }

            val currentFolder = treeNavigator?.currentFolder ?: return@launch
            val folderName = tryGetFolderName(currentFolder.id)

            // A null name means the open folder no longer exists or is not a folder, so navigation
            // restarts at the root.
            if (folderName == null) {
                treeNavigator?.goToRoot()
                return@launch
            }

            // With search open, search is closed onto the same folder and the header is set to its
            // name without a back label.
            if (_flowSearchState.value) {
                onSearchIsActiveChanged(false, currentFolder.id)
                _flowNavigationState.value = TreeNavigationState(folderName, null)
                return@launch
            } else
                viewGridsTreeManager.requestOneLevelItems(currentFolder.id)
        }
    }

    // --- --- --- --- --- --- --- --- --- --- --- --- --- --- --- --- --- --- --- ---

    private fun initTreeManager() {
        // Every emitted tree level goes through TreeLevelCollector, which is given this ViewModel.
        // Collection runs on IO for the lifetime of viewModelScope.
        viewModelScope.launch(Dispatchers.IO) {
            viewGridsTreeManager.flow.collect(TreeLevelCollector(viewModel = this@ViewGridsViewModel))
        }
    }

    private fun initMultipictureMediator() {
        viewModelScope.launch(Dispatchers.IO) {
            multipictureMediator.flow.collect(MultipictureActionCollector(viewModel = this@ViewGridsViewModel))
        }
    }

    /**
     * Runs on IO. It first restores any leftover backup and removes empty view grids, then creates
     * the requested navigator rooted at ROOT_FOLDER_ID, with a listener that forwards each
     * navigation to onNavigated.
     */
    private fun initInternal(navigatorType: NavigatorType) {
        viewModelScope.launch(Dispatchers.IO) {
            viewGridsTreeManager.restoreBackup()
            viewGridsTreeManager.removeEmptyViewGrids()

            val listener = createTreeNavigationListener()

            when (navigatorType) {
                NavigatorType.Main ->
                    _mainTreeNavigator = TreeNavigator(rootId = ROOT_FOLDER_ID, listener = listener)
                NavigatorType.Additional ->
                    _additionalTreeNavigator = TreeNavigator(rootId = ROOT_FOLDER_ID, listener = listener)
            }
        }
    }

    /**
     * Config updates go to ViewGridsConfigUpdateCollector, which is given this ViewModel.
     */
    private fun initConfigUpdateManager() {
        viewModelScope.launch {
            serverConfigUpdateManager.configFlow.collect(ViewGridsConfigUpdateCollector(viewModel = this@ViewGridsViewModel))
        }
    }

    /**
     * Creation starts with no cameras. Editing loads the grid's camera ids, and it logs an error
     * and stops if the grid is missing. The state becomes ViewGridEditing before navigation, which
     * runs on the main thread.
     */
    internal suspend fun goToCameraSelection(editorType: ViewGridEditorType) {
        val selectedCameraIds = when (editorType) {
            is ViewGridEditorType.Creation -> listOf()
            is ViewGridEditorType.Editing -> {
                val viewGrid = viewGridsTreeManager.tryGetViewGrid(editorType.viewGridId) ?: let {
                    logger.logError("fail navigate to camera selection", "viewGrid is null")
                    return
                }

                viewGrid.cells.map { it.cameraId }
            }
        }

        val toolbarSubtitle = getToolbarSubtitleResId(editorType)

        // This state is what onCamerasSelected, onCameraPositionsSaved and
        // onCameraPositioningCanceled read their editor type from.
        _flowState.value = ViewGridsViewModelState.ViewGridEditing(editorType = editorType)

        withContext(Dispatchers.Main) {
            navigateToCameraSelection(cameraIds = selectedCameraIds, subtitleResId = toolbarSubtitle)
        }
    }

    /**
     * Opens camera positioning for the view grid being edited
     */
    internal suspend fun goToCameraPositioning(editorType: ViewGridEditorType) {
        // The grid id comes from the current ViewGridEditing state, not from the editorType
        // argument. The argument only picks the subtitle.
        val viewGridId = (_flowState.value as? ViewGridsViewModelState.ViewGridEditing)?.editorType?.viewGridId
        if (viewGridId == null) {
            logger.logError("fail navigate to camera positioning", "viewGrid is null")
            return
        }
        // The temporary grid is the one being edited. If it is missing, the same error is logged
        // and navigation is skipped.
        val viewGrid = viewGridsTreeManager.tryGetTempViewGrid(viewGridId)
        if (viewGrid == null) {
            logger.logError("fail navigate to camera positioning", "viewGrid is null")
            return
        }
        val subtitleResId = getToolbarSubtitleResId(editorType)
        withContext(Dispatchers.Main) {
            navigateToCameraPositioning(viewGrid, subtitleResId)
        }
    }

    /**
     * In search, choosing a folder closes search and opens that folder, rebuilding its path.
     * Outside search, the active navigator goes to it.
     */
    private fun goToFolder(folderId: String) {
        val isSearchMode = _flowSearchState.value
        if (isSearchMode) {
            googleAnalyticsReporter.reportEvent("views_search_select_folder")
            this.onSearchIsActiveChanged(false, folderId)
            return
        }
        googleAnalyticsReporter.reportEvent("views_navigate", mapOf("action" to "folder"))
        treeNavigator?.goTo(folderId)
    }

    /**
     * Passes the ids of all Item rows in list order and the tapped grid's index among them.
     * Example: rows [folder, g1, g2] with g2 tapped give ids [g1, g2] and index 1.
     */
    private fun openViewGrid(viewGridId: String) {
        viewModelScope.launch {
            val item = viewGridsTreeManager.tryGetItem(viewGridId) ?: return@launch
            val viewGridIds = _items.mapNotNull { (it as? Item)?.viewGrid?.id }
            val event = if (_flowSearchState.value) "views_search_select_viewgrid" else "views_show_view"
            // For analytics, editable items count as user grids and all others as server grids.
            val type = if (item.isEditable) "user" else "server"
            googleAnalyticsReporter.reportEvent(event, mapOf("type" to type))
            navigation.navigate(
                ViewGridsTreeDirection.ToMultipicture(
                    viewGridIds,
                    viewGridIds.indexOf(viewGridId)
                )
            )
        }
    }

    /**
     * Reads configurationMode once, builds folders and view grids in parallel on Default, and
     * returns folders first, then view grids. Editing passes no disabled ids; Viewing passes
     * neither set.
     */
    internal suspend fun prepareItems(level: ViewGridsTreeLevel): List<ViewGridTreeItem> =
        withContext(Dispatchers.Default) {
            buildList {
                val selectedIds: Set<String>?
                val disabledIds: Set<String>?
                when (val mode = configurationMode) {
                    is TreeConfigurationMode.Editing -> {
                        selectedIds = mode.selectedIds
                        disabledIds = null
                    }

                    is TreeConfigurationMode.Selecting -> {
                        selectedIds = mode.selectedIds
                        disabledIds = mode.disabledIds
                    }

                    TreeConfigurationMode.Viewing -> {
                        selectedIds = null
                        disabledIds = null
                    }
                }
                // Both parts use the same selection snapshot, so the folder and grid states agree
                // even if the mode changes during the build.
                val deferredFolders = async {
                    prepareFolders(
                        level,
                        selectedIds,
                        disabledIds
                    )
                }

                val deferredViewGrids = async {
                    prepareViewGrids(
                        level,
                        selectedIds,
                        disabledIds
                    )
                }

                joinAll(deferredFolders, deferredViewGrids)

                addAll(deferredFolders.await())
                addAll(deferredViewGrids.await())
            }
        }

    /**
     * Each folder is prepared in its own async child. awaitAll keeps the input order, and the
     * filter then may drop disabled folders.
     */
    internal suspend fun prepareFolders(
        level: ViewGridsTreeLevel,
        selectedViewGridIds: Set<String>?,
        disabledViewGridIds: Set<String>?,
    ): List<Folder> = withContext(Dispatchers.Default) {
        level.folders
            .map { async { prepareFolder(it, selectedViewGridIds, disabledViewGridIds) } }
            .awaitAll()
            .filterEnabledItemsIfNeeded()
    }

    /**
     * Favorites are read once per level. Each view grid then becomes an Item with its editable,
     * enabled, selected and favorite flags.
     */
    internal suspend fun prepareViewGrids(
        level: ViewGridsTreeLevel,
        selectedViewGridIds: Set<String>?,
        disabledViewGridIds: Set<String>?,
    ): List<Item> = withContext(Dispatchers.Default) {
        val favoriteViewGridIds =
            favoritesProvider.getFavoriteIds(FavoriteElementType.ViewGrid)
        level.viewGrids
            .map { viewGrid ->
                Item(
                    id = viewGrid.id,
                    name = viewGrid.name,
                    isEditable = getItemIsEditable(viewGrid.id, viewGrid.isEditable),
                    isEnabled = getViewGridItemIsEnabled(viewGrid.id, disabledViewGridIds),
                    selectedState = getViewGridItemSelectedState(
                        viewGrid.id,
                        selectedViewGridIds
                    ),
                    isFavorite = favoriteViewGridIds.contains(viewGrid.id),
                    viewGrid = viewGrid
                )
            }
            .filterEnabledItemsIfNeeded()
    }

    internal fun getItemIsEditable(itemId: String, isEditable: Boolean): Boolean {
        val currentState = _flowState.value

        // Rows can be edited only outside Moving and Selecting, only when the source allows it,
        // and never for ids that ViewGridsTreeManager.isDefaultId reports.
        return currentState !is ViewGridsViewModelState.Moving &&
                currentState !is ViewGridsViewModelState.Selecting &&
                isEditable &&
                ViewGridsTreeManager.isDefaultId(itemId).not()
    }

    private fun getViewGridItemIsEnabled(
        viewGridId: String,
        disabledViewGridIds: Set<String>?,
    ): Boolean {
        val state = _flowState.value
        // Every view grid row is disabled while moving. Otherwise only ids in the disabled set are
        // disabled.
        return (state is ViewGridsViewModelState.Moving).not()
                && disabledViewGridIds?.contains(viewGridId) != true
    }

    internal suspend fun getFolderItemIsEnabled(
        folderId: String,
        disabledViewGridIds: Set<String>?,
    ): Boolean {
        // While moving, folders in disabledFolderIds are disabled; that set holds the moved items
        // and their subfolders.
        val moving = _flowState.value as? ViewGridsViewModelState.Moving
        if (moving != null) return !moving.disabledFolderIds.contains(folderId)
        if (configurationMode is TreeConfigurationMode.Viewing) return true
        // Viewing and Editing pass a null disabled set from prepareItems, so those folders are
        // always enabled.
        if (disabledViewGridIds == null) return true

        val childViewGrids =
            viewGridsTreeManager.getAllChildViewGridItems(folderId).mapNotNull { item ->
                item.id.takeIf { item.type == TreeItemType.Element }
            }.toSet()
        val intersect = disabledViewGridIds.intersect(childViewGrids)

        // A folder is disabled only when every view grid inside it is disabled
        return when {
            // A folder with no view grids beneath it gives 0 == 0, so it is disabled as well.
            intersect.size == childViewGrids.size -> false
            intersect.isNotEmpty() -> true
            else -> true
        }
    }

    private fun getViewGridItemSelectedState(
        viewGridId: String,
        selectedViewGridIds: Set<String>?,
    ): ToggleableState? {
        // Looks through Updating to the state it wraps, so rows rebuilt during a server update
        // keep their selection states.
        val modelState = when(val modelState = _flowState.value) {
            is ViewGridsViewModelState.Updating -> modelState.previousState
            else -> _flowState.value

        }

        // On or Off only in Editing or Selecting, and only when a selection set is given. Null in
        // every other case.
        val selectedState = when {
            modelState == ViewGridsViewModelState.Editing || modelState is ViewGridsViewModelState.Selecting
            ->
                selectedViewGridIds?.let {
                    when(val isSelected = it.contains(viewGridId)) {
                        true -> ToggleableState.On
                        false -> ToggleableState.Off
                    }
                }

            else -> null
        }
        return selectedState

    }

    /**
     * The result is null while moving, in Viewing, or when a needed set is null. In Editing the
     * folder's own id decides On or Off.
     */
    internal suspend fun getFolderItemSelectedState(
        folderId: String,
        selectedIds: Set<String>?,
        disabledIds: Set<String>?,
    ): ToggleableState? {
        return when(_flowState.value) {
            is ViewGridsViewModelState.Moving -> null
            else -> when (configurationMode) {
                is TreeConfigurationMode.Viewing -> null

                is TreeConfigurationMode.Selecting -> {
                    val selectedIds = selectedIds ?: return null
                    val disabledIds = disabledIds ?: return null
                    val childViewGrids =
                        viewGridsTreeManager.getAllChildViewGridItems(folderId).mapNotNull { item ->
                            item.id.takeIf { item.type == TreeItemType.Element }
                        }
                    // In Selecting, only view grids under the folder that can still be chosen are
                    // counted. Example: children {v1, v2, v3} with v3 disabled give Indeterminate
                    // for selected {v1} and On for selected {v1, v2}.
                    val availableForSelectionIds = childViewGrids.toSet() - disabledIds
                    val intersect = selectedIds.intersect(availableForSelectionIds)

                    // A folder whose view grids are all disabled, or that has none, gives 0 of 0
                    // and shows On.
                    when {
                        intersect.size == availableForSelectionIds.size -> ToggleableState.On
                        intersect.isNotEmpty() -> ToggleableState.Indeterminate
                        else -> ToggleableState.Off
                    }
                }

                is TreeConfigurationMode.Editing -> {
                    val selectedIds = selectedIds ?: return null
                    when (selectedIds.contains(folderId)) {
                        true -> ToggleableState.On
                        false -> ToggleableState.Off
                    }
                }
            }
        }
    }

    /**
     * Works only when both the configuration and the screen state are Editing. It decides from the
     * rows' current states.
     */
    private fun toggleSelectAll(){
        val configurationMode = configurationMode
        val state = _flowState.value
        if (configurationMode !is TreeConfigurationMode.Editing || state !is ViewGridsViewModelState.Editing) return

        viewModelScope.launch {
            // If every row is On, all rows turn Off and the selection is emptied. Otherwise all
            // rows turn On and the selection becomes every row id, folders included.
            val isAllSelected = isAllSelected()
            googleAnalyticsReporter.reportEvent(
                eventName = when (isAllSelected) {
                    true -> "views_unselect_all"
                    false -> "views_select_all"
                }
            )
            // Rows are changed one by one before configurationMode is replaced.
            _items.forEachIndexed { index, item ->
                val newState = when (isAllSelected) {
                    true -> ToggleableState.Off
                    false -> ToggleableState.On
                }
                val newItem = when (item) {
                    is Folder -> item.copy(selectedState = newState)
                    is Item -> item.copy(selectedState = newState)
                }

                _items[index] = newItem
            }


            // Select-all sets the editing selection to every item id in the list; unselect-all
            // clears it.
            this@ViewGridsViewModel.configurationMode =
                TreeConfigurationMode.Editing(
                    if (!isAllSelected) _items.map { it.id }.toSet() else emptySet()
                )
        }
    }

    /**
     * Checks only the rows of the open level, not the whole tree.
     */
    private fun isAllSelected() : Boolean{
        return _items.all { item ->
            item.selectedState == ToggleableState.On
        }
    }

    /**
     * Removing one entry from the selected-grids dialog unchecks its row if shown, shrinks the
     * selection and the count, and recomputes every row in the background. The dialog then closes
     * or is rebuilt.
     */
    fun onViewGridRemovedFromSelected(viewGrid: ViewGrid) {

        if(_flowState.value !is ViewGridsViewModelState.Selecting) return

        val selectingConfig = configurationMode as? TreeConfigurationMode.Selecting ?: return
        val newSelection = selectingConfig.selectedIds.toMutableSet()
        newSelection.remove(viewGrid.id)

        val index = _items.indexOfFirst { it.id == viewGrid.id }
        if (index >= 0) {
            val item = _items[index]
            val newItem = when (item) {
                is Folder -> {
                    item.copy(selectedState = ToggleableState.Off)
                }
                is Item -> {
                    item.copy(selectedState = ToggleableState.Off)
                }
            }
            _items[index] = newItem
        }

        this.configurationMode = selectingConfig.copy(selectedIds = newSelection)


        // Disabled ids stay in the stored set but are left out of the count.
        setSelectedState(newSelection.minus(selectingConfig.disabledIds))

        viewModelScope.launch {
            updateItemsSelectedState(
                selectedViewGridIds = newSelection,
                disabledViewGridsIds = selectingConfig.disabledIds
            )
        }

        googleAnalyticsReporter.reportEvent(
            eventName = "views_remove_view_from_dialog",
            params = mapOf("action" to "select"),
        )

        // Example: selection {a, d} with d disabled; removing a leaves {d}, which counts as empty,
        // so the dialog closes.
        val updatedSelectedViewGrids = newSelection.minus(selectingConfig.disabledIds)
        if (updatedSelectedViewGrids.isEmpty()) {
            _flowDialogState.value = ViewGridsDialogState.NoDialog
        } else {
            showSelectedViewGridsInternal()
        }
    }

    /**
     * The three fixed folder ids get localized names. Every other folder and every view grid keeps
     * its stored name.
     */
    internal fun getLocalizedTreeItemNameIfNeed(item: TreeItem) =
        when(item.type) {
            TreeItemType.Folder -> when (item.id) {
                "ROOT_VIEW_GRIDS_FOLDER_ID" -> localizationService.getLocalizedString(CoreStrings.allViewGrids)
                "USER_VIEW_GRIDS_FOLDER_ID" -> localizationService.getLocalizedString(CoreStrings.userViewGrids)
                "SERVER_VIEW_GRIDS_FOLDER_ID" -> localizationService.getLocalizedString(CoreStrings.serverViewGrids)
                else -> item.name
            }
            TreeItemType.Element -> item.name
        }

    /**
     * Closes the sheet before opening the editor, which runs in a coroutine because openEditor
     * suspends.
     */
    private fun getEditViewGridMenuItem(treeItem: TreeItem) =
        BottomSheet.ListItem(
            title = localizationService.getLocalizedString(CoreStrings.edit),
            iconId = CoreIcons.icon20PencilSimple,
            onClick = {
                closeDialogs()
                viewModelScope.launch {
                    openEditor(treeItem)
                }
            }
        )

    /**
     * The dialog is prefilled with the current name. Confirm runs makeAction(Rename); cancel only
     * reports analytics. The dialog state is built together with the menu and shown only when the
     * entry is tapped.
     */
    private fun getRenameMenuListItem(treeItem: TreeItem): BottomSheet.ListItem {
        val dialogState = ViewGridsDialogState.EditItemDialog(
            localizationService.getLocalizedString(
                when (treeItem.type) {
                    TreeItemType.Folder -> CoreStrings.confirmRenameFolder
                    TreeItemType.Element -> CoreStrings.confirmRenameViewGrid
                }
            ),
            treeItem.name,
            localizationService.getLocalizedString(CoreStrings.ok),
            { newItemName ->
                makeAction(Rename(treeItem.id, newItemName))
            },
            {
                val analyticsType = when (treeItem.type) {
                    TreeItemType.Folder -> ("folder")
                    TreeItemType.Element -> ("viewgrid")
                }

                googleAnalyticsReporter.reportEvent(
                    eventName = "views_cancel_name_input",
                    params = mapOf("type" to analyticsType)
                )
            },
        )

        return BottomSheet.ListItem(
            title = localizationService.getLocalizedString(CoreStrings.rename),
            iconId = CoreIcons.icon20Rename,
            onClick = {
                googleAnalyticsReporter.reportEvent(
                    eventName = "views_menu_rename_view",
                )

                _flowDialogState.value = dialogState
            }
        )
    }

    /**
     * Starts moving this single item through makeAction(Move) and closes the sheet right away.
     */
    private fun getMoveItemMenuListItem(treeItem: TreeItem) =
        BottomSheet.ListItem(
            title = localizationService.getLocalizedString(CoreStrings.move),
            iconId = CoreIcons.icon20MoveToFolder,
            onClick = {
                googleAnalyticsReporter.reportEvent(
                    eventName = "views_menu_move_view",
                )

                makeAction(Move(treeItem.id))
                closeDialogs()
            }
        )

    /**
     * Shows a confirm dialog first. Only confirming runs makeAction(Copy), with the item's current
     * name.
     */
    private fun getCopyMenuListItem(item: TreeItem): BottomSheet.ListItem {
        val dialogState = ViewGridsDialogState.ConfirmDialog(
            localizationService.getLocalizedString(
                when (item.type) {
                    TreeItemType.Folder -> CoreStrings.confirmCopyFolder
                    TreeItemType.Element -> CoreStrings.confirmCopyViewGrid
                },
            ),
            localizationService.getLocalizedString(CoreStrings.ok),
            {
                makeAction(Copy(item.id, item.name))
            }
        )
        return BottomSheet.ListItem(
            localizationService.getLocalizedString(CoreStrings.createCopy),
            CoreIcons.icon20CopySimple,
            {
                googleAnalyticsReporter.reportEvent("views_menu_copy_view")
                _flowDialogState.value = dialogState
            }
        )
    }

    /**
     * Shows a confirm dialog first, worded for a folder or a view grid. Only confirming runs
     * makeAction(Remove).
     */
    private fun getRemoveMenuListItem(item: TreeItem): BottomSheet.ListItem {
        val dialogState = ViewGridsDialogState.ConfirmDialog(
            localizationService.getLocalizedString(
                when (item.type) {
                    TreeItemType.Folder -> CoreStrings.confirmRemoveFolder
                    TreeItemType.Element -> CoreStrings.confirmRemoveViewGrid
                },
            ),
            localizationService.getLocalizedString(CoreStrings.ok),
            {
                makeAction(Remove(item.id))
            }
        )
        return BottomSheet.ListItem(
            localizationService.getLocalizedString(CoreStrings.remove),
            CoreIcons.icon20Trash,
            {
                googleAnalyticsReporter.reportEvent("views_menu_remove_view")
                _flowDialogState.value = dialogState
            }
        )
    }

    /**
     * Removes the selected ids read before launching, empties the selection, and reloads the open
     * folder. It does nothing outside Editing.
     */
    private fun removeSelectedItems() {
        val editingMode = configurationMode as? TreeConfigurationMode.Editing
            ?: return
        viewModelScope.launch(Dispatchers.IO) {
            val treeNavigator = treeNavigator
                ?: return@launch
            val currentFolderItem = treeNavigator.currentFolder
            val currentFolderId = currentFolderItem.id
            viewGridsTreeManager.removeItems(
                editingMode.selectedIds.toList(),
                _flowState.value == ViewGridsViewModelState.Editing
            )
            configurationMode = TreeConfigurationMode.Editing(setOf())
            viewGridsTreeManager.requestOneLevelItems(currentFolderId)
        }
    }

    /**
     * Runs only while the screen is in the Moving state and the extra navigator exists. When
     * isMoved is true, the target is that navigator's current folder.
     */
    internal fun onMovingItemsCompleted(
        isMoved: Boolean,
        onComplete: (() -> Unit)? = null,
    ) {
        val movingState = _flowState.value as? ViewGridsViewModelState.Moving
            ?: return
        // Completion uses the extra navigator, because it is the one that browsed to the move
        // target.
        val treeNavigator = _additionalTreeNavigator
            ?: return
        viewModelScope.launch(Dispatchers.IO) {
            onMovingItemsCompleted(isMoved, movingState, treeNavigator, onComplete)
        }
    }

    /**
     * Both configurationMode and the screen state must be Editing. When shouldRestore is true, the
     * changes made while editing are rolled back, otherwise they are kept.
     */
    private fun onEditingCompleted(shouldRestore: Boolean) {
        if (configurationMode !is TreeConfigurationMode.Editing)
            return
        if (_flowState.value !is ViewGridsViewModelState.Editing)
            return
        // The navigator is read before launching and handed to the suspending overload along with
        // shouldRestore.
        val treeNavigator = treeNavigator
            ?: return
        viewModelScope.launch(Dispatchers.IO) {
            onEditingCompleted(shouldRestore, treeNavigator)
        }
    }

    /**
     * Each navigation goes to the suspending onNavigated on IO. Each navigator gets its own
     * listener object.
     */
    private fun createTreeNavigationListener(): TreeNavigator.TreeNavigationListener {
        return object : TreeNavigator.TreeNavigationListener {
            override fun onNavigated(currentFolder: TreeNavigator.TreeNavigationItem) {
                viewModelScope.launch(Dispatchers.IO) {
                    this@ViewGridsViewModel.onNavigated(currentFolder)
                }
            }
        }
    }

    /**
     * The title is the current folder's name. The back label is the parent's name, or null at the
     * root or when the parent is not a known folder. Nothing changes when the current folder
     * cannot be named.
     */
    internal suspend fun setNavigationState(
        currentFolder: TreeNavigator.TreeNavigationItem,
    ) {
        val currentFolderName = tryGetFolderName(currentFolder.id)
            ?: return
        val backName = currentFolder
            .parentId
            ?.let { tryGetFolderName(it) }
        _flowNavigationState.value = TreeNavigationState(
            currentFolderName,
            backName
        )
    }

    /**
     * Create, rename, copy, remove and move all run through MakeActionUpdate on IO with the open
     * folder id. With no open folder, the action is logged and dropped.
     */
    private fun makeAction(itemAction: ViewGridsItemAction) {
        val currentFolderId = treeNavigator?.currentFolder?.id
        if (currentFolderId == null) {
            logger.logError("fail make $itemAction itemAction", "currentFolderId is null")
            return
        }
        viewModelScope.launch(Dispatchers.IO) {
            MakeActionUpdate(this@ViewGridsViewModel, itemAction, currentFolderId).execute()
        }
    }

    /**
     * Enters Moving. It works out the folders that cannot be targets, creates a fresh extra
     * navigator rooted at USER_VIEW_GRIDS_FOLDER_ID that then wins in treeNavigator, shows that
     * root's name, loads the root level, and closes search.
     */
    internal suspend fun initMovingItemState(itemIds: List<String>) {
        withContext(Dispatchers.IO) {
            // Read before the extra navigator replaces the active one, so it names the folder the
            // move started from.
            val currentFolderId = treeNavigator?.currentFolder?.id
                ?: return@withContext
            val disabledFolderIds = buildDisabledFolderIds(itemIds)
            _additionalTreeNavigator = TreeNavigator(
                "USER_VIEW_GRIDS_FOLDER_ID",
                createTreeNavigationListener()
            )
            val rootItem = treeNavigator?.root
                ?: return@withContext
            val rootName = tryGetFolderName(rootItem.id)
                ?: return@withContext
            // The button text is built before the state changes, so the Moving state carries it
            // from the start.
            val buttonText = buildMovingButtonText(itemIds)
            // The current _flowState is stored as previousState so the screen can go back to it
            // after the move ends.
            val movingState = ViewGridsViewModelState.Moving(
                itemIds,
                currentFolderId,
                _flowState.value,
                disabledFolderIds,
                buttonText
            )
            _flowState.value = movingState
            _flowNavigationState.value = TreeNavigationState(
                rootName,
                null
            )
            // If the new navigator is already at its root, the level is requested directly.
            // Otherwise goToRoot moves it there.
            if (treeNavigator?.isCurrentFolderRoot == true) {
                viewGridsTreeManager.requestOneLevelItems(rootItem.id)
            } else {
                goToRoot()
            }
            onSearchIsActiveChanged(false)
        }
    }

    /**
     * Returns null for unknown ids and for ids that are not folders. Otherwise it returns the
     * localized name where one exists.
     */
    internal suspend fun tryGetFolderName(id: String): String? = withContext(Dispatchers.IO) {
        val item = viewGridsTreeManager.tryGetItem(id) ?: return@withContext null
        if (item.type != TreeItemType.Folder) return@withContext null
        getLocalizedTreeItemNameIfNeed(item)
    }

    /**
     * Both branches differ only in texts, the item type passed to Create, and the analytics type
     * reported on cancel.
     */
    private fun getCreateItemDialogState(itemType: TreeItemType): ViewGridsDialogState.EditItemDialog {
        val title: String
        val placeholder: String
        val action: (String) -> Unit
        val onCancel: () -> Unit
        when (itemType) {
            TreeItemType.Folder -> {
                title = localizationService.getLocalizedString(CoreStrings.createFolderDialogTitle)
                placeholder = localizationService.getLocalizedString(CoreStrings.newFolder)
                action = { makeAction(Create(it, TreeItemType.Folder)) }
                onCancel = {
                    googleAnalyticsReporter.reportEvent(
                        "views_cancel_name_input",
                        mapOf("type" to "folder")
                    )
                }
            }

            TreeItemType.Element -> {
                title = localizationService.getLocalizedString(CoreStrings.createViewGridDialogTitle)
                placeholder = localizationService.getLocalizedString(CoreStrings.newViewGrid)
                action = { makeAction(Create(it, TreeItemType.Element)) }
                onCancel = {
                    googleAnalyticsReporter.reportEvent(
                        "views_cancel_name_input",
                        mapOf("type" to "viewgrids")
                    )
                }
            }
        }

        return ViewGridsDialogState.EditItemDialog(
            title,
            placeholder,
            localizationService.getLocalizedString(CoreStrings.ok),
            action,
            onCancel,
        )
    }

    internal fun setSelectedState(selectedViewGridIds: Set<String>) {
        _flowState.value = getSelectedState(selectedViewGridIds)
    }

    /**
     * The second argument is true when nothing is selected. Example: {a, b} gives the localized
     * label, ": " and 2 as the text, with the flag false.
     */
    private fun getSelectedState(selectedViewGridIds: Set<String>): ViewGridsViewModelState.Selecting {
        val isActive = selectedViewGridIds.isNotEmpty()
        val selectedCount = selectedViewGridIds.size
        val selectText = localizationService.getLocalizedString(CoreStrings.selected) + ": " + selectedCount
        return ViewGridsViewModelState.Selecting(
            selectedViewGridIds,
            !isActive,
            selectText,
        )
    }

    /**
     * Recomputes every row's state from the given sets. Folder rows in Selecting ask the tree
     * manager for their child view grids.
     */
    private suspend fun updateItemsSelectedState(
        selectedViewGridIds: Set<String>,
        disabledViewGridsIds: Set<String>,
    ) {
        val newItems: List<ViewGridTreeItem> = _items.map { item ->
            when (item) {
                is Folder -> item.copy(
                    selectedState = getFolderItemSelectedState(
                        item.id,
                        selectedViewGridIds,
                        disabledViewGridsIds
                    ),
                )

                is Item -> item.copy(
                    selectedState = getViewGridItemSelectedState(item.id, selectedViewGridIds),
                )
            }
        }

        _items.replaceAll(newItems)
    }

    private fun getToolbarSubtitleResId(editorType: ViewGridEditorType): Int =
        when (editorType) {
            is ViewGridEditorType.Creation -> CoreStrings.creatingView
            is ViewGridEditorType.Editing -> CoreStrings.editingView
        }

    /**
     * Reloads the given folder and shows its name with no back label.
     */
    internal suspend fun resetToRootAfterSearch(currentFolderId: String) {
        viewGridsTreeManager.requestOneLevelItems(currentFolderId)

        val parentName = tryGetFolderName(currentFolderId)
        // Navigation state is cleared when the folder cannot be resolved
        _flowNavigationState.value = parentName?.let { TreeNavigationState(it, null) }
    }

    /**
     * Starts with the moved ids, then adds every descendant folder of each moved folder. Example:
     * moving folder F, which contains folder G, together with view grid v gives {F, v, G}.
     */
    private suspend fun buildDisabledFolderIds(itemIds: List<String>): Set<String> {
        val set = itemIds.toMutableSet()

        itemIds.forEach { id ->
            val item = viewGridsTreeManager.tryGetItem(id)
            if (item?.type == TreeItemType.Folder) {
                val allChild = viewGridsTreeManager
                    .getAllChild(id, TreeItemType.Folder)
                set.addAll(allChild.map { it.id })
            }
        }

        return set
    }

    private suspend fun buildMovingButtonText(itemIds: List<String>): String {
        val movingStr = localizationService.getLocalizedString(CoreStrings.moving)

        // With one item, the text is the moving label plus its name, or an empty name if the item
        // cannot be found.
        return if (itemIds.size == 1) {
            val item = viewGridsTreeManager.tryGetItem(itemIds.first())
            val name = item?.name.orEmpty()
            "$movingStr $name"
        } else {
            // With several items, the text is the label, the count, a no-break space and the
            // localized plural for that count, so the number and the word stay together on one
            // line.
            val objectsStr = localizationService.getLocalizedQuantityString(
                CoreStrings.objects,
                itemIds.size,
            )
            "$movingStr ${itemIds.size}\u00A0$objectsStr"
        }
    }

    private suspend fun buildMovedItemsDialogState(itemIds: List<String>): ViewGridsDialogState.SelectedViewGrids {
        // The path title is taken from the first moved item only
        val title = itemIds.firstOrNull()?.let { buildMovingPathTitle(it) } ?: AnnotatedString("")
        // Ids that can no longer be found are dropped. View grids sort before folders, since false
        // sorts before true, then by lowercase name. Tapping a row removes it from the move.
        val items = itemIds
            .mapNotNull { viewGridsTreeManager.tryGetItem(it) }
            .sortedWith(compareBy({ it.type == TreeItemType.Folder }, { it.name.lowercase() }))
            .map { treeItem ->
                val icon = if (treeItem.type == TreeItemType.Folder) {
                    CoreIcons.folderHollow
                } else {
                    CoreIcons.viewGridMenuItem
                }
                BottomSheet.ListItem(treeItem.name, icon, onClick = { onItemRemovedFromMoved(treeItem.id) })
            }
        return ViewGridsDialogState.SelectedViewGrids(title, items)
    }

    // Builds "Folder / Subfolder / Parent" with the last segment in semi-bold, skipping the root folder
    private suspend fun buildMovingPathTitle(itemId: String): AnnotatedString {
        val item = viewGridsTreeManager.tryGetItem(itemId) ?: return AnnotatedString("")
        // An item with a blank parent id, or whose parent cannot be found, gets an empty title.
        val parentId = item.parentId.takeIf { it.isNotBlank() } ?: return AnnotatedString("")
        val parent = viewGridsTreeManager.tryGetItem(parentId) ?: return AnnotatedString("")
        val path = viewGridsTreeManager.getAllAncestors(parentId).toMutableList()
        // Putting the parent first and then reversing the list places the parent last, so it
        // becomes the semi-bold segment.
        path.add(0, parent)
        path.reverse()
        val names = path
            .filter { it.id != ROOT_FOLDER_ID }
            .map { getLocalizedTreeItemNameIfNeed(it) }
        return buildAnnotatedString {
            names.forEachIndexed { index, name ->
                if (index > 0) {
                    append(" / ")
                }
                if (index == names.lastIndex) {
                    withStyle(SpanStyle(fontWeight = FontWeight.SemiBold)) {
                        append(name)
                    }
                } else {
                    append(name)
                }
            }
        }
    }

    /**
     * Drops one id from the move and from the editing selection. When none remain, the dialog
     * closes and Moving ends without moving. Otherwise the button text, the disabled folders and
     * the dialog are rebuilt, and the open folder is reloaded so rows pick up the new enabled
     * states.
     */
    private fun onItemRemovedFromMoved(itemId: String) {
        val state = _flowState.value as? ViewGridsViewModelState.Moving ?: return
        val newItemIds = state.itemIds - itemId
        (configurationMode as? TreeConfigurationMode.Editing)?.let { editing ->
            configurationMode = editing.copy(editing.selectedIds - itemId)
        }
        googleAnalyticsReporter.reportEvent("views_remove_view_from_dialog", mapOf("action" to "move"))
        if (newItemIds.isEmpty()) {
            _flowDialogState.value = ViewGridsDialogState.NoDialog
            onMovingItemsCompleted(false)
            return
        }
        viewModelScope.launch(Dispatchers.Default) {
            val buttonText = buildMovingButtonText(newItemIds)
            val disabledFolderIds = buildDisabledFolderIds(newItemIds)
            _flowState.value = state.copy(
                itemIds = newItemIds,
                disabledFolderIds = disabledFolderIds,
                buttonText = buttonText,
            )
            _flowDialogState.value = buildMovedItemsDialogState(newItemIds)
            treeNavigator?.currentFolder?.id?.let { viewGridsTreeManager.requestOneLevelItems(it) }
        }
    }

    /**
     * Shifts the elements between the two positions by one inside a single mutable snapshot, so
     * the change is applied all at once. Example: moving from 1 to 3 in [a, b, c, d] gives [a, c,
     * d, b]. Equal or out-of-range positions do nothing.
     */
    private fun <T> SnapshotStateList<T>.move(from: Int, to: Int) {
        if (from == to) return
        if (from !in indices || to !in indices) return
        Snapshot.withMutableSnapshot {
            val movedElement = get(from)
            when {
                from < to -> for (i in from..<to) {
                    set(i, get(i + 1))
                }

                to + 1 <= from -> for (i in from downTo to + 1) {
                    set(i, get(i - 1))
                }
            }
            set(to, movedElement)
        }
    }

    /**
     * Runs on the main thread, directly if already there. Equal content skips the clear and
     * refill. The result is always true.
     */
    internal suspend fun <T> SnapshotStateList<T>.replaceAll(newContent: List<T>): Boolean {
        return withContext(Dispatchers.Main.immediate) {
            if (this@replaceAll != newContent) {
                clear()
                addAll(newContent)
            }
            true
        }
    }

    // While moving with search active, only items that can be chosen are shown
    private fun <T : ViewGridTreeItem> List<T>.filterEnabledItemsIfNeeded(): List<T> {
        return if (_flowState.value is ViewGridsViewModelState.Moving && _flowSearchState.value) {
            filter { it.isEnabled }
        } else {
            this
        }
    }

    /**
     * ROOT_FOLDER_ID matches the literal root id used in removeItem and
     * getLocalizedTreeItemNameIfNeed.
     */
    companion object {
        private const val ROOT_FOLDER_ID = "ROOT_VIEW_GRIDS_FOLDER_ID"
        const val CANCEL_CAMERA_POSITIONING_CALLBACK_KEY = "VG_CANCEL_CAMERA_POSITIONING_CALLBACK_KEY"
        const val CONFIRM_CAMERA_POSITIONING_CALLBACK_KEY = "VG_CONFIRM_CAMERA_POSITIONING_CALLBACK_KEY"
        const val CANCEL_SELECTING_CAMERAS_CALLBACK_KEY = "VG_CANCEL_SELECTING_CAMERAS_CALLBACK_KEY"
        const val CONFIRM_SELECTING_CAMERAS_CALLBACK_KEY = "VG_CONFIRM_SELECTING_CAMERAS_CALLBACK_KEY"
    }
}
