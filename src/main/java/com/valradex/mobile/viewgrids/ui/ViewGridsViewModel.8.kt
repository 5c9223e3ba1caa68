/*
 * Backs a tree of view grids and folders. It works out whether each row is enabled and what its
 * three-state checkbox shows, handles select-all, handles removing one grid from the
 * selected-items dialog, and builds the bottom-sheet menu entries for edit, rename and move. It
 * shares four pieces of state: `_flowState` holds the screen mode, `_flowDialogState` holds the
 * dialog on show, `_items` is a snapshot list of rows, and `configurationMode` holds the selected
 * and disabled id sets. Rows are changed by swapping in copies by index, so observers of the
 * snapshot list see each change.
 */
package com.valradex.mobile.viewgrids.ui

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.state.ToggleableState
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valradex.mobile.core.common.metrics.GoogleAnalyticsReporter
import com.valradex.mobile.core.common.services.LocalizationService
import com.valradex.mobile.gui.compose.dialogs.BottomSheet
import com.valradex.mobile.gui.resources.CoreIcons
import com.valradex.mobile.gui.resources.CoreStrings
import com.valradex.mobile.tree.domain.TreeConfigurationMode
import com.valradex.mobile.tree.domain.TreeItem
import com.valradex.mobile.tree.domain.TreeItemType
import com.valradex.mobile.viewgrids.domain.ViewGrid
import com.valradex.mobile.viewgrids.domain.ViewGridsTreeManager
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow

class ViewGridsViewModel(
    private val googleAnalyticsReporter: GoogleAnalyticsReporter,
    private val localizationService: LocalizationService,
    private val viewGridsTreeManager: ViewGridsTreeManager,
    ) : ViewModel() {

    /**
     * Mode of the screen; an `Updating` value wraps a `previousState`, which the per-grid checkbox
     * logic unwraps.
     */
    private val _flowState = MutableStateFlow<ViewGridsViewModelState>(ViewGridsViewModelState.Idle)
    private val _flowDialogState = MutableStateFlow<ViewGridsDialogState>(ViewGridsDialogState.NoDialog)
    private val _items: SnapshotStateList<ViewGridTreeItem> = mutableStateListOf()
    /**
     * Plain var, not a flow, so callers read whatever value it has at call time; the `Selecting`
     * and `Editing` variants carry the id sets used below.
     */
    private var configurationMode: TreeConfigurationMode = TreeConfigurationMode.Viewing

    /**
     * Checks run in order, and moving mode wins over everything else: a folder is then enabled
     * unless it is in `disabledFolderIds`. In viewing mode, or with no disabled set, a folder is
     * enabled; otherwise only descendant ids of type `Element` are compared, and subfolders are
     * ignored.
     */
    suspend fun getFolderItemIsEnabled(
        folderId: String,
        disabledViewGridIds: Set<String>?,
    ): Boolean {
        val moving = _flowState.value as? ViewGridsViewModelState.Moving
        if (moving != null) return !moving.disabledFolderIds.contains(folderId)
        if (configurationMode is TreeConfigurationMode.Viewing) return true
        if (disabledViewGridIds == null) return true

        val childViewGrids =
            viewGridsTreeManager.getAllChildViewGridItems(folderId).mapNotNull { item ->
                item.id.takeIf { item.type == TreeItemType.Element }
            }.toSet()
        val intersect = disabledViewGridIds.intersect(childViewGrids)

        // A folder is disabled only when every view grid inside it is disabled
        return when {
            // Example: children {a,b} with disabled {a,b,c} gives an intersection of size 2, equal
            // to 2, so the folder is disabled; disabled {a} keeps it enabled. A folder with no
            // view grids has 0 == 0, so it is disabled.
            intersect.size == childViewGrids.size -> false
            // Partial overlap and no overlap both return true.
            intersect.isNotEmpty() -> true
            else -> true
        }
    }

    /**
     * Returns null to show no checkbox. While the state is `Updating` the previous mode decides,
     * so checkboxes stay in place during an update.
     */
    private fun getViewGridItemSelectedState(
        viewGridId: String,
        selectedViewGridIds: Set<String>?,
    ): ToggleableState? {
        val modelState = when(val modelState = _flowState.value) {
            is ViewGridsViewModelState.Updating -> modelState.previousState
            else -> _flowState.value

        }

        val selectedState = when {
            // `Editing` is matched by equality and `Selecting` by type; a null selected set also
            // yields null.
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

    suspend fun getFolderItemSelectedState(
        folderId: String,
        selectedIds: Set<String>?,
        disabledIds: Set<String>?,
    ): ToggleableState? {
        // Moving mode hides folder checkboxes whatever the configuration mode.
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
                    // Disabled grids don't count. Example: children {a,b,c}, disabled {c}:
                    // selected {a} gives Indeterminate, and {a,b} gives On. If every child is
                    // disabled the available set is empty, so 0 == 0 gives On.
                    val availableForSelectionIds = childViewGrids.toSet() - disabledIds
                    val intersect = selectedIds.intersect(availableForSelectionIds)

                    when {
                        intersect.size == availableForSelectionIds.size -> ToggleableState.On
                        intersect.isNotEmpty() -> ToggleableState.Indeterminate
                        else -> ToggleableState.Off
                    }
                }

                is TreeConfigurationMode.Editing -> {
                    // In editing mode a folder is checked by its own id, not by its children.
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
     * Acts only when both the configuration mode and the flow state are `Editing`; the work runs
     * in a coroutine on the view model's scope.
     */
    private fun toggleSelectAll(){
        val configurationMode = configurationMode
        val state = _flowState.value
        if (configurationMode !is TreeConfigurationMode.Editing || state !is ViewGridsViewModelState.Editing) return

        viewModelScope.launch {
            // Read once before the loop, so the analytics event, every row and the final selection
            // all follow the same direction. An empty list counts as all selected, which leads to
            // the unselect path.
            val isAllSelected = isAllSelected()
            googleAnalyticsReporter.reportEvent(
                eventName = when (isAllSelected) {
                    true -> "views_unselect_all"
                    false -> "views_select_all"
                }
            )
            _items.forEachIndexed { index, item ->
                val newState = when (isAllSelected) {
                    true -> ToggleableState.Off
                    false -> ToggleableState.On
                }
                val newItem = when (item) {
                    is Folder -> item.copy(selectedState = newState)
                    is Item -> item.copy(selectedState = newState)
                }

                // Replaces each element by index with a copy; folders and grids both get the same
                // state.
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
     * Returns true for an empty list, because `all` holds vacuously.
     */
    private fun isAllSelected() : Boolean{
        return _items.all { item ->
            item.selectedState == ToggleableState.On
        }
    }

    /**
     * Does nothing unless both the flow state and the configuration mode are `Selecting`.
     */
    fun onViewGridRemovedFromSelected(viewGrid: ViewGrid) {

        if(_flowState.value !is ViewGridsViewModelState.Selecting) return

        val selectingConfig = configurationMode as? TreeConfigurationMode.Selecting ?: return
        val newSelection = selectingConfig.selectedIds.toMutableSet()
        newSelection.remove(viewGrid.id)

        // The grid may not be a loaded row; then only the id sets change.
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

        // The configuration is replaced with a copy; the disabled ids stay the same.
        this.configurationMode = selectingConfig.copy(selectedIds = newSelection)


        // Selected state gets the selection minus disabled ids at once, while the coroutine below
        // recomputes row states from the full selection.
        setSelectedState(newSelection.minus(selectingConfig.disabledIds))

        viewModelScope.launch {
            updateItemsSelectedState(
                selectedViewGridIds = newSelection,
                disabledViewGridsIds = selectingConfig.disabledIds
            )
        }

        googleAnalyticsReporter.reportEvent(
            eventName = "views_remove_view_from_dialog",
            parameters = mapOf("action" to "select"),
        )

        // The dialog closes when no selectable grid stays selected; otherwise it is shown again
        // with the reduced selection.
        val updatedSelectedViewGrids = newSelection.minus(selectingConfig.disabledIds)
        if (updatedSelectedViewGrids.isEmpty()) {
            _flowDialogState.value = ViewGridsDialogState.NoDialog
        } else {
            showSelectedViewGridsInternal()
        }
    }

    /**
     * Only folders with one of the three fixed root ids get a localized title; every other folder
     * and every grid keeps its stored name.
     */
    fun getLocalizedTreeItemNameIfNeed(item: TreeItem) =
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
     * Closes the dialogs first, then runs the suspending edit in the view model's scope.
     */
    private fun getEditViewGridMenuItem(treeItem: TreeItem) =
        BottomSheet.ListItem(
            title = localizationService.getLocalizedString(CoreStrings.edit),
            iconPainter = CoreIcons.icon20PencilSimple,
            onClick = {
                closeDialogs()
                viewModelScope.launch {
                    editViewGridItem(treeItem)
                }
            }
        )

    private fun getRenameMenuListItem(treeItem: TreeItem): BottomSheet.ListItem {
        // The dialog state is built when the menu entry is made, so it takes the item's name at
        // that moment as its starting text. Confirm sends a `Rename` action with the new name;
        // cancel only reports analytics tagged folder or viewgrid.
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
                    parameters = mapOf("type" to analyticsType)
                )
            },
        )

        // Clicking only reports the event and publishes the prepared dialog state.
        return BottomSheet.ListItem(
            title = localizationService.getLocalizedString(CoreStrings.rename),
            iconPainter = CoreIcons.icon20Rename,
            onClick = {
                googleAnalyticsReporter.reportEvent(
                    eventName = "views_menu_rename_view",
                )

                _flowDialogState.value = dialogState
            }
        )
    }

    /**
     * Clicking reports the event, dispatches the `Move` action for the item's id, and only then
     * closes the dialogs.
     */
    private fun getMoveItemMenuListItem(treeItem: TreeItem) =
        BottomSheet.ListItem(
            title = localizationService.getLocalizedString(CoreStrings.move),
            iconPainter = CoreIcons.icon20MoveToFolder,
            onClick = {
                googleAnalyticsReporter.reportEvent(
                    eventName = "views_menu_move_view",
                )

                makeAction(Move(treeItem.id))
                closeDialogs()
            }
        )
}
