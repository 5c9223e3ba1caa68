/*
 * Drives folder navigation and search over the health cameras tree, and publishes header state
 * through treeNavigationState and searchState. A lazily created TreeNavigator reports each move to
 * a listener, which resolves folder names off the main thread, updates the header and asks the
 * tree manager for one level of items. Search text is debounced in a cancellable coroutine and
 * sent to the data source, and it swaps the header for a search-results header that is restored
 * when the text becomes empty. Jumping to a folder during a search first clears the search, then
 * rebuilds the navigator's back stack from the folder's ancestors before navigating.
 * createTreeNavigatorIfNeed must run first, because until then every navigation call does nothing
 * and default searches stop early.
 */
package com.valradex.mobile.health.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.unit.dp
import com.valradex.mobile.cameras.domain.CamerasTreeManager
import com.valradex.mobile.core.common.services.LocalizationService
import com.valradex.mobile.gui.compose.collections.LazyGrid
import com.valradex.mobile.gui.resources.CoreStrings
import com.valradex.mobile.health.domain.SystemHealthCamerasTreeDataSource
import com.valradex.mobile.health.domain.reports.HealthCamera
import com.valradex.mobile.tree.domain.TreeItem
import com.valradex.mobile.tree.domain.TreeItemType
import com.valradex.mobile.tree.domain.TreeNavigationState
import com.valradex.mobile.tree.domain.TreeNavigator
import com.valradex.mobile.tree.domain.TreeNavigator.TreeNavigationItem
import com.valradex.mobile.tree.domain.TreeNavigator.TreeNavigationListener
import java.util.Stack
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow

class CameraTreeHelper internal constructor(
    private val scope: CoroutineScope,
    private val treeNavigationState: MutableStateFlow<TreeNavigationState?>,
    private val searchState: MutableStateFlow<SearchState>,
    private val localizationService: LocalizationService,
    private val systemHealthCamerasTreeManager: CamerasTreeManager<HealthCamera>,
    private val systemHealthCamerasTreeDataSource: SystemHealthCamerasTreeDataSource,
) {

    /**
     * Stays null until createTreeNavigatorIfNeed runs, and every caller uses a safe call, so
     * navigation before that point is silently skipped.
     */
    private var treeNavigator: TreeNavigator? = null

    /**
     * Holds the folder header saved when a non-empty search begins, and null means nothing is
     * saved.
     */
    private var lastTreeNavigationState: TreeNavigationState? = null

    /**
     * The pending debounced search, which is cancelled and replaced on each change so that only
     * the last value within 300 ms actually runs.
     */
    private var searchingJob: Job? = null

    fun goToFolder(folderItem: CamerasReportStateItem) {
        // A Folder is mapped through withRealId, and a null result aborts. Plain items cannot be
        // navigated into, so they are ignored.
        val folder = when (folderItem) {
            is CamerasReportStateItem.Folder -> CamerasReportStateItem.Folder.withRealId(folderItem)
            is CamerasReportStateItem.ServerFolder -> folderItem
            is CamerasReportStateItem.Item -> return
        } ?: return

        // During a search the target folder may not sit under the current back stack, so the
        // search is cleared first and the stack is rebuilt. shouldSkipStateUpdate stops the
        // cleared search from requesting items for the folder being left.
        if (searchState.value.isActive) {
            onIsSearchActiveChanged(
                isActive = false,
                shouldSkipStateUpdate = true,
            ) {
                setNewBackStack(folder)
            }
        } else {
            treeNavigator?.goTo(folder.id)
        }
    }

    fun goToRoot() {
        treeNavigator?.goToRoot()
    }

    fun goBack() {
        treeNavigator?.goBack()
    }

    fun onIsSearchActiveChanged(
        isActive: Boolean,
        shouldSkipStateUpdate: Boolean = false,
        onComplete: (() -> Unit)? = null,
    ) {
        // The text is cleared while isActive still has its old value. When deactivating, the empty
        // search still runs, restoring the header. When activating, the inactive guard just calls
        // onComplete at once.
        onSearchValueChanged(
            value = "",
            shouldSkipStateUpdate = shouldSkipStateUpdate,
            onComplete = onComplete
        )
        searchState.value = searchState.value.copy(isActive = isActive)
    }

    fun onSearchValueChanged(
        value: String,
        shouldSkipStateUpdate: Boolean = false,
        searchAction: (() -> Unit)? = null,
        onComplete: (() -> Unit)? = null,
    ) {
        // While inactive, the value is not stored, no job is launched and onComplete runs
        // synchronously.
        if (!searchState.value.isActive) {
            onComplete?.invoke()
            return
        }
        searchState.value = searchState.value.copy(value = value)
        searchingJob?.cancel()
        searchingJob = scope.launch {
            // Debounce typing before running the search
            delay(300)
            // A custom searchAction replaces the whole default pipeline, so there is no header
            // swap, no data source message and no item request.
            if (searchAction != null) {
                searchAction()
                onComplete?.invoke()
                return@launch
            }
            // This is read after the debounce. If there is no navigator, the job ends here without
            // calling onComplete.
            val currentFolderId = treeNavigator?.currentFolder?.id ?: return@launch
            handleSearchTreeNavigationState(value)
            systemHealthCamerasTreeDataSource.send(
                SystemHealthCamerasTreeDataSource.SearchValue(value)
            )
            if (!shouldSkipStateUpdate) {
                systemHealthCamerasTreeManager.requestOneLevelItems(currentFolderId)
            }
            onComplete?.invoke()
        }
    }

    /**
     * Returns null when there is no navigator or root, or when the id is not a folder. The root
     * folder gets the localized "all cameras" name instead of its own.
     */
    suspend fun tryGetFolderName(id: String): String? = withContext(Dispatchers.IO) {
        val treeNavigator = treeNavigator ?: return@withContext null
        val rootFolderId = treeNavigator.root?.id ?: return@withContext null

        val item = systemHealthCamerasTreeManager.tryGetItem(id)

        if (item?.type != TreeItemType.Folder) return@withContext null
        if (item.id == rootFolderId) {
            localizationService.getLocalizedString(CoreStrings.allCameras)
        } else {
            item.name
        }
    }

    fun createTreeNavigatorIfNeed() {
        if (treeNavigator != null) return

        val rootName = localizationService.getLocalizedString(CoreStrings.allCameras)
        // Gives the UI a root title before the navigator reports any navigation.
        treeNavigationState.value = TreeNavigationState(currentFolder = rootName, parentFolder = null)

        treeNavigator = TreeNavigator(
            "ROOT_CAMERAS_FOLDER_ID",
            createTreeNavigationListener()
        )
    }

    private fun createTreeNavigationListener() = object : TreeNavigationListener {
        // If the current folder's name cannot be resolved, neither the header nor the items are
        // updated. parentFolder is null when there is no parent or the parent is not a folder.
        override fun onNavigated(currentFolder: TreeNavigationItem) {
            scope.launch(Dispatchers.IO) {
                val currentFolderName = tryGetFolderName(currentFolder.id) ?: return@launch
                val previousFolderName = currentFolder.parentId?.let { tryGetFolderName(it) }

                treeNavigationState.value = TreeNavigationState(
                    currentFolder = currentFolderName,
                    parentFolder = previousFolderName
                )
                systemHealthCamerasTreeManager.requestOneLevelItems(
                    currentFolderId = currentFolder.id
                )
            }
        }
    }

    internal fun handleSearchTreeNavigationState(
        searchValue: String,
    ) {
        // Typing "a" and then "ab" saves the real header only on "a", so "ab" does not overwrite
        // it with the search-results header. Clearing to "" restores that header and resets the
        // saved state.
        if (searchValue.isNotEmpty()) {
            if (lastTreeNavigationState == null) {
                lastTreeNavigationState = treeNavigationState.value
            }
            treeNavigationState.value = SearchState.searchResultsNavigationState(
                localizationService
            )
        } else {
            lastTreeNavigationState?.let { treeNavigationState.value = it }
            lastTreeNavigationState = null
        }
    }
    private fun setNewBackStack(folder: CamerasReportStateItem) {
        scope.launch {
            val rootFolderId = treeNavigator?.root?.id ?: return@launch
            val rootItem = systemHealthCamerasTreeManager.tryGetItem(rootFolderId) ?: return@launch
            // Lookups run before the navigator changes, and any missing root item aborts the whole
            // jump.
            val allAncestors = getAllAncestors(folder, rootItem)
            val newBackStack = createBackStack(allAncestors)

            sendNewServerIdIfNeed(folder)

            // The stack is replaced before goTo, so navigation to the folder starts from the
            // rebuilt ancestry.
            treeNavigator?.setNewBackStack(rootFolderId, newBackStack)
            treeNavigator?.goTo(folder.id)
        }
    }

    /**
     * Builds the ancestor list with the server item and the root appended last. For example, if
     * the ancestors are [A, root] and A's parent is the root, the result is [A with parent S, S,
     * root].
     */
    private suspend fun getAllAncestors(
        folder: CamerasReportStateItem,
        rootItem: TreeItem,
    ): List<TreeItem> = withContext(Dispatchers.Default) {
        val allAncestors = mutableListOf<TreeItem>()
        when (folder) {
            is CamerasReportStateItem.Folder -> {
                val serverId = folder.serverId ?: return@withContext emptyList()
                val serverItem = systemHealthCamerasTreeManager.tryGetItem(serverId)
                    ?: return@withContext emptyList()
                val itemAncestors = systemHealthCamerasTreeManager.getAllAncestors(folder.id)
                // The root is removed here and appended again at the end, so it appears exactly
                // once, in last position.
                val itemAncestorsWithoutRoot = itemAncestors - setOf(rootItem)

                // Items directly under the root are reattached to the server item
                val updatedItemAncestorsWithoutRoot = itemAncestorsWithoutRoot.map {
                    if (it.parentId == rootItem.id) {
                        it.copy(parentId = serverItem.id)
                    } else {
                        it
                    }
                }

                allAncestors.addAll(updatedItemAncestorsWithoutRoot)
                allAncestors.add(serverItem)
                allAncestors.add(rootItem)
                systemHealthCamerasTreeDataSource
                    .send(SystemHealthCamerasTreeDataSource.CurrentServerId(serverItem.id))
            }

            is CamerasReportStateItem.ServerFolder -> {
                // A server folder gets a back stack holding only the root.
                allAncestors.add(rootItem)
            }

            is CamerasReportStateItem.Item -> return@withContext emptyList()
        }
        allAncestors
    }

    private fun createBackStack(
        allAncestors: List<TreeItem>,
    ): Stack<TreeNavigationItem> {
        val newBackStack = Stack<TreeNavigationItem>()
        // Walks the list backwards, so the last element, the root, is pushed first and ends up at
        // the bottom of the stack.
        for (i in allAncestors.indices.reversed()) {
            TreeNavigationItem(id = allAncestors[i].id, parentId = allAncestors[i].parentId)
                .let { newBackStack.add(it) }
        }
        return newBackStack
    }

    /**
     * Sends the server id only if that server item exists in the tree. ServerFolder and Item
     * inputs send nothing.
     */
    private suspend fun sendNewServerIdIfNeed(folder: CamerasReportStateItem) {
        withContext(Dispatchers.Default) {
            if (folder !is CamerasReportStateItem.Folder) return@withContext
            val serverId = folder.serverId ?: return@withContext
            val serverItem = systemHealthCamerasTreeManager.tryGetItem(serverId) ?: return@withContext
            systemHealthCamerasTreeDataSource
                .send(SystemHealthCamerasTreeDataSource.CurrentServerId(serverItem.id))
        }
    }

    companion object {
        /**
         * A getter, so every access builds fresh default list params with 8 dp vertical spacing.
         */
        val treeLazyGridParams
            get() =
                LazyGrid.LazyGridParams.defaultListParams().copy(
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                )
    }
}
