/*
 * Fills local grid storage and the ViewGrids tree for one server from that server's grid config,
 * and tracks whether this worked. Config updates watched from init, and calls to await(), both go
 * through startFetching, which lets one fetch run at a time via isRunning and runs fetchViewGrids
 * in the class's own IO scope. A fetch loads the config, waits for the camera tree, and keeps only
 * cells with known cameras. It then prunes empty folders, replaces the non-editable grids and tree
 * items stored earlier, and re-filters the user's editable grids. await() waits out a running
 * fetch, then retries until the root grid folder is stored.
 */
package com.valradex.mobile.viewgrids.data.storage

import com.valradex.mobile.cameras.domain.CamerasTreeFetcher
import com.valradex.mobile.core.common.models.Server
import com.valradex.mobile.core.common.models.ServerConfig
import com.valradex.mobile.core.common.services.Logger
import com.valradex.mobile.core.common.services.ServerConfigUpdateManager
import com.valradex.mobile.core.common.temp.ServerManager
import com.valradex.mobile.core.common.utils.VersionUtils
import com.valradex.mobile.tree.domain.TreeItem
import com.valradex.mobile.tree.domain.TreeItemType
import com.valradex.mobile.tree.domain.TreeType
import com.valradex.mobile.tree.domain.TreesRepositoryFactory
import com.valradex.mobile.viewgrids.domain.ViewGrid
import com.valradex.mobile.viewgrids.domain.ViewGridCell
import com.valradex.mobile.viewgrids.domain.ViewGridsProvider
import com.valradex.mobile.viewgrids.domain.ViewGridsRepositoryFactory
import com.valradex.mobile.viewgrids.domain.ViewGridsRequestType
import com.valradex.mobile.viewgrids.domain.ViewGridsTreeFetcher
import com.valradex.mobile.viewgrids.domain.ViewGridsTreeManager
import com.valradex.mobile.viewgrids.domain.dto.ViewGridsTreeConfig
import com.valradex.mobile.viewgrids.domain.dto.ViewGridsTreeConfigItem
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import kotlinx.coroutines.launch

/**
 * From this server version on, the Tree request is used; from minVersionSupportsViewGrids up to
 * just below it, the Legacy request is used.
 */
private const val minVersionSupportsViewGridsTree = "4.3.0"
/**
 * Below this version, or with profiles off, the fetch works from an empty config, so stored
 * non-editable grids are removed and none are added.
 */
private const val minVersionSupportsViewGrids = "2.5.0"

@Singleton
class ViewGridsTreeFetcherImpl @Inject constructor(
    private val viewGridsRepositoryFactory: ViewGridsRepositoryFactory,
    private val treesRepositoryFactory: TreesRepositoryFactory,
    private val viewGridsProvider: ViewGridsProvider,
    private val serverConfigUpdateManager: ServerConfigUpdateManager,
    private val serverManager: ServerManager,
    private val camerasTreeFetcher: CamerasTreeFetcher,
    private val logger: Logger
) : ViewGridsTreeFetcher {

    /**
     * Set only under the lock in startFetching, and cleared when fetchViewGrids ends or by
     * invalidate. await polls it.
     */
    var isRunning = false
    /**
     * Written by fetchViewGrids, and by the await loop once the root folder is found. await
     * returns it.
     */
    var isSuccessful = false
    /**
     * This scope is never cancelled, so jobs launched in it live as long as this singleton,
     * whatever happens to their caller.
     */
    lateinit var scope: CoroutineScope

    private var fetchingJob: Job? = null
    private var awaitingJob: Job? = null

    /**
     * The collector takes the next config update only after startFetching returns, and
     * startFetching waits for that fetch's job.
     */
    init {
        scope = CoroutineScope(Dispatchers.IO)
        scope.launch {
            serverConfigUpdateManager.flowStartUpdating.collect {
                startFetching(
                    server = it.server,
                    serverConfig = it.serverConfig,
                )
            }
        }
    }

    override suspend fun startFetching(
        server: Server,
        serverConfig: ServerConfig
    ) {
        withContext(Dispatchers.Default) {
            val serverStorageId = server.uniqueId
            // Test and set happen under one lock, so among concurrent callers only one starts a
            // fetch. The others return at once, without waiting for that fetch.
            synchronized(this@ViewGridsTreeFetcherImpl) {
                if (!isRunning) {
                    isRunning = true
                } else {
                    return@withContext
                }
            }
            // Drops any leftover job, for example one still running after invalidate cleared
            // isRunning.
            fetchingJob?.cancel()
            // Launched in the class scope, not the caller's. If the caller is cancelled, join
            // throws for that caller, but the fetch goes on.
            fetchingJob = scope.launch {
                fetchViewGrids(serverStorageId, serverConfig)
            }
            fetchingJob?.join()
        }
    }

    /**
     * Polls every 100 ms until any running fetch ends. Concurrent callers then join an active
     * retry loop; otherwise a new loop checks the tree for the root folder up to 10 times. Each
     * time the folder is absent it fetches again, then pauses counter × 500 ms: 500, 1000, up to
     * 5000 ms, which is 27.5 s in all if every try fails. If isSuccessful is already true, the
     * loop body never runs.
     */
    override suspend fun await(): Boolean {
        while (isRunning) {
            delay(100)
        }
        awaitingJob?.takeIf { it.isActive }?.let { it.join(); return isSuccessful }
        awaitingJob = scope.launch {
            var counter = 0
            while (!isSuccessful && counter < 10) {
                counter++
                val server = serverManager.activeServer()
                val serverConfig = serverManager.activeServerConfig()
                if (server != null && serverConfig != null) {
                    val treesRepository = treesRepositoryFactory.get(server.uniqueId)
                    // The tree counts as filled once an item with this id is stored, whatever the
                    // last fetch reported.
                    val rootFolder = treesRepository.getOneItem("ROOT_VIEW_GRIDS_FOLDER_ID")
                    if (rootFolder == null) {
                        // Returns at once if another fetch is running; otherwise runs a fetch to
                        // its end before the pause.
                        startFetching(server = server, serverConfig = serverConfig)
                        delay(counter * 500L)
                    } else {
                        isSuccessful = true
                        break
                    }
                } else {
                    delay(counter * 500L)
                }
            }
        }

        awaitingJob?.join()

        return isSuccessful
    }

    /**
     * Clears both flags, so the next startFetching proceeds and the next await checks the tree
     * again. A cancelled fetch still clears isRunning in its finally block.
     */
    override fun invalidate() {
        isRunning = false
        isSuccessful = false
        awaitingJob?.cancel()
        fetchingJob?.cancel()
    }

    private suspend fun fetchViewGrids(
        serverStorageId: String,
        serverConfig: ServerConfig
    ) {
        // Every exit path, including the early returns, clears isRunning through the finally
        // block, so a failed fetch does not block the next one.
        try {
            val viewGridsRepository = viewGridsRepositoryFactory.get(serverStorageId)
            val treesRepository = treesRepositoryFactory.get(serverStorageId)

            // Null не дожидаемся обновления камер
            var viewGridsTreeConfig: ViewGridsTreeConfig? =
                if (VersionUtils.isServerVersionBiggerOrEquals(serverConfig.serverVersion, minVersionSupportsViewGrids)
                    && serverConfig.isProfilesEnabled
                ) {
                    if (!VersionUtils.isServerVersionBiggerOrEquals(serverConfig.serverVersion, minVersionSupportsViewGridsTree)) {
                        viewGridsProvider.loadViewGrids(
                            ViewGridsRequestType.Legacy
                        )
                    } else {
                        viewGridsProvider.loadViewGrids(
                            ViewGridsRequestType.Tree
                        )
                    }
                } else {
                    ViewGridsTreeConfig(
                        viewGrids = emptyList(),
                        folders = emptyList(),
                    )
                }
            if (viewGridsTreeConfig != null) {
                // Cells are filtered against the camera tree, so it must be filled before it is
                // read. A camera tree that failed to fill would filter out every cell, so the fetch
                // ends then and the stored grids are kept.
                if (!camerasTreeFetcher.await()) {
                    // Marks the fetch as failed, so await fetches again. The finally block still
                    // clears isRunning.
                    isSuccessful = false
                    return
                }
            } else {
                // A null config leaves the stored grids and tree items as they were.
                isSuccessful = false
                isRunning = false
                return
            }
            // Ids of the cameras in the stored camera tree; cells pointing at any other camera are
            // dropped below.
            val cameraIds = treesRepository.get(TreeType.Cameras).map { it.id }.toSet()

            val viewGrids = parseViewGrids(
                viewGridsTreeConfigItem = viewGridsTreeConfig.viewGrids,
                cameraIds = cameraIds
            )
            val folders = parseTreeItems(
                viewGridsTreeConfigItem = viewGridsTreeConfig.folders
            )
            val items = parseTreeItems(
                viewGridsTreeConfigItem = viewGridsTreeConfig.viewGrids
            )
            val treeItemsToSave = mutableListOf<TreeItem>()
            // Default folders go first, followed by the folders and grid items that survive
            // pruning against the kept grids.
            treeItemsToSave.addAll(ViewGridsTreeManager.createDefaultFolders())
            treeItemsToSave.addAll(parseTreeItems(
                folderTreeItems = folders,
                viewGridTreeItems = items,
                viewGrids = viewGrids
            ))

            // Read before the removal below, because it yields both the earlier server items to
            // replace and the user's editable grids to re-check.
            val viewGridTreeItems = treesRepository.get(TreeType.ViewGrids)
            // Items saved by this fetcher are non-editable, because parseTreeItems sets that.
            // Removing every non-editable item and then saving the new set drops any grid the
            // config no longer lists.
            val notEditableTreeItemIds = viewGridTreeItems.filter {
                !it.isEditable
            }.map { it.id }
            viewGridsRepository.remove(
                viewGridIds = notEditableTreeItemIds,
                shouldBackup = false
            )
            treesRepository.remove(
                itemIds = notEditableTreeItemIds,
                shouldBackup = false
            )
            viewGridsRepository.save(
                viewGrids = viewGrids
            )
            treesRepository.save(
                items = treeItemsToSave
            )
            // Editable elements are re-checked against the current cameras, since their cells may
            // point at cameras that are gone.
            updateUserViewGrids(
                serverStorageId = serverStorageId,
                userViewGridIds = viewGridTreeItems.filter {
                    it.isEditable && it.type == TreeItemType.Element
                }.map { it.id }.toSet(),
                cameraIds = cameraIds,
            )

            isSuccessful = true
        } catch (exception: Exception) {
            // Kotlin's CancellationException is an Exception, so a cancelled fetch also lands here
            // and is logged as a failure.
            logger.logError(
                exception,
                "da74bc7b-1e98-4833-8551-1d9de7ecf600",
                "fail fetch view grids tree"
            )
            isSuccessful = false
        } finally {
            isRunning = false
        }
    }

    /**
     * Keeps each cell whose camera is known, with its config position unchanged, so gaps can
     * remain. For example, positions 0, 1 and 2 with the camera at 1 unknown give cells at 0 and
     * 2. A grid is dropped when calculateColumnsCount returns null for its kept cell count.
     */
    internal fun parseViewGrids(
        viewGridsTreeConfigItem: List<ViewGridsTreeConfigItem.ViewGrid>,
        cameraIds: Set<String>,
    ): List<ViewGrid> {
        // Добавление сеток
        val viewGrids = mutableListOf<ViewGrid>()
        viewGridsTreeConfigItem.forEach { treeItemViewGrid ->
            val cells = mutableListOf<ViewGridCell>()
            // Наполнение клеток сетки, проверка наличия камер
            treeItemViewGrid.cells.forEach { modelViewGridCell ->
                if (cameraIds.contains(modelViewGridCell.cameraId)) {
                    cells.add(
                        ViewGridCell(
                            viewGridId = treeItemViewGrid.id,
                            position = modelViewGridCell.position,
                            cameraId = modelViewGridCell.cameraId
                        )
                    )
                }
            }
            // На основании клеток рассчитываем количество колонок
            val columnsCount = ViewGridsTreeManager.calculateColumnsCount(cells.size)
            if (columnsCount != null) {
                // Если количество колонок определено - добавляем
                viewGrids.add(
                    ViewGrid(
                        id = treeItemViewGrid.id,
                        name = treeItemViewGrid.name,
                        cells = cells,
                        columnsCount = columnsCount
                    )
                )
            }
        }
        return viewGrids
    }

    /**
     * Считаем папку папкой, в которой есть хотя бы одна сетка, либо вложенная в неё папка со всеми последствиями
     */
    internal fun parseTreeItems(
        folderTreeItems: List<TreeItem>,
        viewGridTreeItems: List<TreeItem>,
        viewGrids: List<ViewGrid>
    ): List<TreeItem> {
        var folderTreeItems = folderTreeItems.toMutableList()
        var viewGridTreeItems = viewGridTreeItems.toMutableList()
        val viewGridIds = viewGrids.map { it.id }.toSet()

        // Grid items whose grid parseViewGrids dropped lose their tree item too.
        viewGridTreeItems.removeIf { treeItem ->
            !viewGridIds.contains(treeItem.id)
        }
        // Повторяем удаление папок без дочерних элементов, пока что-то удаляется
        var isRemoved = true
        // One pass removes only folders that nothing points at, so nested folders need repeated
        // passes. Folder A holding folder B, which holds only a dropped grid g, loses B in pass
        // one and A in pass two. Pass three removes nothing and ends the loop.
        while (isRemoved) {
            val parentIds = (folderTreeItems + viewGridTreeItems).map { it.parentId }.toSet()
            isRemoved = folderTreeItems.removeIf { treeItem ->
                !parentIds.contains(treeItem.id)
            }
        }
        val treeItemsToSave = mutableListOf<TreeItem>()
        treeItemsToSave.addAll(folderTreeItems)
        treeItemsToSave.addAll(viewGridTreeItems)
        return treeItemsToSave
    }

    /**
     * Turns config entries into non-editable ViewGrids tree items. An empty parentId maps to
     * SERVER_VIEW_GRIDS_FOLDER_ID, and entries other than grids and folders are skipped.
     */
    internal fun parseTreeItems(
        viewGridsTreeConfigItem: List<ViewGridsTreeConfigItem.TreeItem>
    ): List<TreeItem> {
        // Наполнение списка для сохранения
        var itemsIndex = 0
        val items = mutableListOf<TreeItem>()
        viewGridsTreeConfigItem.forEach { modelTreeItem ->
            val parentId = modelTreeItem.parentId.ifEmpty {
                "SERVER_VIEW_GRIDS_FOLDER_ID"
            }
            val treeItemType = when (modelTreeItem) {
                is ViewGridsTreeConfigItem.ViewGrid -> TreeItemType.Element
                is ViewGridsTreeConfigItem.Folder -> TreeItemType.Folder
                else -> null
            }
            if (treeItemType != null) {
                items.add(
                    TreeItem(
                        id = modelTreeItem.id,
                        parentId = parentId,
                        name = modelTreeItem.name,
                        ordinal = itemsIndex,
                        type = treeItemType,
                        treeType = TreeType.ViewGrids,
                        isEditable = false
                    )
                )
            }
            // Skipped entries are counted too, so ordinal is the entry's index in the input and
            // can have gaps.
            itemsIndex++
        }
        return items
    }

    /**
     * Фильтруем сетки [userViewGridIds]: удаляем из ячеек камеры, которых нет в [cameraIds]. Позиции ячеек
     * переназначаются по индексу в отсортированном по позиции списке. Сетки, в которых не осталось ни одной
     * подходящей ячейки, а также их пункты дерева — удаляются.
     */
    internal suspend fun updateUserViewGrids(
        serverStorageId: String,
        userViewGridIds: Set<String>,
        cameraIds: Set<String>,
    ) {
        val viewGridsRepository = viewGridsRepositoryFactory.get(serverStorageId)
        val treesRepository = treesRepositoryFactory.get(serverStorageId)
        // Ids with no stored grid yield nothing here, so their tree items are filtered out below
        // and deleted.
        val viewGrids = viewGridsRepository.get(userViewGridIds.toList())
        val userViewGrids = viewGrids.mapNotNull { viewGrid ->
            val cells = viewGrid.cells
                .sortedBy { it.position }
                .mapIndexedNotNull { index, cell ->
                    if (cameraIds.contains(cell.cameraId)) {
                        // The new position is the cell's rank in the position-sorted list, with
                        // dropped cells still counted. Stored positions 2, 5 and 9, with the
                        // camera at 5 gone, become 0 and 2.
                        cell.copy(position = index)
                    } else {
                        null
                    }
                }
            if (cells.isNotEmpty()) {
                viewGrid.copy(cells = cells)
            } else {
                null
            }
        }.associateBy { it.id }
        // Only tree items of grids that kept at least one cell are saved back; the rest vanish
        // with the removal below.
        val viewGridItems = treesRepository.get(userViewGridIds.toList())
            .filter { treeItem ->
                userViewGrids[treeItem.id] != null
            }

        // Every listed id is removed and only the survivors are saved back, which is how grids
        // left with no cells disappear.
        viewGridsRepository.remove(
            viewGridIds = userViewGridIds.toList(),
            shouldBackup = false
        )
        treesRepository.remove(itemIds = userViewGridIds.toList(), shouldBackup = false)
        viewGridsRepository.save(viewGrids = userViewGrids.values.toList())
        treesRepository.save(items = viewGridItems)
    }
}
