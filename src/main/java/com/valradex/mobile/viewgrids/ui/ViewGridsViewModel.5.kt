/*
 * Keeps the list of view-grid tree items in step with user actions such as removing, moving,
 * searching and scrolling, and loads previews for visible grids. Each tree change runs on
 * `viewGridsTreeManager` and then calls `requestOneLevelItems` to reload the level being shown.
 * Search typing is debounced through one cancellable job. Preview loads are launched per grid and
 * tracked by id in a job map, so that scrolling an item out of view cancels its load.
 * `PreviewStateCollector` writes each preview result back into `_items` by looking the item up by
 * id.
 */
package com.valradex.mobile.viewgrids.ui

import android.content.Context
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valradex.mobile.core.common.metrics.GoogleAnalyticsReporter
import com.valradex.mobile.core.common.services.LocalizationService
import com.valradex.mobile.gui.compose.trees.TreeViewGrid
import com.valradex.mobile.gui.resources.CoreStrings
import com.valradex.mobile.preview.domain.MultiPreviewState
import com.valradex.mobile.preview.domain.PreviewManager
import com.valradex.mobile.tree.domain.TreeConfigurationMode
import com.valradex.mobile.tree.domain.TreeNavigationState
import com.valradex.mobile.viewgrids.domain.ViewGridsTreeManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class ViewGridsViewModel(
    private val viewGridsTreeManager: ViewGridsTreeManager,
    private val localizationService: LocalizationService,
    private val googleAnalyticsReporter: GoogleAnalyticsReporter,
    private val previewManager: PreviewManager,
) : ViewModel() {

    /**
     * Holds the pending debounced search, so the next keystroke can cancel it before it runs.
     */
    private var searchingJob: Job? = null
    private val _flowState: MutableStateFlow<ViewGridsViewModelState>
    private val _flowNavigationState: MutableStateFlow<TreeNavigationState>
    private val _flowSearchState: MutableStateFlow<Boolean>
    private val _items: SnapshotStateList<ViewGridTreeItem>
    private var configurationMode: TreeConfigurationMode
    /**
     * Entries are removed only in `onVisibleItemsChanged`, so `handlePreviewState` also checks
     * `isActive` to let a finished job be replaced.
     */
    private var viewGridIdToLoadingPreviewJobMap: MutableMap<String, Job>

    fun removeItem(id: String) {
        viewModelScope.launch(Dispatchers.IO) {
            val treeNavigator = treeNavigator ?: return@launch
            val currentFolder = treeNavigator.currentFolder ?: return@launch
            // Declared `var` because it is redirected to the removed item's parent when the open
            // folder itself is removed.
            var currentFolderId = currentFolder.id ?: return@launch

            val isSearchActive = _flowSearchState.value == true
            if (isSearchActive) {
                val item = viewGridsTreeManager.tryGetItem(id)
                if (item != null) {
                    // If the removed id is among the open folder's ancestors, the open folder lies
                    // inside the removed item and can't stay open.
                    val foundItemAncestors =
                        viewGridsTreeManager.getAllAncestors(currentFolderId)
                    val isFoundItemFolder = foundItemAncestors.any { it.id == id }
                    val isCurrentFolder = id == currentFolderId
                    // The removed item is the open folder or one of its ancestors:
                    // move to the item's parent and reload that level instead.
                    if (isFoundItemFolder || isCurrentFolder) {
                        val itemParentId =
                            item.parentId.takeIf { it.isNotBlank() } ?: "ROOT_VIEW_GRIDS_FOLDER_ID"

                        goToFolder(itemParentId)
                        currentFolderId = itemParentId
                    }
                }
            }

            // The flag is true only when the state equals `Editing`, which is an equality check
            // rather than the type check used in `changeParent`.
            viewGridsTreeManager.removeItems(
                listOf(id),
                _flowState.value == ViewGridsViewModelState.Editing,
            )

            (configurationMode as? TreeConfigurationMode.Editing)?.let {
                // Drops the removed id from the editing selection, so the selection never refers
                // to a deleted item.
                configurationMode = it.copy(
                    selectedIds = it.selectedIds.minus(id),
                )
            }

            // Reloads either the original folder or the parent chosen above.
            viewGridsTreeManager.requestOneLevelItems(currentFolderId)
        }
    }

    fun changeParent(id: String, parentId: String) {
        // The folder id is read before launching, and the call returns without reporting the event
        // when no folder is open.
        val currentFolderId = treeNavigator?.currentFolder?.id ?: return
        googleAnalyticsReporter.reportEvent("views_move_to_folder")
        viewModelScope.launch(Dispatchers.IO) {
            viewGridsTreeManager.changeParent(
                listOf(id),
                parentId,
                _flowState.value is ViewGridsViewModelState.Editing
            )

            // Reloads the folder being shown, not the destination `parentId`.
            viewGridsTreeManager.requestOneLevelItems(currentFolderId)
        }
    }

    fun onVisibleItemsChanged(indices: List<Int>) {
        // Indices outside the list are dropped. For example, with 5 items, the indices [-1, 2, 10]
        // keep only 2.
        val visibleIds = indices
            .filter { it >= 0 && it < _items.size }
            .mapNotNull { _items[it].id }

        // These are the grids with a tracked job that are no longer visible. For example, keys {a,
        // b} with visible {b} give {a}, and that job is cancelled and forgotten.
        val diff = viewGridIdToLoadingPreviewJobMap.keys.minus(visibleIds.toSet())

        if (diff.isNotEmpty()) {
            diff.forEach {
                viewGridIdToLoadingPreviewJobMap[it]?.cancel()
                viewGridIdToLoadingPreviewJobMap.remove(it)
            }
        }
    }

    fun onSearchValueChanged(value: String) {
        // Each call cancels the previous one, so a search runs only after 300 ms with no newer
        // value.
        searchingJob?.cancel()
        searchingJob = viewModelScope.launch {
            // Debounce typing before running the search.
            delay(300)
            viewGridsTreeManager.findItems(
                searchValue = value,
                isMoving = _flowState.value is ViewGridsViewModelState.Moving
            )
            // The header shows the localized search-result title with no folder name while results
            // are shown.
            _flowNavigationState.value = TreeNavigationState(
                listName = localizationService.getLocalizedString(CoreStrings.searchResult),
                folderName = null
            )
        }
    }

    fun onSearchIsActiveChanged(isActive: Boolean, newCurrentFolderId: String? = null) {
        _flowSearchState.value = isActive

        val action = if (isActive) "open" else "close"
        googleAnalyticsReporter.reportEvent("views_search", mapOf("action" to action))

        // Opening search only records the state and reports the event. Closing it restores a
        // folder listing.
        if (isActive) return

        viewModelScope.launch {
            if (newCurrentFolderId != null) {
                // When a target folder is given it is opened. Otherwise the folder that was open
                // is reloaded.
                goToFolder(newCurrentFolderId)
            } else {
                val currentFolderId = treeNavigator?.currentFolder?.id ?: return@launch
                viewGridsTreeManager.requestOneLevelItems(currentFolderId)
            }
        }
    }

    fun onClearSearchClick() {
        googleAnalyticsReporter.reportEvent("views_search", mapOf("action" to "clear"))
    }

    fun handlePreviewState(context: Context, viewGridId: String) {
        val index = _items.indexOfFirst { it.id == viewGridId }
        if (index < 0) return

        val item = _items[index]
        if (item !is Item) return
        // Only items with no preview yet, or still `Loading`, start a load. `Success` and `Error`
        // are final.
        if (item.previewState != TreeViewGrid.PreviewState.Loading &&
            item.previewState != null
        ) return

        val loadingPreviewJob = viewGridIdToLoadingPreviewJobMap[item.id]
        if (loadingPreviewJob != null && loadingPreviewJob.isActive) return

        viewGridIdToLoadingPreviewJobMap[item.id] = viewModelScope.launch {
            // Marks the item as `Loading` before fetching the grid, using the index found when the
            // call was made.
            _items[index] = (_items[index] as Item).copy(previewState = TreeViewGrid.PreviewState.Loading)

            val viewGrid = viewGridsTreeManager.tryGetViewGrid(viewGridId)
                ?: return@launch

            // Camera ids are taken in cell order and sent as the channel list, together with the
            // grid's column count.
            val idList = viewGrid.cells.map { it.cameraId }

            previewManager.startMultiPreviewFlow(
                context = context,
                channelIdList = idList,
                columns = viewGrid.columnsCount
            ).collect(PreviewStateCollector(this@ViewGridsViewModel, item))
        }
    }

    private class PreviewStateCollector(
        private val outer: ViewGridsViewModel,
        private val initialItem: ViewGridTreeItem,
    ) : FlowCollector<MultiPreviewState> {
        override suspend fun emit(value: MultiPreviewState) {
            // Looks the item up by id on each emission because `_items` may have changed since the
            // load started, and skips the update if the item is gone.
            val index = outer._items.indexOfFirst { it.id == initialItem.id }
            if (index < 0) return

            if (outer._items[index] !is Item) return
            // `Error` and `Success` map directly to the preview state shown in the tree.
            val newPreview = when (value) {
                is MultiPreviewState.Error -> TreeViewGrid.PreviewState.Error
                is MultiPreviewState.Success -> TreeViewGrid.PreviewState.Success
            }

            outer._items[index] = (outer._items[index] as Item).copy(
                previewState = newPreview,
            )
        }
    }

}
