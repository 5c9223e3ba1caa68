/*
 * Serves the camera tree of whichever server is active. Each call looks up the tree and camera
 * repositories by that server's uniqueId, so with no active server, calls return early, return
 * empty results or return false. Browsing a folder and searching do not return their result.
 * Instead they emit a CamerasTreeLevel into a shared flow that UI collectors observe. Each
 * availability check needs both a per-camera flag and the active server config to allow the
 * feature.
 */
package com.valradex.mobile.cameras.data

import com.valradex.mobile.cameras.domain.CamerasRepository
import com.valradex.mobile.cameras.domain.CamerasRepositoryFactory
import com.valradex.mobile.cameras.domain.CamerasTreeLevel
import com.valradex.mobile.cameras.domain.CamerasTreeManager
import com.valradex.mobile.core.common.models.Camera
import com.valradex.mobile.core.common.services.Logger
import com.valradex.mobile.core.common.services.ServerConfigUpdateManager
import com.valradex.mobile.core.common.temp.ServerManager
import com.valradex.mobile.tree.domain.TreeItem
import com.valradex.mobile.tree.domain.TreeItemType
import com.valradex.mobile.tree.domain.TreeType
import com.valradex.mobile.tree.domain.TreesRepository
import com.valradex.mobile.tree.domain.TreesRepositoryFactory
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class CamerasTreeManagerImpl @Inject constructor(
    private val treesRepositoryFactory: TreesRepositoryFactory,
    private val camerasRepositoryFactory: CamerasRepositoryFactory,
    private val serverManager: ServerManager,
    private val serverConfigUpdateManager: ServerConfigUpdateManager,
    private val logger: Logger
) : CamerasTreeManager<Camera> {
    /**
     * Resolved on every access, so a change of active server switches repositories at once;
     * callers copy it into a local so one call uses a single repository throughout.
     */
    private val treesRepository: TreesRepository? get() =
        serverManager.activeServer()?.let { treesRepositoryFactory.get(it.uniqueId) }
    private val camerasRepository: CamerasRepository? get() =
        serverManager.activeServer()?.let { camerasRepositoryFactory.get(it.uniqueId) }

    /**
     * With replay = 1, a new collector immediately receives the most recently emitted level,
     * whether from browsing or from search.
     */
    private val _flow = MutableSharedFlow<CamerasTreeLevel<Camera>>(replay = 1)
    override val flow: SharedFlow<CamerasTreeLevel<Camera>> get() = _flow.asSharedFlow()

    init {
        // Drop cached trees and cameras whenever the server configuration changes.
        CoroutineScope(Dispatchers.IO).launch {
            // Each config emission runs invalidate, which resolves the repositories at that moment
            // and so clears only the caches of the server active then.
            serverConfigUpdateManager.configFlow.collect {
                invalidate()
            }
        }
    }

    /**
     * Emits nothing when there is no active server or the root item is missing, so collectors keep
     * the previously replayed level.
     */
    override suspend fun requestOneLevelItems(currentFolderId: String) = withContext(Dispatchers.IO) {
        val camerasRepository = camerasRepository ?: return@withContext
        val treesRepository = treesRepository ?: return@withContext
        val allTreeItems = treesRepository.get(currentFolderId)
        // Only Element items are cameras; their ids drive the camera lookup, while folders stay as
        // TreeItems.
        val cameraIds = allTreeItems.mapNotNull { if (it.type == TreeItemType.Element) it.id else null }
        val cameras = camerasRepository.get(cameraIds)
        // The cameras are already fetched by this point; a missing root is only logged and nothing
        // is emitted.
        val rootItem = treesRepository.getOneItem(currentFolderId) ?: run {
            logger.logError("Can't find root item")
            return@withContext
        }
        _flow.emit(
            value = buildOneLevel(rootItem, cameras, allTreeItems)
        )
    }

    override suspend fun tryGetItem(id: String): TreeItem? = withContext(Dispatchers.IO) {
        return@withContext treesRepository?.getOneItem(id)
    }

    override suspend fun getAllItems(): Map<String, TreeItem> = withContext(Dispatchers.Default) {
        val treesRepository = treesRepository ?: return@withContext emptyMap()
        val trees = treesRepository.get(TreeType.Cameras)
        // Repeated ids keep the last item, following associateBy; a null tree list yields an empty
        // map.
        trees?.associateBy { it.id } ?: emptyMap()
    }

    override suspend fun getAllAncestors(id: String): List<TreeItem> = withContext(Dispatchers.IO) {
        return@withContext treesRepository?.getAllAncestors(id) ?: emptyList()
    }

    override suspend fun getCameras(cameraIds: List<String>): List<Camera> = withContext(Dispatchers.Default) {
        val treesRepository = treesRepository ?: return@withContext emptyList()
        // Requested ids are first passed through the tree repository, so only ids it returns reach
        // the camera lookup; a null from either repository yields an empty list.
        val treeCameraIds = treesRepository.get(cameraIds)?.map { it.id } ?: return@withContext emptyList()
        val camerasRepository = camerasRepository ?: return@withContext emptyList()
        camerasRepository.get(treeCameraIds) ?: emptyList()
    }

    /**
     * Unlike its neighbours, this call does not switch dispatcher and runs on the caller's
     * context.
     */
    override suspend fun getAllChildCameraItems(id: String): Set<TreeItem> {
        return treesRepository?.getAllChildren(id, TreeType.Cameras, TreeItemType.Element)?.toSet() ?: emptySet()
    }

    override suspend fun findItems(name: String) = withContext(Dispatchers.Default) {
        val camerasRepository = camerasRepository ?: return@withContext
        val treesRepository = treesRepository ?: return@withContext
        var cameras: List<Camera> = emptyList()
        var folders: List<TreeItem> = emptyList()
        val foundItems = treesRepository.find(name, TreeType.Cameras)
        // The two async children run concurrently and assign the captured vars; joinAll must
        // finish before those vars are read. For example, found [folder A, element 7] gives a
        // camera lookup for ["7"] and folders [A].
        val jobs = listOf(async {
            val cameraIds = foundItems.mapNotNull { if (it.type == TreeItemType.Element) it.id else null }
            cameras = camerasRepository.get(cameraIds)
        }, async {
            // Folders that CamerasTreeManager.isDefaultId flags are left out of search results.
            folders = foundItems.filter { it.type == TreeItemType.Folder && !CamerasTreeManager.isDefaultId(it.id) }
        })
        jobs.joinAll()
        // A synthetic root with a fixed id and ordinal 0 stands in as the search-result folder,
        // since matches can come from many parents.
        val rootItem = TreeItem(
            "SEARCH_RESULT_CAMERAS_FOLDER_ID",
            "",
            "",
            0,
            TreeItemType.Folder,
            TreeType.Cameras,
            false
        )
        _flow.emit(
            value = CamerasTreeLevel(
                rootFolder = rootItem,
                folders = folders,
                cameras = cameras
            )
        )
    }

    /**
     * Each availability check returns false without an active server config; otherwise the camera
     * flag and the server flag must both be true.
     */
    override fun isTransmitSoundAvailable(camera: Camera): Boolean {
        val serverConfig = serverManager.activeServerConfig() ?: return false
        return camera.isTransmitSoundOn && serverConfig.isTransmitSoundEnabled
    }

    override fun areScenariosAvailable(camera: Camera): Boolean {
        val serverConfig = serverManager.activeServerConfig() ?: return false
        return camera.userScenarios.isNotEmpty() && serverConfig.areUserScenariosEnabled
    }

    override fun isPtzAvailable(camera: Camera): Boolean {
        val serverConfig = serverManager.activeServerConfig() ?: return false
        return camera.isPtzEnabled && serverConfig.isPtzEnabled
    }

    override fun isArchiveAvailable(camera: Camera): Boolean {
        val serverConfig = serverManager.activeServerConfig() ?: return false
        // Archive needs three flags: the server switch plus the camera's archive enabled and
        // recording on.
        return serverConfig.isArchiveEnabled && camera.isArchiveEnabled && camera.isArchiveRecOn
    }

    override fun isSoundAvailable(camera: Camera): Boolean {
        val serverConfig = serverManager.activeServerConfig() ?: return false
        return camera.isSoundEnabled && serverConfig.isSoundEnabled
    }

    override fun invalidate() {
        treesRepository?.invalidateCache()
        camerasRepository?.invalidateCache()
    }

    /**
     * Keeps only direct children of rootItem, sorted by ordinal, so each output list follows
     * ordinal order. For example, camera c1 (ordinal 2) and folder f (ordinal 1) under the root
     * give folders [f] and cameras [c1].
     */
    private fun buildOneLevel(
        rootItem: TreeItem,
        cameras: List<Camera>,
        treeItems: List<TreeItem>
    ): CamerasTreeLevel<Camera> {
        val childFolders = mutableListOf<TreeItem>()
        val childCameras = mutableListOf<Camera>()
        treeItems.sortedBy { it.ordinal }.forEach { treeItem ->
            if (treeItem.parentId != rootItem.id) return@forEach
            when (treeItem.type) {
                TreeItemType.Folder -> childFolders.add(treeItem)
                // A tree element with no matching fetched camera is silently skipped.
                TreeItemType.Element -> cameras.find { it.id == treeItem.id }?.let { childCameras.add(it) }
            }
        }
        return CamerasTreeLevel(
            rootFolder = rootItem,
            folders = childFolders,
            cameras = childCameras
        )
    }
}
