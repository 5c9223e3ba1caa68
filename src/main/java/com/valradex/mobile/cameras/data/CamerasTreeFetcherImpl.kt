/*
 * Rebuilds the locally stored cameras tree for a server from its configuration and lets callers
 * wait until that has happened. A run starts either from the collected config-update flow or from
 * a direct call. Each run deletes the server's old cameras tree items and camera records, then
 * saves a root folder, one tree item per config channel, and the camera list. isRunning stops runs
 * from overlapping and isSuccessful keeps the last outcome. await polls isRunning, then retries
 * with the active server until the root folder is found, and invalidate resets both flags and
 * cancels both jobs.
 */
package com.valradex.mobile.cameras.data

import com.valradex.mobile.cameras.domain.CamerasRepository
import com.valradex.mobile.cameras.domain.CamerasRepositoryFactory
import com.valradex.mobile.cameras.domain.CamerasTreeFetcher
import com.valradex.mobile.core.common.models.Camera
import com.valradex.mobile.core.common.models.ChannelsConfigElement
import com.valradex.mobile.core.common.models.Server
import com.valradex.mobile.core.common.models.ServerConfig
import com.valradex.mobile.core.common.services.Logger
import com.valradex.mobile.core.common.services.ServerConfigUpdateManager
import com.valradex.mobile.core.common.temp.ServerManager
import com.valradex.mobile.tree.domain.TreeItem
import com.valradex.mobile.tree.domain.TreeItemType
import com.valradex.mobile.tree.domain.TreeType
import com.valradex.mobile.tree.domain.TreesRepository
import com.valradex.mobile.tree.domain.TreesRepositoryFactory
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@Singleton
internal class CamerasTreeFetcherImpl @Inject constructor(
    private val cameraTreeRepositoryFactory: CamerasRepositoryFactory,
    private val treesRepositoryFactory: TreesRepositoryFactory,
    serverConfigUpdateManager: ServerConfigUpdateManager,
    private val serverManager: ServerManager,
    private val logger: Logger,
) : CamerasTreeFetcher {

    /**
     * Jobs launched here run on IO and are not tied to any caller's coroutine, so only the stored
     * jobs can cancel them.
     */
    private val scope = CoroutineScope(Dispatchers.IO)
    private var fetchingJob: Job? = null
    @Volatile
    private var isRunning = false
    private var isSuccessful = false
    private var awaitingJob: Job? = null

    init {
        scope.launch {
            // Because startFetching joins its job, the collector handles one emission at a time
            // and waits for each run to finish.
            serverConfigUpdateManager.flowStartUpdating.collect {
                startFetching(it.server, it.serverConfig)
            }
        }
    }

    override suspend fun startFetching(server: Server, serverConfig: ServerConfig) {
        withContext(Dispatchers.Default) {
            // The check and the set share the instance lock, so only one concurrent caller gets
            // through. The others return at once and do not wait for the run in progress.
            synchronized(this@CamerasTreeFetcherImpl) {
                if (isRunning) return@withContext
                isRunning = true
            }
            val serverUniqueId = server.uniqueId

            // Cancels a previous job that invalidate may have left behind after clearing
            // isRunning.
            fetchingJob?.cancel()
            fetchingJob = scope.launch {
                try {
                    val cameraTreeRepository = cameraTreeRepositoryFactory.get(serverUniqueId)
                    val treesRepository = treesRepositoryFactory.get(serverUniqueId)

                    // Old items are removed before the new ones are saved, so a failure after this
                    // point leaves the server with no cameras tree and isSuccessful false.
                    val oldTreeItems = treesRepository.get(TreeType.Cameras)
                    val oldTreeItemIds = oldTreeItems.map { it.id }
                    cameraTreeRepository.removeCameras(oldTreeItemIds)
                    treesRepository.remove(oldTreeItemIds, false)

                    saveCamerasConfig(
                        cameraTreeRepository,
                        treesRepository,
                        serverConfig.channels,
                        serverConfig.channelsConfig
                    )
                    isSuccessful = true
                } catch (ex: Exception) {
                    logger.logError(
                        ex,
                        "c4f14dec-8db4-43dc-bcc0-7f2f7237442d",
                        "fail fetch cameras tree"
                    )
                    isSuccessful = false
                } finally {
                    // Cleared in finally so that a failed or cancelled run does not block later
                    // starts.
                    isRunning = false
                }
            }
            fetchingJob?.join()
        }
    }

    /**
     * First polls every 100 ms while a run is in progress, then decides the result.
     */
    override suspend fun await(): Boolean {
        while (isRunning) {
            delay(100)
        }
        awaitingJob?.cancel()
        // Retries with a growing delay until the cameras root folder is stored
        awaitingJob = scope.launch {
            // The waits grow as 500, 1000, up to 5000 ms, which adds up to at most 27.5 s over ten
            // attempts.
            for (i in 1..10) {
                if (isSuccessful) break
                val server = serverManager.activeServer()
                val serverConfig = serverManager.activeServerConfig()
                if (server != null && serverConfig != null) {
                    val treesRepository = treesRepositoryFactory.get(server.uniqueId)
                    val rootFolder = treesRepository.getOneItem("ROOT_CAMERAS_FOLDER_ID")
                    if (rootFolder != null) {
                        isSuccessful = true
                        return@launch
                    }

                    // If another run is already in progress, this returns at once and only the
                    // delay follows.
                    startFetching(server, serverConfig)
                    delay(500L * i)
                } else {
                    delay(500L * i)
                }
            }
        }
        awaitingJob?.join()
        return isSuccessful
    }

    override fun invalidate() {
        isRunning = false
        isSuccessful = false
        awaitingJob?.cancel()
        fetchingJob?.cancel()
    }

    private suspend fun saveCamerasConfig(
        cameraTreeRepository: CamerasRepository,
        treesRepository: TreesRepository,
        channels: List<Camera>,
        configChannels: List<ChannelsConfigElement>
    ) {
        withContext(Dispatchers.Default) {
            // The root config item is the first one with no parent. If there is none, neither tree
            // items nor channels are saved.
            val rootConfigItem = configChannels.find { it.parent == null } ?: return@withContext
            val newTreeItems: MutableList<TreeItem> = mutableListOf(
                createRootTreeItem()
            )

            val interestingConfigChannels = configChannels.filter { it != rootConfigItem }
            // Folders and elements form at most two groups, and ordinals restart at zero in each
            // one. For example, folders A and B get 0 and 1 while camera C gets 0, whatever their
            // parents are.
            val groupedConfigChannels = interestingConfigChannels.groupBy { it.isFolder }.values
            groupedConfigChannels.forEach { configElements ->
                configElements.forEachIndexed { ind, item ->
                    newTreeItems.add(createTreeItem(item, getParentId(item, rootConfigItem), ind))
                }
            }

            treesRepository.save(newTreeItems)
            cameraTreeRepository.save(channels)
        }
    }

    /**
     * This fixed id is what await looks up to tell that a tree has been stored.
     */
    private fun createRootTreeItem() = TreeItem(
        id = "ROOT_CAMERAS_FOLDER_ID",
        parentId = "",
        name = "",
        ordinal = 0,
        type = TreeItemType.Folder,
        treeType = TreeType.Cameras,
        isEditable = false,
    )

    private fun createTreeItem(configItem: ChannelsConfigElement, parentId: String, ordinal: Int): TreeItem {
        return TreeItem(
            id = configItem.id,
            parentId = parentId,
            name = configItem.name,
            ordinal = ordinal,
            type = if (configItem.isFolder) TreeItemType.Folder else TreeItemType.Element,
            treeType = TreeType.Cameras,
            isEditable = false
        )
    }

    private fun getParentId(configItem: ChannelsConfigElement, configRootItem: ChannelsConfigElement): String {
        // Items without a parent, and items whose parent is the config root, hang under the fixed
        // root id. A child of folder F keeps F's id.
        val parentId = configItem.parent?.id ?: "ROOT_CAMERAS_FOLDER_ID"
        return if (parentId != configRootItem.id) parentId else "ROOT_CAMERAS_FOLDER_ID"
    }
}
