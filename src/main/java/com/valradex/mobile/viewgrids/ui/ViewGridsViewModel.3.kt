/*
 * Backs the view grid tree screen. It keeps the visible rows in a Compose snapshot list, and keeps
 * the screen state, the dialog state and a search flag in state flows. A tree configuration mode
 * holds the ids picked while editing or selecting. Menu builders fill bottom sheets whose actions
 * call back into the view model and then close the dialog. A selection change goes first into the
 * configuration mode, then into the row's toggle state, and then on to the selecting state and the
 * search results; the dialog lists are built in coroutines and published through the dialog flow.
 */
package com.valradex.mobile.viewgrids.ui

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.state.ToggleableState
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valradex.mobile.core.common.metrics.AnalyticsValues
import com.valradex.mobile.core.common.metrics.GoogleAnalyticsReporter
import com.valradex.mobile.core.common.services.LocalizationService
import com.valradex.mobile.features.mainpage.domain.FavoriteElementType
import com.valradex.mobile.features.mainpage.domain.FavoritesProvider
import com.valradex.mobile.gui.compose.dialogs.BottomSheet
import com.valradex.mobile.gui.resources.CoreIcons
import com.valradex.mobile.gui.resources.CoreStrings
import com.valradex.mobile.tree.domain.TreeConfigurationMode
import com.valradex.mobile.viewgrids.domain.ViewGridsTreeManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class ViewGridsViewModel(
    private val viewGridsTreeManager: ViewGridsTreeManager,
    private val googleAnalyticsReporter: GoogleAnalyticsReporter,
    private val localizationService: LocalizationService,
    private val favoritesProvider: FavoritesProvider
) : ViewModel() {

    /**
     * The screen state starts as Loading. The dialog and selection entry points act only when it
     * is Selecting, Moving or Editing, as each one requires.
     */
    private val _flowState = MutableStateFlow<ViewGridsViewModelState>(ViewGridsViewModelState.Loading)
    /**
     * The bottom sheet or list dialog to show; None means that no dialog is shown.
     */
    private val _flowDialogState = MutableStateFlow<ViewGridsDialogState>(ViewGridsDialogState.None)
    /**
     * True while search is active, in which case setItemIsSelected also refreshes the selection
     * marks in the search results.
     */
    private val _flowSearchState = MutableStateFlow(false)

    /**
     * The tree rows as shown. Updates replace an element by its index, so the snapshot list
     * reports the change.
     */
    private val _items: SnapshotStateList<ViewGridTreeItem> = mutableStateListOf()

    /**
     * Holds the selected ids while editing or selecting. Viewing carries no ids, so the selection
     * code stops when it meets that mode.
     */
    private var configurationMode: TreeConfigurationMode = TreeConfigurationMode.Viewing
    
    fun showItemGroupMenu() {
        // Outside editing mode there is nothing to act on, so no menu is shown.
        val config = configurationMode as? TreeConfigurationMode.Editing ?: return
        val hasSelection = config.selectedIds.isNotEmpty()
        
        val items = mutableListOf<BottomSheet.ListItem>()
        if (hasSelection) {
            items.add(
                BottomSheet.ListItem(
                    localizationService.getLocalizedString(CoreStrings.move),
                    CoreIcons.icon20Folders,
                    {
                        // The move runs on the IO dispatcher with the config captured when the
                        // menu was built. The dialog closes at once and does not wait for the move
                        // to finish.
                        viewModelScope.launch(Dispatchers.IO) {
                            moveItemsToGroup(config)
                        }
                        closeDialogs()
                    }
                )
            )
        }

        // Select all is always offered. Its label switches to unselect all when isAllSelected
        // returns true.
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

        // Remove goes last and, like move, is added only when at least one id is selected. With no
        // selection the sheet holds only the select-all entry.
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

        // The count is appended after a space, so three selected ids give the localized label
        // followed by " 3".
        _flowDialogState.value = ViewGridsDialogState.BottomSheetMenu(
            title = localizationService.getLocalizedString(CoreStrings.objectsCount) + " ${config.selectedIds.size}",
            items = items
        )
    }

    fun showMenu() {
        val items = listOf(
            BottomSheet.ListItem(
                localizationService.getLocalizedString(CoreStrings.changeElements),
                CoreIcons.icon20PencilSimple,
                {
                    // Switches to editing and records that it was entered from this context menu.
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

    fun showSelectedViewGrids() {
        val selectingState = _flowState.value as? ViewGridsViewModelState.Selecting ?: return

        // The count and its bucket from getElementsRange are sent with the event before the dialog
        // opens. An empty selection still sends count 0.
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
     * Reads the screen state again and keeps that snapshot. The dialog then lists the ids that
     * were selected at the moment of the call, even if the selection changes while the coroutine
     * runs.
     */
    private fun showSelectedViewGridsInternal() {
        val selectingState = _flowState.value as? ViewGridsViewModelState.Selecting ?: return

        viewModelScope.launch(Dispatchers.Default) {
            // Filters the full set of view grids, not only the visible rows, down to the selected
            // ids and sorts them by name. Selected ids with no matching view grid are dropped.
            val selectedViewGrids = viewGridsTreeManager
                .getAllViewGridItems()
                .filter { viewGrid -> viewGrid.id in selectingState.selectedViewGridIds }
                .sortedBy { viewGrid -> viewGrid.name }

            val dialogState = ViewGridsDialogState.SelectedViewGrids(
                viewGrids = selectedViewGrids,
                onClick = { viewGrid -> openViewGrid(viewGrid) },
                onFavoriteClick = { viewGrid, mark -> toggleFavorite(viewGrid.id, mark) }
            )

            _flowDialogState.value = dialogState
        }
    }

    fun showMovedViewGrids() {
        val movingState = _flowState.value as? ViewGridsViewModelState.Moving ?: return

        // Sends the same event name as the selected dialog, told apart by the action "move".
        val elementsCount = movingState.itemIds.count()
        googleAnalyticsReporter.reportEvent(
            "views_open_selected_dialog",
            mapOf(
                "action" to "move",
                "count" to elementsCount,
                "range" to AnalyticsValues.getElementsRange(elementsCount)
            )
        )

        // Builds the dialog in a coroutine on the Default dispatcher, using the ids from the
        // Moving state as read at call time.
        viewModelScope.launch(Dispatchers.Default) {
            val dialogState = buildMovedItemsDialogState(movingState.itemIds)
            
            _flowDialogState.value = dialogState
        }
    }

    fun toggleFavorite(viewGridId: String, isFavorite: Boolean) {
        val foundIndex = _items.indexOfFirst { item -> item.id == viewGridId }

        // An id that is not among the shown rows is ignored entirely: no provider call and no
        // analytics event.
        if (foundIndex == -1) {
            return
        }

        // Only Item rows carry the favorite flag. A Folder row is written back unchanged, but the
        // provider call and the event below still run for its id.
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
    
    fun setItemIsSelected(
        item: ViewGridTreeItem,
        isSelected: Boolean
    ) {
        // Returns early unless the screen is Editing or Selecting. configurationMode is checked
        // separately below.
        if (_flowState.value !is ViewGridsViewModelState.Editing && _flowState.value !is ViewGridsViewModelState.Selecting) return

        // Runs in the view model scope, whose default dispatcher is the main thread, so the list
        // and the mode are changed from one thread.
        viewModelScope.launch {
            val foundIndex = _items.indexOfFirst { treeItem -> treeItem.id == item.id }

            if (foundIndex < 0) {
                return@launch
            }

            val excludedIds = mutableSetOf<String>()
            val selectedIds = mutableSetOf<String>()
            // Editing toggles only the tapped row. Selecting expands a folder to the ids of every
            // view grid below it, without the folder's own id, and records the disabled ids so
            // they can be left out later.
            val itemIds = when (configurationMode) {
                is TreeConfigurationMode.Editing -> {
                    setOf(item.id)
                }
                is TreeConfigurationMode.Selecting -> {
                    val mode = (configurationMode as TreeConfigurationMode.Selecting)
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

            // Example: the selected set is {a}, and folder F has children b and c, with c
            // disabled. Checking F gives the selected set {a, b, c}.
            if (isSelected) {
                selectedIds += itemIds
            } else {
                selectedIds -= itemIds
            }

            // The stored mode keeps disabled ids in its set; they are taken out only when the ids
            // are passed to the selecting state.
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
            // The row is looked up again because the list may have changed since the first lookup.
            // A folder gets only its own mark, not marks for its children.
            val foundItemIndex = _items.indexOfFirst { treeItem -> treeItem.id == item.id }
            if (foundItemIndex < 0) { return@launch }
            val selectedViewGridItem = when (val treeItem = _items[foundItemIndex]) {
                is Folder -> treeItem.copy(state = isSelectedState)
                is Item -> treeItem.copy(state = isSelectedState)
            }

            _items[foundItemIndex] = selectedViewGridItem

            // Continuing the example, setSelectedState receives {a, b}.
            if (_flowState.value is ViewGridsViewModelState.Selecting) {
                setSelectedState(selectedIds - excludedIds)
            }

            // The search results get the full set including c, with the disabled ids passed
            // separately.
            if (_flowSearchState.value) {
                updateItemsSelectedState(
                    selectedViewGridIds = selectedIds,
                    disabledViewGridsIds = excludedIds
                )
            }
        }
    }

}
