/*
 * Runs the view-grid tree screen: it builds copy and remove bottom-sheet entries that open a
 * confirm dialog, and it carries out create, copy, remove and move requests through
 * ViewGridsTreeManager on the IO dispatcher. Results reach the UI through three MutableStateFlows:
 * the screen mode, the navigation header (current and back folder names) and the pending dialog.
 * Moving starts in initMovingItemState and ends in onMovingItemsCompleted. Between the two, a
 * second TreeNavigator lets the user browse to a target folder, and the Moving state keeps the
 * state to return to. Editing selections are kept in configurationMode.
 */
package com.valradex.mobile.viewgrids.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valradex.mobile.core.common.metrics.GoogleAnalyticsReporter
import com.valradex.mobile.core.common.services.LocalizationService
import com.valradex.mobile.core.common.services.Logger
import com.valradex.mobile.gui.compose.dialogs.BottomSheet
import com.valradex.mobile.gui.resources.CoreIcons
import com.valradex.mobile.gui.resources.CoreStrings
import com.valradex.mobile.tree.domain.TreeConfigurationMode
import com.valradex.mobile.tree.domain.TreeItem
import com.valradex.mobile.tree.domain.TreeItemType
import com.valradex.mobile.tree.domain.TreeNavigationState
import com.valradex.mobile.tree.domain.TreeNavigator
import com.valradex.mobile.viewgrids.domain.ViewGridsTreeManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext

class ViewGridsViewModel(
    internal val viewGridsTreeManager: ViewGridsTreeManager,
    internal val localizationService: LocalizationService,
    internal val googleAnalyticsReporter: GoogleAnalyticsReporter,
    internal val logger: Logger,
    internal val _flowState: MutableStateFlow<ViewGridsViewModelState>,
    internal val _flowNavigationState: MutableStateFlow<TreeNavigationState>,
    internal val _flowDialogState: MutableStateFlow<ViewGridsDialogState>
) : ViewModel() {

    /**
     * Navigator for browsing to a move target. It is set by initMovingItemState and cleared by
     * onMovingItemsCompleted.
     */
    internal var _additionalTreeNavigator: TreeNavigator? = null

    /**
     * Readable from outside but written only here. removeSelectedItems and onEditingCompleted do
     * nothing unless it is Editing.
     */
    var configurationMode: TreeConfigurationMode? = null
        private set

    /**
     * Builds the dialog ahead of time, so tapping the entry only reports the event and publishes
     * the dialog. The copy itself runs only when the dialog's confirm callback fires.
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
     * Same flow as the copy entry, but confirming sends a Remove action that carries only the item
     * id.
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
     * Removes every selected id, then clears the selection and reloads the current folder. It
     * returns without effect outside editing mode or when the main navigator has no current folder
     * id.
     */
    private fun removeSelectedItems() {
        val editingMode = configurationMode as? TreeConfigurationMode.Editing
            ?: return
        viewModelScope.launch(Dispatchers.IO) {
            val treeNavigator = getTreeNavigator()
                ?: return@launch
            val currentFolderItem = treeNavigator.currentFolder
                ?: return@launch
            val currentFolderId = currentFolderItem.id
                ?: return@launch
            viewGridsTreeManager.removeItems(
                editingMode.selectedIds.toList(),
                _flowState.value == ViewGridsViewModelState.Editing
            )
            // Resets to an empty selection so the removed ids do not stay selected after the
            // reload.
            configurationMode = TreeConfigurationMode.Editing(setOf())
            viewGridsTreeManager.requestOneLevelItems(currentFolderId)
        }
    }

    /**
     * When isMoved is true, moves the selected ids into the folder shown by the move navigator, or
     * into its root when no folder is open. If neither has an id, the coroutine stops before
     * restoring anything, so the screen stays in Moving. Otherwise it returns to the saved state,
     * clears the header, drops the navigator, reloads the root and runs onComplete.
     */
    private fun onMovingItemsCompleted(
        isMoved: Boolean,
        onComplete: (() -> Unit)? = null,
    ) {
        val movingState = _flowState.value as? ViewGridsViewModelState.Moving
            ?: return
        val treeNavigator = _additionalTreeNavigator
            ?: return
        viewModelScope.launch(Dispatchers.IO) {
            if (isMoved) {
                viewGridsTreeManager.move(
                    itemIds = movingState.selectedIds,
                    toFolderId = treeNavigator.currentFolder?.id
                        ?: treeNavigator.root?.id
                        ?: return@launch
                )
            }
            _flowState.value = movingState.returnState
            _flowNavigationState.value = TreeNavigationState()
            _additionalTreeNavigator = null
            viewGridsTreeManager.requestRootItems()
            onComplete?.invoke()
        }
    }

    /**
     * Leaves editing and switches to Default with the default search filters. With shouldRestore
     * true the user stays in the current folder; for example, inside a subfolder the header shows
     * that folder's name and that folder reloads. With false the header is emptied and the root
     * items are requested.
     */
    private fun onEditingCompleted(shouldRestore: Boolean) {
        if (configurationMode !is TreeConfigurationMode.Editing)
            return
        if (_flowState.value !is ViewGridsViewModelState.Editing)
            return
        val treeNavigator = getTreeNavigator()
            ?: return
        viewModelScope.launch(Dispatchers.IO) {
            _flowState.value = ViewGridsViewModelState.Default(
                searchFilters = _defaultSearchFilters.value
            )
            _flowNavigationState.value = if (
                treeNavigator.isCurrentFolderRoot || !shouldRestore
            ) {
                TreeNavigationState()
            } else {
                // Falls back to an empty header when the folder name cannot be resolved.
                treeNavigator.currentFolder
                    ?.let { tryGetFolderName(it.id) }
                    ?.let { TreeNavigationState(it, null) }
                    ?: TreeNavigationState()
            }
            if (shouldRestore) {
                (treeNavigator.currentFolder ?: treeNavigator.root)
                    ?.id
                    ?.let { viewGridsTreeManager.requestOneLevelItems(it) }
            } else {
                viewGridsTreeManager.requestRootItems()
            }
        }
    }

    /**
     * Attached only to the move navigator. Each navigation refreshes the header on the IO
     * dispatcher.
     */
    private fun createTreeNavigationListener(): TreeNavigator.TreeNavigationListener {
        return object : TreeNavigator.TreeNavigationListener {
            override fun onNavigated(currentFolder: TreeNavigator.TreeNavigationItem) {
                viewModelScope.launch(Dispatchers.IO) {
                    setNavigationState(currentFolder)
                }
            }
        }
    }

    /**
     * Leaves the header unchanged when the current folder's name cannot be resolved. The back name
     * is null for a folder without a parent or when the parent's name is unknown.
     */
    private suspend fun setNavigationState(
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
     * Needs a current folder in the main navigator; otherwise it logs the action and returns.
     * After the manager applies the action, the screen goes back to Default.
     */
    private fun makeAction(itemAction: ViewGridsItemAction) {
        val currentFolderId = getTreeNavigator()?.currentFolder?.id
        if (currentFolderId == null) {
            logger.logError("fail make $itemAction itemAction", "currentFolderId is null")
            return
        }
        viewModelScope.launch(Dispatchers.IO) {
            viewGridsTreeManager.applyItemAction(itemAction)
            _flowState.value = ViewGridsViewModelState.Default(_defaultSearchFilters.value)
        }
    }

    /**
     * Returns the screen to Default only after the manager's create call finishes.
     */
    private suspend fun create(type: TreeItemType, name: String, parentId: String) {
        withContext(Dispatchers.IO) {
            viewGridsTreeManager.create(type, name, parentId)
            _flowState.value = ViewGridsViewModelState.Default(_defaultSearchFilters.value)
        }
    }

    /**
     * Enters moving mode. It stops early if the main navigator has no current folder id or root,
     * or if the root's name is unknown.
     */
    private suspend fun initMovingItemState(itemIds: List<String>) {
        withContext(Dispatchers.IO) {
            val currentFolderId = getTreeNavigator()?.currentFolder?.id
                ?: return@withContext
            val disabledFolderIds = buildDisabledFolderIds(itemIds)
            // This is created before the root checks below, so an early return leaves it assigned
            // while the state is not Moving.
            _additionalTreeNavigator = TreeNavigator(
                "USER_VIEW_GRIDS_FOLDER_ID",
                createTreeNavigationListener()
            )
            val rootItem = getTreeNavigator()?.root
                ?: return@withContext
            val rootName = tryGetFolderName(rootItem.id)
                ?: return@withContext
            val buttonText = buildMovingButtonText(itemIds)
            // Stores the current screen state as the return state, which onMovingItemsCompleted
            // restores.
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
            // Reloads the root directly when the main navigator is already there; otherwise it
            // navigates to the root.
            if (getTreeNavigator()?.isCurrentFolderRoot == true) {
                viewGridsTreeManager.requestOneLevelItems(rootItem.id)
            } else {
                goToRoot()
            }
            // Turns search off so the move starts from an unfiltered tree.
            onSearchIsActiveChanged(false)
        }
    }

}
