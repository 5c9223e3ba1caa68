/*
 * Builds a system-health view of the camera tree one level at a time and publishes each level on a
 * shared flow that replays the latest level. Camera and server data arrive through the data source
 * collector started in init, which fills cameraMap and serverFoldersMap. A level request waits for
 * the fetcher and then picks one of four builds: search results, the root listing of servers, a
 * server's top level, or a plain folder inside the current server. Folder structure comes from the
 * active server's trees repository, and per-server camera membership comes from cameraMap. Folders
 * appear only when they hold cameras of the chosen server, with failed-camera counts attached.
 * Plain folder levels use currentServerFolderId, which only the root and server builds set.
 */
package com.valradex.mobile.health.data

import com.valradex.mobile.cameras.domain.CamerasTreeFetcher
import com.valradex.mobile.cameras.domain.CamerasTreeLevel
import com.valradex.mobile.cameras.domain.CamerasTreeManager
import com.valradex.mobile.core.common.temp.ServerManager
import com.valradex.mobile.health.domain.SystemHealthCamerasTreeDataSource
import com.valradex.mobile.health.domain.enums.CameraStatus
import com.valradex.mobile.health.domain.models.CameraInfo
import com.valradex.mobile.health.domain.reports.HealthCamera
import com.valradex.mobile.health.domain.reports.ServerStatus
import com.valradex.mobile.health.domain.reports.SystemHealthReport
import com.valradex.mobile.tree.domain.TreeItem
import com.valradex.mobile.tree.domain.TreeItemType
import com.valradex.mobile.tree.domain.TreeType
import com.valradex.mobile.tree.domain.TreesRepository
import com.valradex.mobile.tree.domain.TreesRepositoryFactory
import java.util.Stack
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

class SystemHealthCamerasTreeManagerImpl @Inject constructor(
    private val serverManager: ServerManager,
    private val treesRepositoryFactory: TreesRepositoryFactory,
    private val camerasTreeFetcher: CamerasTreeFetcher,
    private val systemHealthCamerasTreeDataSource: SystemHealthCamerasTreeDataSource,
) : CamerasTreeManager<HealthCamera> {

    /**
     * invalidate cancels this scope, which also ends the data source collection started in init,
     * and after that launches in it no longer start.
     */
    private val scope = CoroutineScope(Dispatchers.IO)

    /**
     * requestOneLevelItems and invalidate take this lock, so navigation steps and resets do not
     * interleave.
     */
    internal val mutex = Mutex()

    /**
     * While this is non-empty, every level request returns search results instead of the requested
     * folder.
     */
    internal var searchValue: String = ""

    /**
     * Synthetic top folder; buildServerLevel still asks the repository for this id, so a server
     * level is produced only if the repository also holds an item with it.
     */
    private val rootFolder = TreeItem(
        id = "ROOT_CAMERAS_FOLDER_ID",
        parentId = "",
        name = "",
        ordinal = 0,
        type = TreeItemType.Folder,
        treeType = TreeType.Cameras,
        isEditable = false,
    )

    /**
     * Keyed by tree item id; it decides which elements count as cameras and which server each
     * belongs to.
     */
    internal var cameraMap: Map<String, HealthCamera> = mapOf()

    /**
     * Server id to a synthetic folder whose parent is the root; these folders are never looked up
     * in the repository.
     */
    internal var serverFoldersMap: Map<String, TreeItem> = mapOf()

    /**
     * Changed only after a level was actually emitted.
     */
    internal var currentFolderId = rootFolder.id

    /**
     * Empty while the root lists several servers; set by buildServerLevel or by buildRootLevel
     * when there is only one server.
     */
    internal var currentServerFolderId = ""

    /**
     * replay = 1 lets a new collector receive the last emitted level at once.
     */
    private val _flow = MutableSharedFlow<CamerasTreeLevel<HealthCamera>>(replay = 1)

    override val flow: SharedFlow<CamerasTreeLevel<HealthCamera>> = _flow.asSharedFlow()

    override suspend fun requestOneLevelItems(currentFolderId: String) {
        mutex.withLock {
            requestOneLevelItemsInternal(currentFolderId)
        }
    }

    override suspend fun tryGetItem(id: String): TreeItem? {
        return withContext(Dispatchers.IO) {
            // With no active server this returns null even for the root and server folder ids.
            val treesRepository = getTreesRepository() ?: return@withContext null
            when {
                id == rootFolder.id -> rootFolder
                serverFoldersMap.contains(id) -> serverFoldersMap[id]
                else -> treesRepository.getOneItem(id)
            }
        }
    }

    override suspend fun getAllItems(): Map<String, TreeItem> {
        return withContext(Dispatchers.Default) {
            val treesRepository = getTreesRepository() ?: return@withContext mapOf()
            treesRepository.get(TreeType.Cameras).associateBy { it.id }
        }
    }

    override suspend fun getAllAncestors(id: String): List<TreeItem> {
        return withContext(Dispatchers.IO) {
            val treesRepository = getTreesRepository() ?: return@withContext listOf()
            treesRepository.getAllAncestors(id)
        }
    }

    /**
     * Ids missing from cameraMap are dropped; the order of the remaining ids is kept.
     */
    override suspend fun getCameras(cameraIds: List<String>): List<HealthCamera> {
        return cameraIds.mapNotNull { cameraMap[it] }
    }

    override suspend fun getAllChildCameraItems(id: String): Set<TreeItem> {
        return withContext(Dispatchers.Default) {
            val treesRepository = getTreesRepository() ?: return@withContext setOf()
            val currentFolder = tryGetItem(id)
                ?: return@withContext setOf()
            // Picks the server filter: the root means all servers, a server folder means that
            // server, and any other folder means the current server. For example, id "s1" in
            // serverFoldersMap gives serverId "s1".
            val serverId = when {
                currentFolder.id == rootFolder.id -> null
                serverFoldersMap[currentFolder.id] != null -> id
                else -> currentServerFolderId
            }
            // Server folders are not in the repository, so for them the walk starts at the root
            // and covers the whole tree, with the serverId filter narrowing it.
            dfs(
                root = if (serverFoldersMap[currentFolder.id] != null) rootFolder else currentFolder,
                treeMap = treesRepository.get(TreeType.Cameras)
                    .groupBy { treeItem -> treeItem.parentId },
            ).filter { treeItem ->
                treeItem.type == TreeItemType.Element &&
                    cameraMap[treeItem.id]?.let { camera -> serverId == null || camera.serverId == serverId } == true
            }.toSet()
        }
    }

    override suspend fun findItems(name: String) {
        // The stored value also redirects later level requests. An empty name emits nothing here
        // but makes later requests navigate normally again.
        searchValue = name
        findItemsInternal()?.let { _flow.emit(it) }
    }

    override fun invalidate() {
        scope.launch {
            mutex.withLock {
                cameraMap = mapOf()
                currentFolderId = "ROOT_CAMERAS_FOLDER_ID"
            }
            scope.cancel()
        }
    }

    internal suspend fun requestOneLevelItemsInternal(currentFolderId: String) {
        // Waits for the fetcher before reading the maps, so a level is not built from data that is
        // still loading.
        camerasTreeFetcher.await()
        val level = when {
            searchValue.isNotEmpty() -> findItemsInternal()
            currentFolderId == rootFolder.id -> buildRootLevel()
            serverFoldersMap[currentFolderId] != null -> buildServerLevel(currentFolderId)
            else -> buildCommonLevel(currentFolderId)
        }
        // On a null level nothing is emitted and the previous currentFolderId stays.
        if (level != null) {
            this.currentFolderId = currentFolderId
            _flow.emit(level)
        }
    }

    internal fun buildServerFoldersMap(
        data: SystemHealthCamerasTreeDataSource.TreeInfo
    ): Map<String, TreeItem> {
        // Counts failed cameras per server by scanning all cameras for each server. The ordinal is
        // the server's position in the data.
        return data.serverInfo.mapIndexed { index, serverInfo ->
            val failedCamerasCount = data.cameraInfo.count { camera ->
                camera.serverId == serverInfo.id &&
                    camera.info.isFailed()
            }
            serverInfo.id to TreeItem(
                id = serverInfo.id,
                parentId = rootFolder.id,
                name = serverInfo.name,
                ordinal = index,
                type = TreeItemType.Folder,
                treeType = TreeType.Cameras,
                isEditable = false,
                payload = SystemHealthReport.Cameras.ServerFolderTreeItemPayload(
                    status = serverInfo.status,
                    failedCamerasCount = failedCamerasCount,
                ),
            )
        }.toMap()
    }

    private suspend fun findItemsInternal(): CamerasTreeLevel<HealthCamera>? {
        return withContext(Dispatchers.Default) {
            if (searchValue.isEmpty()) {
                return@withContext null
            }
            val treesRepository = getTreesRepository() ?: return@withContext null
            // Same synthetic folder as the root with a different id, used as the root of the
            // search level.
            val folder = rootFolder.copy(id = "SEARCH_RESULT_CAMERAS_FOLDER_ID")
            val foundItems = treesRepository.find(
                name = searchValue,
                treeType = TreeType.Cameras,
            )
            // Matching cameras are taken from every server; unknown ids are dropped.
            val cameras = foundItems.mapNotNull { treeItem -> cameraMap[treeItem.id] }
            // Bounds concurrent per-server level builds to the processor count.
            val semaphore = Semaphore(Runtime.getRuntime().availableProcessors())
            val visitedParentIds = mutableSetOf<String>()
            val folders = mutableListOf<TreeItem>()
            // Server folders match by name too, and they keep their server payload.
            folders += serverFoldersMap.values.toList().find(searchValue)
            // For each matching folder, its parent level is built once per server so the folder
            // gets that server's payload and counts. Only names matching the search are kept. One
            // folder can therefore appear once per server, while a folder with no cameras on any
            // server drops out. A parent already visited is skipped because its matching children
            // were collected by the first call.
            folders += foundItems.mapTo(mutableSetOf()) { treeItem ->
                if (treeItem.type == TreeItemType.Folder && treeItem.parentId !in visitedParentIds) {
                    findItemsForServers(
                        semaphore = semaphore,
                        visitedParentIds = visitedParentIds,
                        treeItem = treeItem,
                        searchValue = searchValue,
                    )
                } else {
                    listOf()
                }
            }.flatten()
            // Folders and cameras are each sorted by name.
            CamerasTreeLevel(
                rootFolder = folder,
                folders = folders.sortedBy { it.name },
                cameras = cameras.sortedBy { it.name },
            )
        }
    }

    private suspend fun findItemsForServers(
        semaphore: Semaphore,
        visitedParentIds: MutableSet<String>,
        treeItem: TreeItem,
        searchValue: String,
    ): List<TreeItem> {
        return withContext(Dispatchers.Default) {
            serverFoldersMap.keys
                .map { serverId ->
                    semaphore.acquire()
                    async {
                        try {
                            // Async tasks on Default can run in parallel, so the shared set is
                            // updated under a lock.
                            synchronized(visitedParentIds) {
                                visitedParentIds.add(treeItem.parentId)
                            }
                            // Passing the server id explicitly keeps this build from reading
                            // currentServerFolderId.
                            buildCommonLevel(
                                currentFolderId = treeItem.parentId,
                                serverFolderId = serverId,
                            )?.folders ?: listOf()
                        } finally {
                            semaphore.release()
                        }
                    }
                }.awaitAll()
        }.flatten().find(searchValue)
    }

    private suspend fun buildRootLevel(): CamerasTreeLevel<HealthCamera>? {
        // With exactly one server, the root shows that server's contents directly under the root
        // folder. With zero or several servers, it lists the server folders, which may be an empty
        // list.
        return if (serverFoldersMap.size != 1) {
            CamerasTreeLevel<HealthCamera>(
                rootFolder = rootFolder,
                folders = serverFoldersMap.values.toList(),
                cameras = listOf(),
            ).also {
                // Cleared so that no server is selected while the root lists servers.
                currentServerFolderId = ""
            }
        } else buildServerLevel(serverFolderId = serverFoldersMap.values.first().id)
            ?.copy(rootFolder = rootFolder)
    }

    private suspend fun buildServerLevel(
        serverFolderId: String,
    ): CamerasTreeLevel<HealthCamera>? {
        return withContext(Dispatchers.Default) {
            val serverFolder = serverFoldersMap[serverFolderId] ?: return@withContext null
            tryGetLevelForServer(
                serverFolder = serverFolder,
                currentFolderId = rootFolder.id,
            )?.let { serverLevel ->
                currentServerFolderId = serverFolderId
                CamerasTreeLevel(serverFolder, serverLevel.folders, serverLevel.cameras)
            }
        }
    }

    internal suspend fun buildCommonLevel(
        currentFolderId: String,
        serverFolderId: String? = null,
    ): CamerasTreeLevel<HealthCamera>? {
        return withContext(Dispatchers.Default) {
            // An explicit server id takes precedence over the current one. With neither set, the
            // lookup of "" fails and no level is built.
            val serverFolder = serverFoldersMap[serverFolderId ?: currentServerFolderId]
                ?: return@withContext null
            // tryGetItem also resolves the synthetic root and server folders.
            val currentFolder = tryGetItem(currentFolderId)
                ?: return@withContext null
            tryGetLevelForServer(
                serverFolder = serverFolder,
                currentFolderId = currentFolderId,
            )?.let { serverLevel ->
                CamerasTreeLevel(currentFolder, serverLevel.folders, serverLevel.cameras)
            }
        }
    }

    private suspend fun tryGetLevelForServer(
        serverFolder: TreeItem,
        currentFolderId: String,
    ): ServerTreeLevel? {
        return withContext(Dispatchers.Default) {
            val treesRepository = getTreesRepository() ?: return@withContext null
            val folder = treesRepository.getOneItem(currentFolderId)
                ?: return@withContext null
            // Every folder is kept, but only elements that are cameras of this server.
            val items = treesRepository.get(TreeType.Cameras).filter {
                it.type == TreeItemType.Folder || cameraMap[it.id]?.serverId == serverFolder.id
            }
            val itemsByParentId: Map<String, List<TreeItem>> = items.groupBy { it.parentId }
            val folderIdToCameraCountMap = mutableMapOf<String, Int>()
            val folderIdToFailedCameraCountMap = mutableMapOf<String, Int>()
            // Children come after their parents in DFS order, so walking it backwards sums counts bottom-up.
            dfs(
                root = folder,
                treeMap = itemsByParentId,
            )
                .reversed()
                .forEach { treeItem ->
                    when (treeItem.type) {
                        // Each camera adds 1 to its parent's total, and 1 to its parent's failed
                        // count if it is failed.
                        TreeItemType.Element -> {
                            val camera = cameraMap[treeItem.id]
                            if (camera != null) {
                                folderIdToCameraCountMap[treeItem.parentId] =
                                    (folderIdToCameraCountMap[treeItem.parentId] ?: 0) + 1
                                if (camera.info.isFailed()) {
                                    folderIdToFailedCameraCountMap[treeItem.parentId] =
                                        (folderIdToFailedCameraCountMap[treeItem.parentId] ?: 0) + 1
                                }
                            }
                        }
                        // For example, folder F holds a failed camera c1, a camera c2, and
                        // subfolder G with camera c3. G reaches 1 before F is handled, so F ends
                        // with 3 cameras and 1 failed.
                        TreeItemType.Folder -> {
                            folderIdToCameraCountMap[treeItem.parentId] =
                                (folderIdToCameraCountMap[treeItem.parentId] ?: 0) +
                                    (folderIdToCameraCountMap[treeItem.id] ?: 0)
                            folderIdToFailedCameraCountMap[treeItem.parentId] =
                                (folderIdToFailedCameraCountMap[treeItem.parentId] ?: 0) +
                                    (folderIdToFailedCameraCountMap[treeItem.id] ?: 0)
                        }
                    }
                }
            // Only the direct children of the requested folder are returned.
            ServerTreeLevel(
                folders = itemsByParentId[currentFolderId]?.filterFolders(
                    serverFolder = serverFolder,
                    parentIdToCamerasCountMap = folderIdToCameraCountMap,
                    parentIdToFailedCamerasCountMap = folderIdToFailedCameraCountMap,
                ) ?: listOf(),
                cameras = itemsByParentId[currentFolderId]?.filterCameras() ?: listOf(),
            )
        }
    }

    private fun dfs(
        root: TreeItem,
        treeMap: Map<String, List<TreeItem>>,
        onEach: (item: TreeItem) -> Unit = {}
    ): List<TreeItem> {
        // Stack-based preorder; the children of an item are popped in reverse of their list order.
        val stack = Stack<TreeItem>().apply { push(root) }
        val result = mutableSetOf<TreeItem>()
        while (stack.isNotEmpty()) {
            val item = stack.pop()
            // An item equal to one already collected is skipped, so repeated parent links cannot
            // loop forever.
            if (result.contains(item)) continue
            result.add(item)
            onEach(item)
            stack.addAll(treeMap[item.id] ?: emptyList())
        }
        // mutableSetOf keeps insertion order, so each item comes after the item through which it
        // was reached.
        return result.toList()
    }

    /**
     * Wait and Unknown do not count as failures; every error status does.
     */
    private fun CameraInfo.isFailed(): Boolean {
        return when(status) {
            CameraStatus.Ok,
            CameraStatus.Wait,
            CameraStatus.Unknown -> false
            CameraStatus.ErrorMain,
            CameraStatus.ErrorAlt,
            CameraStatus.ErrorSound,
            CameraStatus.ErrorSecondAlt,
            CameraStatus.ErrorThirdAlt -> true
        }
    }

    /**
     * Folders and elements absent from cameraMap are dropped.
     */
    private fun List<TreeItem>.filterCameras(): List<HealthCamera> {
        return this.mapNotNull { treeItem ->
            when (treeItem.type) {
                TreeItemType.Folder -> null
                TreeItemType.Element -> cameraMap[treeItem.id]
            }
        }
    }

    private fun List<TreeItem>.filterFolders(
        serverFolder: TreeItem,
        parentIdToCamerasCountMap: Map<String, Int>,
        parentIdToFailedCamerasCountMap: Map<String, Int>,
    ): List<TreeItem> {
        return this.mapNotNull { treeItem ->
            when {
                // Folders with no cameras of this server are hidden, including folders whose
                // cameras all belong to other servers.
                treeItem.type == TreeItemType.Folder && (parentIdToCamerasCountMap[treeItem.id] ?: 0) > 0 -> {
                    treeItem.copy(
                        payload = SystemHealthReport.Cameras.FolderTreeItemPayload(
                            failedCamerasCount = parentIdToFailedCamerasCountMap[treeItem.id] ?: 0,
                            serverInfo = SystemHealthReport.Cameras.ServerInfo(
                                id = serverFolder.id,
                                name = serverFolder.name,
                                status = (serverFolder.payload as? SystemHealthReport.Cameras.ServerFolderTreeItemPayload)?.status
                                    ?: ServerStatus.Working,
                            ),
                        )
                    )
                }
                else -> null
            }
        }
    }

    /**
     * Case-insensitive substring match; an empty value matches every item.
     */
    private fun List<TreeItem>.find(value: String): List<TreeItem> {
        return this.filter { it.name.lowercase().contains(value.lowercase()) }
    }

    /**
     * Each capability check in this manager returns false for any camera.
     */
    override fun isPtzAvailable(camera: HealthCamera): Boolean = false

    override fun isArchiveAvailable(camera: HealthCamera): Boolean = false

    override fun isSoundAvailable(camera: HealthCamera): Boolean = false

    override fun isTransmitSoundAvailable(camera: HealthCamera): Boolean = false

    override fun areScenariosAvailable(camera: HealthCamera): Boolean = false

    private fun getTreesRepository(): TreesRepository? {
        // The repository is chosen by the active server's unique id; with no active server, every
        // caller gets null and returns an empty result.
        val activeServerId = serverManager.activeServer()?.uniqueId ?: return null
        return treesRepositoryFactory.get(activeServerId)
    }

    /**
     * Children of one level without its own folder, which callers pair with the folder they
     * display.
     */
    private data class ServerTreeLevel(
        val folders: List<TreeItem>,
        val cameras: List<HealthCamera>,
    )

    /**
     * Each emission is handled under the mutex. TreeInfo replaces the maps and re-emits the
     * current level; CurrentServerId and SearchValue only set their fields.
     */
    init {
        /**
         * Collection runs in scope, so it lasts until invalidate cancels that scope.
         */
        scope.launch {
            systemHealthCamerasTreeDataSource.flow.collect(TreeDataCollector(this@SystemHealthCamerasTreeManagerImpl))
        }
    }
}
