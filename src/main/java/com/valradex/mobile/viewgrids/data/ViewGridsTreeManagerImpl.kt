/*
 * Manages the view-grid tree of the active server by pairing a tree repository, which holds
 * folders and elements with parent ids and ordinals, with a view-grid repository, which holds
 * cells and column counts under the same ids. Create, rename, copy, move, reorder and remove
 * operations update both repositories so names stay unique among same-type siblings and sibling
 * ordinals are renumbered. Both repositories are resolved from the active server on each access,
 * and with no active server every operation returns early with nothing, an empty list or null.
 * Folder contents and search results are pushed through a replaying shared flow, while other reads
 * return their values directly. Temporary view grids go through the repositories' separate temp
 * calls, and repository caches are dropped each time the server configuration flow emits.
 */
package com.valradex.mobile.viewgrids.data

import com.valradex.mobile.core.common.services.Logger
import com.valradex.mobile.core.common.services.ServerConfigUpdateManager
import com.valradex.mobile.core.common.temp.ServerManager
import com.valradex.mobile.tree.domain.TreeItem
import com.valradex.mobile.tree.domain.TreeItemType
import com.valradex.mobile.tree.domain.TreeType
import com.valradex.mobile.tree.domain.TreesRepository
import com.valradex.mobile.tree.domain.TreesRepositoryFactory
import com.valradex.mobile.viewgrids.domain.ViewGrid
import com.valradex.mobile.viewgrids.domain.ViewGridCell
import com.valradex.mobile.viewgrids.domain.ViewGridsRepository
import com.valradex.mobile.viewgrids.domain.ViewGridsRepositoryFactory
import com.valradex.mobile.viewgrids.domain.ViewGridsTreeLevel
import com.valradex.mobile.viewgrids.domain.ViewGridsTreeManager
import java.util.Stack
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import javax.inject.Inject
import kotlin.math.max
import kotlin.math.min
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * Holds no tree data itself; every read and write goes to the repositories of whichever server is
 * active when the call runs.
 */
class ViewGridsTreeManagerImpl @Inject constructor(
    private val treesRepositoryFactory: TreesRepositoryFactory,
    private val viewGridsRepositoryFactory: ViewGridsRepositoryFactory,
    private val serverManager: ServerManager,
    private val logger: Logger,
    private val serverConfigUpdateManager: ServerConfigUpdateManager,
) : ViewGridsTreeManager {
    /**
     * With replay set to 1, a collector that subscribes later still receives the last level or
     * search result emitted.
     */
    private val _flow: MutableSharedFlow<ViewGridsTreeLevel> = MutableSharedFlow(replay = 1)
    override val flow: SharedFlow<ViewGridsTreeLevel> = _flow.asSharedFlow()

    init {
        val scope = CoroutineScope(Dispatchers.IO)
        // The collector runs for the lifetime of this scope, so every configuration emission drops
        // the cached data of the repositories that belong to the server active at that moment.
        scope.launch { serverConfigUpdateManager.configFlow.collect { invalidateCaches() } }
    }

    /**
     * Nothing is emitted when there is no active server or the folder item itself cannot be found,
     * so collectors keep the previously replayed level.
     */
    override suspend fun requestOneLevelItems(currentFolderId: String) = withContext(Dispatchers.IO) {
        val oneLevel = tryGetOneLevel(currentFolderId) ?: return@withContext
        _flow.emit(oneLevel)
    }

    /**
     * Builds the same level as requestOneLevelItems but returns only its view grids in ordinal
     * order, without emitting anything.
     */
    override suspend fun getOneLevelViewGrids(currentFolderId: String) = withContext(Dispatchers.IO) {
        val oneLevel = tryGetOneLevel(currentFolderId)
        return@withContext oneLevel?.viewGrids ?: emptyList()
    }

    /**
     * Runs a tree search and emits the matches as a pseudo-level whose root has the search-result
     * id, so collectors can show it like an ordinary folder.
     */
    override suspend fun findItems(name: String, isOnlyEditable: Boolean) = withContext(Dispatchers.IO) {
        val viewGridsRepo = viewGridsRepository ?: return@withContext
        val treesRepo = treesRepository ?: return@withContext
        val items = treesRepo.find(name, TreeType.ViewGrids, isOnlyEditable)
        // These vars are written inside the async blocks and read only after joinAll, so both
        // assignments are done before the level is built.
        var viewGrids = emptyList<ViewGrid>()
        var folders = emptyList<TreeItem>()
        listOf(
            async {
                val viewGridIds = items.filter { it.type == TreeItemType.Element }.map { it.id }
                viewGrids = viewGridsRepo.get(viewGridIds)
            },
            async { folders = items.filter { it.type == TreeItemType.Folder } },
        ).joinAll()
        // The synthetic root has an empty name and parent and is not editable; matched folders and
        // view grids keep the order returned by the search and are not sorted by ordinal.
        val oneLevel = ViewGridsTreeLevel(
            TreeItem(
                id = SEARCH_RESULT_VIEW_GRIDS_FOLDER_ID,
                parentId = "",
                name = "",
                ordinal = 0,
                type = TreeItemType.Folder,
                treeType = TreeType.ViewGrids,
                isEditable = false,
            ), folders, viewGrids
        )
        _flow.emit(oneLevel)
    }

    override suspend fun getAllAncestors(id: String): List<TreeItem> {
        val treesRepository = treesRepository ?: return emptyList()
        return treesRepository.getAllAncestors(id) ?: emptyList()
    }

    /**
     * Gets every Element-type descendant of the given item in the view-grid tree; a null
     * repository answer becomes an empty set.
     */
    override suspend fun getAllChildViewGridItems(id: String): Set<TreeItem> {
        val treesRepository = treesRepository ?: return emptySet()
        return treesRepository.getAllChildren(id, TreeType.ViewGrids, TreeItemType.Element)?.toSet() ?: emptySet()
    }

    /**
     * Like getAllChildViewGridItems but filtered to the given item type.
     */
    override suspend fun getAllChild(id: String, treeItemType: TreeItemType): Set<TreeItem> {
        val treesRepository = treesRepository ?: return emptySet()
        return treesRepository.getAllChildren(id, TreeType.ViewGrids, treeItemType)?.toSet() ?: emptySet()
    }

    /**
     * Does no logging; the private overload with a message logs when the item or repository is
     * missing.
     */
    override suspend fun tryGetItem(id: String): TreeItem? {
        val treesRepository = treesRepository ?: return null
        return treesRepository.getOneItem(id)
    }

    /**
     * Returns a view grid only if a tree item with this id exists too, so a grid without a tree
     * entry reads as null.
     */
    override suspend fun tryGetViewGrid(id: String): ViewGrid? {
        val treesRepository = treesRepository ?: return null
        val item = treesRepository.getOneItem(id) ?: return null
        val viewGridsRepository = viewGridsRepository ?: return null
        return viewGridsRepository.get(item.id)
    }

    /**
     * The ids pass through the tree repository first, so only ids that have a tree item are
     * requested from the view-grid repository.
     */
    override suspend fun getViewGrids(ids: List<String>): List<ViewGrid> {
        val treesRepository = treesRepository ?: return emptyList()
        val items = treesRepository.get(ids) ?: return emptyList()
        val itemIds = items.map { it.id }
        val viewGridsRepository = viewGridsRepository ?: return emptyList()
        return viewGridsRepository.get(itemIds) ?: emptyList()
    }

    override suspend fun updateViewGrid(
        id: String,
        cameraIds: List<String>,
        columnsCount: Int
    ): Unit = withContext(Dispatchers.IO) {
        val viewGrid = tryGetViewGrid(id) ?: return@withContext
        // Cells are rebuilt from the list order: camera ids [a, b] become cells at positions 0 and
        // 1 of this grid, replacing all previous cells.
        val cells = cameraIds.mapIndexed { index, cameraId -> ViewGridCell(id, index, cameraId) }
        val viewGridsRepository = viewGridsRepository ?: return@withContext
        viewGridsRepository.update(viewGrid.copy(cells = cells, columnsCount = columnsCount), shouldBackup = false)
    }

    /**
     * Places the new folder first among its sibling folders with ordinal 0 and pushes existing
     * folders down by one.
     */
    override suspend fun createFolder(name: String, parentId: String) = withContext(Dispatchers.IO) {
        val treesRepository = treesRepository ?: return@withContext
        // Only sibling folders are read, so a folder can share a name with a view grid in the same
        // parent.
        val allSimilarItems = treesRepository.get(parentId, TreeItemType.Folder)
        val folderName = getUniqueName(name, allSimilarItems.map { it.name })
        val newFolder = TreeItem(
            id = UUID.randomUUID().toString(),
            parentId = parentId,
            name = folderName,
            ordinal = 0,
            type = TreeItemType.Folder,
            treeType = TreeType.ViewGrids,
            isEditable = true,
        )
        treesRepository.save(newFolder)
        // Existing folders are renumbered 1..n in the order the repository returns them, for
        // example three siblings become 1, 2 and 3 behind the new folder at 0.
        val updatedItems = allSimilarItems.mapIndexed { index, treeItem -> treeItem.copy(ordinal = index + 1) }
        treesRepository.update(updatedItems, shouldBackup = false)
    }

    /**
     * Renames the tree item and, for an element, its view grid to the same unique name so both
     * repositories agree.
     */
    override suspend fun renameItem(id: String, name: String): Unit = withContext(Dispatchers.IO) {
        val treesRepository = treesRepository ?: return@withContext
        val viewGridsRepository = viewGridsRepository ?: return@withContext
        val oldItem = tryGetItem(id, "fail rename item") ?: return@withContext
        // An unchanged name exits here; without this check the item's own name would be found
        // among its siblings and get a " (1)" suffix.
        if (oldItem.name == name) return@withContext
        val allSimilarItems = treesRepository.get(oldItem.parentId, oldItem.type)
        val uniqueName = getUniqueName(name, allSimilarItems.map { it.name })
        // The view grid is updated before the tree item; if the view grid cannot be found the tree
        // item keeps its old name as well.
        if (oldItem.type == TreeItemType.Element) {
            val viewGrid = tryGetViewGrid(id, "fail rename viewGrid") ?: return@withContext
            viewGridsRepository.update(viewGrid.copy(name = uniqueName), shouldBackup = false)
        }
        treesRepository.update(oldItem.copy(name = uniqueName), shouldBackup = false)
    }

    /**
     * Moves the selected items into the folder with id parentId, giving them unique names there
     * and renumbering the target folder and every source folder.
     */
    override suspend fun changeParent(ids: List<String>, parentId: String, shouldBackup: Boolean) {
        withContext(Dispatchers.IO) {
            val treesRepository = treesRepository ?: return@withContext
            val viewGridsRepository = viewGridsRepository ?: return@withContext
            val targetItem = tryGetItem(
                parentId,
                "fail change parent, can't find target item"
            ) ?: return@withContext
            // Reads the target's contents before anything is moved; these items are renumbered to
            // make room for the moved ones.
            val allItemsInTargetFolder = treesRepository.get(parentId)
            val itemTypeToAllItemsInTargetFolderMap = allItemsInTargetFolder.groupBy { it.type }
            val itemIdToNewNameMap = mutableMapOf<String, String>()
            // Selected ids with no stored tree item simply drop out of this list.
            val selectedItems = treesRepository.get(ids)
            // Items already inside the target and the target's own parent are not moved
            val itemTypeToSelectedItemsMap = selectedItems.filter { item ->
                item.parentId != targetItem.id && item.id != targetItem.parentId
            }.groupBy { it.type }
            // Fills itemIdToNewNameMap as a side effect, so it must run before the view grids are
            // renamed from that map.
            val allUpdatedItems = getAllUpdatedItemsAfterChangingParent(
                targetItem = targetItem,
                itemTypeToSelectedItemsMap = itemTypeToSelectedItemsMap,
                itemTypeToAllItemsInTargetFolderMap = itemTypeToAllItemsInTargetFolderMap,
                itemIdToNewNameMap = itemIdToNewNameMap,
            )
            // Every moved item gets an entry in the map, but only ids that also have a view grid
            // produce an update.
            val updatedViewGrids = getUpdatedViewGridsAfterChangingParent(itemIdToNewNameMap)
            treesRepository.update(allUpdatedItems, shouldBackup)
            viewGridsRepository.update(updatedViewGrids, shouldBackup)
        }
    }

    /**
     * Dispatches by type; both branches put the copy at the end of its siblings under a unique
     * name.
     */
    override suspend fun copyItem(id: String, name: String): Unit = withContext(Dispatchers.IO) {
        val item = tryGetItem(id, "fail copy item") ?: return@withContext
        when (item.type) {
            TreeItemType.Folder -> copyFolder(item, name)
            TreeItemType.Element -> copyViewGrid(item, name)
        }
    }

    /**
     * Deletes the selected items with all their editable descendants from both repositories, then
     * closes the ordinal gaps left in each parent.
     */
    override suspend fun removeItems(ids: List<String>, shouldBackup: Boolean): Unit =
        withContext(Dispatchers.IO) {
            val treesRepository = treesRepository ?: return@withContext
            val viewGridsRepository = viewGridsRepository ?: return@withContext
            // Selecting both a folder and one of its children yields that child only once, because
            // the helper collects into a set.
            val allItemsToRemove = getItemsWithAllChildren(ids)
            val allIdsToRemove = allItemsToRemove.map { it.id }
            treesRepository.remove(allIdsToRemove, shouldBackup)
            viewGridsRepository.remove(allIdsToRemove, shouldBackup)
            // Runs after the removal, so the remaining siblings are read back from the repository
            // and numbered again from 0.
            val updatedItems = getItemsWithUpdatedOrdinalsAfterRemove(allItemsToRemove)
            treesRepository.update(updatedItems, shouldBackup)
        }

    /**
     * Moves one item to a new ordinal among same-type siblings in parentId, shifting everything
     * between the old and new positions by one.
     */
    override suspend fun updateOrdinal(
        id: String,
        ordinal: Int,
        parentId: String,
        shouldBackup: Boolean
    ) {
        withContext(Dispatchers.IO) {
            val treesRepository = treesRepository ?: return@withContext
            val item = treesRepository.getOneItem(id) ?: return@withContext
            val oldOrdinal = item.ordinal
            // Nothing is written when the item already has the requested ordinal.
            if (oldOrdinal == ordinal) return@withContext
            val allSimilarItems = treesRepository.get(parentId, item.type)
            val updatedItems = mutableListOf<TreeItem>()
            allSimilarItems.forEach { item ->
                val minOrdinal = min(ordinal, oldOrdinal)
                val maxOrdinal = max(ordinal, oldOrdinal)
                // Only items whose ordinal lies between the old and new positions, both ends
                // included, are changed; all others keep their place.
                val isItemToUpdateOrdinal = item.ordinal in minOrdinal..maxOrdinal
                if (!isItemToUpdateOrdinal) return@forEach
                // Dragging from 1 to 3: the dragged item becomes 3 while the items at 2 and 3
                // become 1 and 2; dragging from 3 to 0: items at 0, 1 and 2 become 1, 2 and 3.
                val isDraggedItem = item.ordinal == oldOrdinal
                if (isDraggedItem) {
                    updatedItems.add(item.copy(ordinal = ordinal))
                } else {
                    val newOrdinal = if (ordinal < oldOrdinal) item.ordinal + 1
                    else item.ordinal - 1
                    updatedItems.add(item.copy(ordinal = newOrdinal))
                }
            }
            treesRepository.update(updatedItems, shouldBackup)
            // The cache is dropped after the write so the next read returns the new order.
            treesRepository.invalidateCache()
        }
    }

    /**
     * True if either repository holds a backup; the view-grid repository is asked only when the
     * tree repository has none.
     */
    override suspend fun hasBackup(): Boolean = withContext(Dispatchers.IO) {
        val treesRepository = treesRepository ?: return@withContext false
        val viewGridsRepository = viewGridsRepository ?: return@withContext false
        if (treesRepository.hasBackup()) return@withContext true
        viewGridsRepository.hasBackup()
    }

    /**
     * Restores the tree repository first and then the view-grid repository; clearBackup below
     * keeps the same order.
     */
    override suspend fun restoreBackup(): Unit = withContext(Dispatchers.IO) {
        val treesRepository = treesRepository ?: return@withContext
        val viewGridsRepository = viewGridsRepository ?: return@withContext
        treesRepository.restoreBackup()
        viewGridsRepository.restoreBackup()
    }

    override suspend fun clearBackup(): Unit = withContext(Dispatchers.IO) {
        val treesRepository = treesRepository ?: return@withContext
        val viewGridsRepository = viewGridsRepository ?: return@withContext
        treesRepository.clearBackup()
        viewGridsRepository.clearBackup()
    }

    /**
     * Deletes every stored view grid that has no cells, from both repositories and without backup;
     * sibling ordinals are left unchanged.
     */
    override suspend fun removeEmptyViewGrids(): Unit = withContext(Dispatchers.IO) {
        val treesRepository = treesRepository ?: return@withContext
        val viewGridsRepository = viewGridsRepository ?: return@withContext
        val emptyViewGrids = viewGridsRepository.get().filter { it.cells.isEmpty() }
        val emptyViewGridsIds = emptyViewGrids.map { it.id }
        treesRepository.remove(emptyViewGridsIds, shouldBackup = false)
        viewGridsRepository.remove(emptyViewGridsIds, shouldBackup = false)
    }

    override suspend fun tryGetTempViewGrid(id: String): ViewGrid? = withContext(Dispatchers.IO) {
        val viewGridsRepository = viewGridsRepository ?: return@withContext null
        viewGridsRepository.getTempViewGrid(id)
    }

    /**
     * Starts from the stored view grid rather than a temp one, so the temp copy keeps its name and
     * flags while taking the new cells.
     */
    override suspend fun saveTempViewGrid(id: String, cameraIds: List<String>, columnsCount: Int?) =
        withContext(Dispatchers.IO) {
            val viewGridsRepository = viewGridsRepository ?: return@withContext
            val viewGrid = viewGridsRepository.get(id) ?: return@withContext
            val cells = cameraIds.mapIndexed { index, cameraId -> ViewGridCell(id, index, cameraId) }
            // A null columnsCount keeps the stored grid's column count.
            val tempViewGrid = viewGrid.copy(cells = cells, columnsCount = columnsCount ?: viewGrid.columnsCount)
            viewGridsRepository.updateTempViewGrid(tempViewGrid)
        }

    /**
     * Creates the tree item and view grid only through the temp save calls; the caller supplies
     * the id that the later temp calls use.
     */
    override suspend fun createTempViewGrid(
        name: String,
        id: String,
        parentId: String
    ) = withContext(Dispatchers.IO) {
        val treesRepository = treesRepository ?: return@withContext
        val viewGridsRepository = viewGridsRepository ?: return@withContext
        val allSimilarItems = treesRepository.get(parentId, TreeItemType.Element)
        val viewGridName = getUniqueName(name, allSimilarItems.map { it.name })
        val viewGridTreeItem =
            TreeItem(id, parentId, viewGridName, 0, TreeItemType.Element, TreeType.ViewGrids, true)
        val updatedItems = mutableListOf(viewGridTreeItem)
        // The new element goes first with ordinal 0, and the existing sibling elements are saved
        // renumbered 1..n in repository order.
        updatedItems.addAll(allSimilarItems.mapIndexed { index, item -> item.copy(ordinal = index + 1) })
        treesRepository.saveTempItems(updatedItems)
        // A new temp grid starts with no cells, one column and editable set.
        val viewGrid = ViewGrid(id, viewGridName, listOf(), 1, true)
        viewGridsRepository.saveTempViewGrid(viewGrid)
    }

    /**
     * Runs on the caller's dispatcher and works on the temp grid; tryGetTempViewGrid switches to
     * IO for its read.
     */
    override suspend fun updateTempViewGrid(id: String, cameraIds: List<String>, columnsCount: Int?) {
        val viewGridsRepository = viewGridsRepository ?: return
        val viewGrid = tryGetTempViewGrid(id) ?: return
        val cells = cameraIds.mapIndexed { index, cameraId -> ViewGridCell(id, index, cameraId) }
        // A null columnsCount is derived from the cell count by ViewGridsTreeManager; if that also
        // gives null, nothing is saved.
        val count = columnsCount ?: ViewGridsTreeManager.calculateColumnsCount(cells.size) ?: return
        val updatedViewGrid = viewGrid.copy(cells = cells, columnsCount = count)
        viewGridsRepository.updateTempViewGrid(updatedViewGrid)
    }

    /**
     * Called from the configuration collector; with no active server both calls are skipped.
     */
    internal fun invalidateCaches() {
        treesRepository?.invalidateCache()
        viewGridsRepository?.invalidateCache()
    }

    /**
     * Copies a folder and all its editable descendants under fresh ids, then creates matching view
     * grids for the copied elements.
     */
    private suspend fun copyFolder(folder: TreeItem, name: String) = withContext(Dispatchers.IO) {
        val treesRepository = treesRepository ?: return@withContext
        val viewGridsRepository = viewGridsRepository ?: return@withContext
        // Only editable items are copied, so non-editable children and their subtrees are left out
        // of the copy.
        val editableItems = treesRepository.get(TreeType.ViewGrids).filter { it.isEditable }
        val allSimilarItems = treesRepository.get(folder.parentId, folder.type)
        val folderName = getUniqueName(name, allSimilarItems.map { it.name })
        // Original items and their new copies are kept in parallel stacks
        val toProcess = Stack<TreeItem>().apply { add(folder) }
        val newItemsToProcess = Stack<TreeItem>()
            .apply {
                val newFolderId = UUID.randomUUID().toString()
                // The root copy goes last among its sibling folders, at ordinal equal to their
                // current count.
                add(folder.copy(id = newFolderId, name = folderName, ordinal = allSimilarItems.size))
            }
        val processed = mutableListOf<TreeItem>()
        val newItems = mutableListOf<TreeItem>()
        val newIdToOldIdMap = mutableMapOf<String, String>()
        while (toProcess.isNotEmpty()) {
            val oldItem = toProcess.pop()
            val newItem = newItemsToProcess.pop()
            // The processed list guards against visiting the same original twice; its copy is
            // popped in step and dropped with it.
            if (processed.contains(oldItem)) continue
            processed.add(oldItem)
            newItems.add(newItem)
            newIdToOldIdMap[newItem.id] = oldItem.id
            // Each child copy keeps its original ordinal and name but gets a new id and points at
            // the copy of its parent, so the subtree shape is repeated.
            editableItems.filter { it.parentId == oldItem.id }.forEach { item ->
                toProcess.add(item)
                newItemsToProcess.add(item.copy(id = UUID.randomUUID().toString(), parentId = newItem.id))
            }
        }
        // Tree items are saved before the view grids that refer to their ids.
        treesRepository.save(newItems)
        // Copied view grids take the cells and column count of the originals; if an original is
        // missing, the copy starts with no cells and one column. The originals are read in one call.
        val newElements = newItems.filter { it.type == TreeItemType.Element }
        val oldViewGrids = viewGridsRepository.get(newElements.mapNotNull { newIdToOldIdMap[it.id] }).associateBy { it.id }
        val newViewGridItems = newElements.map {
            val oldViewGrid = newIdToOldIdMap[it.id]?.let { oldId -> oldViewGrids[oldId] }
            val cells = oldViewGrid?.cells?.map { cell -> cell.copy(viewGridId = it.id) } ?: listOf()
            ViewGrid(id = it.id, name = it.name, cells = cells, columnsCount = oldViewGrid?.columnsCount ?: 1, isEditable = true)
        }
        viewGridsRepository.save(newViewGridItems)
    }

    /**
     * Copies one view grid, keeping its column count and other fields while pointing every cell at
     * the new id.
     */
    private suspend fun copyViewGrid(viewGridTreeItem: TreeItem, name: String) = withContext(Dispatchers.IO) {
        val treesRepository = treesRepository ?: return@withContext
        val viewGridsRepository = viewGridsRepository ?: return@withContext
        val viewGrid = tryGetViewGrid(viewGridTreeItem.id, "fail copy viewGrid") ?: return@withContext
        val allSimilarItems = treesRepository.get(viewGridTreeItem.parentId, viewGridTreeItem.type)
        val newViewGridId = UUID.randomUUID().toString()
        val newCells = viewGrid.cells.map { cell -> cell.copy(viewGridId = newViewGridId) }
        val newViewGridName = getUniqueName(name, allSimilarItems.map { it.name })
        // The copy is placed after all same-type siblings, at ordinal equal to their count.
        val newViewGridTreeItem = viewGridTreeItem.copy(id = newViewGridId, name = newViewGridName, ordinal = allSimilarItems.size)
        treesRepository.save(newViewGridTreeItem)
        viewGridsRepository.save(viewGrid.copy(id = newViewGridId, name = newViewGridName, cells = newCells))
    }

    /**
     * Unlike the public tryGetItem, logs onFailMessage both when there is no active server and
     * when the item is missing.
     */
    private suspend fun tryGetItem(id: String, onFailMessage: String): TreeItem? =
        withContext(Dispatchers.IO) {
            val treesRepository = treesRepository
            if (treesRepository == null) {
                logger.logError(onFailMessage, "item is null")
                return@withContext null
            }
            return@withContext treesRepository.getOneItem(id) ?: run {
                logger.logError(onFailMessage, "item is null")
                return@withContext null
            }
        }

    /**
     * Reads the view-grid repository directly, without the tree-item check of the public
     * tryGetViewGrid, and logs onFailMessage on failure.
     */
    private suspend fun tryGetViewGrid(id: String, onFailMessage: String): ViewGrid? =
        withContext(Dispatchers.IO) {
            val viewGridsRepository = viewGridsRepository
            if (viewGridsRepository == null) {
                logger.logError(onFailMessage, "viewGrid is null")
                return@withContext null
            }
            return@withContext viewGridsRepository.get(id) ?: run {
                logger.logError(onFailMessage, "viewGrid is null")
                return@withContext null
            }
        }

    /**
     * Depth-first walk that collects the item and every descendant found in allItems by parentId.
     */
    private fun getItemWithAllChildren(
        item: TreeItem, allItems: List<TreeItem>
    ): List<TreeItem> {
        val itemsToProcess = Stack<TreeItem>().apply { add(item) }
        val result = mutableListOf<TreeItem>()

        while (itemsToProcess.isNotEmpty()) {
            val currentItem = itemsToProcess.pop()
            // Skipping items already collected keeps the walk finite even if allItems holds a
            // parent cycle or repeated entries.
            if (result.contains(currentItem)) continue
            result.add(currentItem)
            val children = allItems.filter { it.parentId == currentItem.id }
            children.forEach { itemsToProcess.add(it) }
        }
        return result
    }

    /**
     * Each selected id is expanded in its own coroutine; ids not found among editable items add
     * nothing.
     */
    private suspend fun getItemsWithAllChildren(itemIds: List<String>): List<TreeItem> =
        withContext(Dispatchers.Default) {
            val treesRepository = treesRepository ?: return@withContext listOf()
            val editableItems = treesRepository.get(TreeType.ViewGrids).filter { it.isEditable }
            // A concurrent set lets the parallel coroutines add their results together and merges
            // overlapping subtrees.
            val result = ConcurrentHashMap.newKeySet<TreeItem>()
            itemIds.map { itemId ->
                async {
                    val initialItem = editableItems.find { it.id == itemId }
                    initialItem?.let { item ->
                        val children = getItemWithAllChildren(item, editableItems)
                        result += children
                    }
                }
            }.awaitAll()
            return@withContext result.toList()
        }

    /**
     * Turns the id-to-name map into renamed copies of the view grids that exist; ids without a
     * view grid are skipped.
     */
    private suspend fun getUpdatedViewGridsAfterChangingParent(
        itemIdToNewNameMap: Map<String, String>
    ): List<ViewGrid> = withContext(Dispatchers.Default) {
        val viewGridsRepository = viewGridsRepository ?: return@withContext emptyList()
        val viewGrids = viewGridsRepository.get(itemIdToNewNameMap.keys.toList())
        return@withContext viewGrids.mapNotNull { viewGrid ->
            val newName = itemIdToNewNameMap[viewGrid.id] ?: return@mapNotNull null
            viewGrid.copy(name = newName)
        }
    }

    /**
     * Runs three independent computations in parallel: moved items placed in the target, target
     * items shifted down, and source folders closed up.
     */
    private suspend fun getAllUpdatedItemsAfterChangingParent(
        targetItem: TreeItem,
        itemTypeToSelectedItemsMap: Map<TreeItemType, List<TreeItem>>,
        itemTypeToAllItemsInTargetFolderMap: Map<TreeItemType, List<TreeItem>>,
        itemIdToNewNameMap: MutableMap<String, String>
    ): List<TreeItem> = withContext(Dispatchers.Default) {
        // Results go into a concurrent set because three coroutines add to it; equal TreeItem
        // copies from different branches collapse to one.
        val result = ConcurrentHashMap.newKeySet<TreeItem>()
        listOf(
            async {
                result += getUpdatedItemsAfterChangingParent(
                    targetItem,
                    itemTypeToSelectedItemsMap,
                    itemTypeToAllItemsInTargetFolderMap,
                    itemIdToNewNameMap,
                )
            },
            async {
                result += getItemsWithUpdatedOrdinalsAfterChangingParent(
                    itemTypeToSelectedItemsMap = itemTypeToSelectedItemsMap,
                    itemTypeToAllItemsInTargetFolderMap = itemTypeToAllItemsInTargetFolderMap,
                )
            },
            async { result += getItemsWithUpdatedOrdinalsAfterRemove(itemTypeToSelectedItemsMap.values.flatten()) },
        ).joinAll()
        return@withContext result.toList()
    }

    /**
     * Moved items are handled type by type in ViewGridsTreeItemType.SORTED order, and are numbered
     * from 0 within each type. Names are checked only against items of the same type already in
     * the target folder.
     */
    private suspend fun getUpdatedItemsAfterChangingParent(
        targetItem: TreeItem,
        itemTypeToSelectedItemsMap: Map<TreeItemType, List<TreeItem>>,
        itemTypeToAllItemsInTargetFolderMap: Map<TreeItemType, List<TreeItem>>,
        itemIdToNewNameMap: MutableMap<String, String>
    ): List<TreeItem> = withContext(Dispatchers.Default) {
        val result = mutableListOf<TreeItem>()
        for (treeItemType in ViewGridsTreeItemType.SORTED) {
            val itemsToAdd = itemTypeToSelectedItemsMap[treeItemType] ?: continue
            val allItemsSimilarType = itemTypeToAllItemsInTargetFolderMap[treeItemType] ?: listOf()
            val updatedItemsToAdd = itemsToAdd.mapIndexed { index, treeItem ->
                val uniqueName = getUniqueName(treeItem.name, allItemsSimilarType.map { it.name })
                itemIdToNewNameMap[treeItem.id] = uniqueName
                treeItem.copy(
                    name = uniqueName,
                    parentId = targetItem.id,
                    ordinal = index,
                )
            }
            result += updatedItemsToAdd
        }
        return@withContext result
    }

    /**
     * Existing target items of each type are renumbered after the moved ones: moving 2 folders
     * into a target with 3 folders gives the existing ones 2, 3 and 4, in repository order.
     */
    private suspend fun getItemsWithUpdatedOrdinalsAfterChangingParent(
        itemTypeToSelectedItemsMap: Map<TreeItemType, List<TreeItem>>,
        itemTypeToAllItemsInTargetFolderMap: Map<TreeItemType, List<TreeItem>>,
    ): List<TreeItem> = withContext(Dispatchers.Default) {
        return@withContext ViewGridsTreeItemType.SORTED.flatMap { treeItemType ->
            val itemsToUpdate = itemTypeToAllItemsInTargetFolderMap[treeItemType] ?: listOf()
            // Types with no moved items keep an offset of 0, so their items are just numbered
            // again from 0.
            var ordinalsToAdd = 0
            val itemsToMove = itemTypeToSelectedItemsMap[treeItemType]
            if (itemsToMove != null) {
                ordinalsToAdd += itemsToMove.size
            }
            itemsToUpdate.mapIndexed { index, treeItem ->
                treeItem.copy(ordinal = index + ordinalsToAdd)
            }
        }
    }

    /**
     * For each parent of the given items, renumbers the remaining siblings so each type counts
     * from 0 without gaps, returning only the items whose ordinal actually changes.
     */
    private suspend fun getItemsWithUpdatedOrdinalsAfterRemove(
        itemsToRemove: List<TreeItem>
    ): List<TreeItem> = withContext(Dispatchers.Default) {
        val treesRepository = treesRepository ?: return@withContext emptyList()
        val result = ConcurrentHashMap.newKeySet<TreeItem>()
        // Each affected folder is renumbered in parallel
        itemsToRemove.groupBy { it.parentId }.map { (parentId, itemToRemoveInFolder) ->
            async {
                // Folders and elements under one parent are numbered separately here. Removed
                // items are skipped whether or not they are still stored.
                treesRepository.get(parentId).groupBy { it.type }.values.forEach { itemsOfType ->
                    var ordinalsToSubtract = 0
                    val allItemsInFolder = itemsOfType
                        .sortedBy { it.ordinal }
                    allItemsInFolder.forEachIndexed { index, item ->
                        val itemWasRemoved = itemToRemoveInFolder.any { it.id == item.id }
                        if (itemWasRemoved) {
                            ordinalsToSubtract++
                            return@forEachIndexed
                        }
                        val newOrdinal = index - ordinalsToSubtract
                        val wasOrdinalChanged = item.ordinal != newOrdinal
                        if (!wasOrdinalChanged) return@forEachIndexed
                        result += item.copy(ordinal = newOrdinal)
                    }
                }
            }
        }.joinAll()
        return@withContext result.toList()
    }

    /**
     * Appends the smallest number that gives a free name: "Grid" among "Grid" and "Grid (1)"
     * becomes "Grid (2)"; a name not in the list comes back unchanged.
     */
    internal fun getUniqueName(name: String, allNames: List<String>): String {
        var uniqueName = name
        var number = 0
        while (allNames.contains(uniqueName)) {
            number++
            uniqueName = "$name ($number)"
        }
        return uniqueName
    }

    /**
     * Returns null when there is no active server or the folder item is missing; a missing folder
     * is also logged.
     */
    private suspend fun tryGetOneLevel(currentFolderId: String): ViewGridsTreeLevel? {
        val viewGridRepository = viewGridsRepository ?: return null
        val treesRepository = treesRepository ?: return null
        val treeItems = treesRepository.get(currentFolderId)
        val viewGridIds = treeItems.filter { it.type == TreeItemType.Element }.map { it.id }
        val viewGrids = viewGridRepository.get(viewGridIds)
        val rootTreeItem = treesRepository.getOneItem(currentFolderId) ?: run {
            logger.logError("Can't find root item")
            return null
        }
        return buildOneLevel(rootTreeItem, viewGrids, treeItems)
    }

    /**
     * Keeps only direct children of the root, split into folders and view grids, each in ordinal
     * order.
     */
    private fun buildOneLevel(
        rootItem: TreeItem,
        viewGrids: List<ViewGrid>,
        treeItems: List<TreeItem>
    ): ViewGridsTreeLevel {
        val folders = mutableListOf<TreeItem>()
        val levelViewGrids = mutableListOf<ViewGrid>()
        // Sorting once by ordinal gives both output lists their order, since folders and elements
        // are numbered separately.
        val sortedTreeItems = treeItems.sortedBy { it.ordinal }
        sortedTreeItems.forEach { treeItem ->
            if (treeItem.parentId != rootItem.id) return@forEach
            when (treeItem.type) {
                TreeItemType.Folder -> folders.add(treeItem)
                TreeItemType.Element -> {
                    // Elements whose view grid was not returned by the repository are left out of
                    // the level.
                    val viewGrid = viewGrids.find { it.id == treeItem.id } ?: return@forEach
                    levelViewGrids.add(viewGrid)
                }
            }
        }
        return ViewGridsTreeLevel(rootItem, folders, levelViewGrids)
    }

    /**
     * Resolved again on every access, so most methods read it once into a local to use one
     * repository for the whole call.
     */
    private val treesRepository: TreesRepository?
        get() {
            val server = serverManager.activeServer()
            return if (server == null) null
            else treesRepositoryFactory.get(server.uniqueId)
        }

    /**
     * Follows the same active-server rule as treesRepository, so either both repositories are
     * available or neither is.
     */
    private val viewGridsRepository: ViewGridsRepository?
        get() {
            val server = serverManager.activeServer()
            return if (server == null) null
            else viewGridsRepositoryFactory.get(server.uniqueId)
        }

    companion object {
        /**
         * Used as the id of the synthetic root emitted by findItems.
         */
        private const val SEARCH_RESULT_VIEW_GRIDS_FOLDER_ID = "SEARCH_RESULT_VIEW_GRIDS_FOLDER_ID"
    }
}
