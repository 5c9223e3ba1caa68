/*
 * Keeps the saved server list and each server's configuration, storing both as AES-encrypted JSON
 * files in a "storage" folder under the app's files directory. The list is read from disk only on
 * the first read of servers. After that it lives in memory and is published through a shared flow
 * that replays the latest list. Each change updates memory and the flow at once, while the file
 * write happens later in a coroutine on the IO dispatcher. Writes of the list file and of the
 * config files take turns through one single-permit semaphore. Removing a server also drops its
 * cached config, deletes its config file, clears its data in the other per-server repositories and
 * notifies the removal callbacks.
 */
package com.valradex.mobile.Storage

import android.content.Context
import com.valradex.mobile.cameras.domain.CamerasRepositoryFactory
import com.valradex.mobile.core.common.ext.asSoftMap
import com.valradex.mobile.core.common.models.Server
import com.valradex.mobile.core.common.models.ServerConfig
import com.valradex.mobile.core.common.push.PushNotificationRepository
import com.valradex.mobile.core.common.services.Logger
import com.valradex.mobile.core.common.services.ServersRepository
import com.valradex.mobile.core.common.utils.AESEncryption
import com.valradex.mobile.duplex.domain.DuplexPreferencesRepository
import com.valradex.mobile.features.events.domain.EventsPanelFiltersRepositoryFactory
import com.valradex.mobile.features.mainpage.domain.MainPageRepositoryFactory
import com.valradex.mobile.features.moments.domain.MomentsRepositoryFactory
import com.valradex.mobile.preview.domain.PreviewsRepositoryFactory
import com.valradex.mobile.tree.domain.TreesRepositoryFactory
import com.valradex.mobile.viewgrids.domain.ViewGridsRepositoryFactory
import com.valradex.mobile.watermark.domain.WatermarkSettingsRepository
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.File
import java.util.Collections
import java.util.UUID
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.withContext
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

@Singleton
class ServersRepositoryImpl @Inject constructor(
    @ApplicationContext private val context: Context,
    private val logger: Logger,
    private val mainPageFactory: MainPageRepositoryFactory,
    private val pushNotificationRepository: PushNotificationRepository,
    private val filtersRepositoryFactory: EventsPanelFiltersRepositoryFactory,
    private val momentsRepositoryFactory: MomentsRepositoryFactory,
    private val viewGridsRepositoryFactory: ViewGridsRepositoryFactory,
    private val camerasRepositoryFactory: CamerasRepositoryFactory,
    private val treesRepositoryFactory: TreesRepositoryFactory,
    private val previewsRepositoryFactory: PreviewsRepositoryFactory,
    private val duplexPreferencesRepository: DuplexPreferencesRepository,
    private val watermarkSettingsRepository: WatermarkSettingsRepository,
) : ServersRepository {

    /**
     * Guards the one-time file load in the servers getter; nothing here resets it, so the list
     * file is read at most once per instance under normal use.
     */
    private var isInit = false

    /**
     * With replay of 1, a new collector gets the latest list at once; every emission comes from
     * updateCachedServers.
     */
    private val _flow = MutableSharedFlow<List<Server>>(replay = 1)
    override val flow = _flow.asSharedFlow()

    /**
     * Update callbacks run after a list write only when needSendAuthData is true; removal
     * callbacks receive the removed Server object.
     */
    private val serversUpdatedCallbacks = mutableListOf<() -> Unit>()
    private val serverRemovesCallbacks = mutableListOf<(Server) -> Unit>()

    /**
     * updateCachedServers replaces this list as a whole, while the remove paths also shrink it in
     * place before saving.
     */
    private var cachedServers: MutableList<Server> = mutableListOf<Server>()

    /**
     * A single permit means at most one encrypted file write, of the list or a config, runs at a
     * time; removeAllServers also holds it while it queues removals.
     */
    private val writeSemaphore = Semaphore(1)

    /**
     * Config cache keyed by server uniqueId, holding copies made on save or configs read from
     * file; each write, remove and clear locks on the map itself.
     */
    private val cachedServerStorageIdToServerConfigMap = Collections.synchronizedMap(
        mutableMapOf<String, ServerConfig>().asSoftMap()
    )

    /**
     * explicitNulls = false applies only to decoding the server list; encoding and config decoding
     * use the default Json.
     */
    private val json = Json { explicitNulls = false }
    /**
     * Nothing here cancels this scope; every launch in the class runs on it, so callers cannot
     * wait for those writes.
     */
    private val scope = CoroutineScope(Dispatchers.IO)



    override fun addDataUpdatedCallback(serversUpdatedCallback: () -> Unit) {
        serversUpdatedCallbacks.add(serversUpdatedCallback)
    }

    override fun addServerRemovesCallback(serverRemovesCallback: (Server) -> Unit) {
        serverRemovesCallbacks.add(serverRemovesCallback)
    }

    /**
     * Returns at once and does the work on scope. Each removeServer call saves a shorter list, and
     * its file write waits for this coroutine to release the permit. For example, with [A, B] the
     * list becomes [B], then [], then the cache is set to [] again.
     */
    override fun removeAllServers() {
        scope.launch {
            writeSemaphore.acquire()
            // Iterates a copy, because removeServer removes entries from the cached list during
            // the loop.
            val servers = this@ServersRepositoryImpl.servers.toList()
            servers.forEach {
                removeServer(it.uniqueId)
            }
            updateCachedServers(mutableListOf())
            writeSemaphore.release()
        }
    }

    /**
     * Finishes each server's cleanup before starting the next, since suspendRemoveServer runs
     * inside a coroutineScope; the list file writes still happen in separate launches on scope.
     */
    override suspend fun suspendRemoveAllServers() {
        return withContext(Dispatchers.IO) {
            val ids = servers.map { it.uniqueId }
            ids.forEach {
                suspendRemoveServer(it)
            }
            updateCachedServers(mutableListOf())
        }
    }

    /**
     * The first read decrypts the file, and any read failure yields an empty list. It returns the
     * live cached list rather than a copy, so a caller's edits change the cache without emitting
     * or writing the file.
     */
    override val servers: MutableList<Server>
        get() {
            if (!isInit) {
                val servers = readServersFromFile()
                updateCachedServers(servers)
                isInit = true
            }
            return cachedServers
        }

    /**
     * A blank uniqueId is replaced by a random UUID written back into the server. An existing id
     * keeps its position: saving B' into [A, B, C] gives [A, B', C], while a new id is appended.
     */
    override fun saveServer(server: Server, needSendAuthData: Boolean) {
        if (server.uniqueId.isEmpty()) {
            server.uniqueId = UUID.randomUUID().toString()
        }

        val serversList = servers.toMutableList()
        val index = serversList.indexOfFirst { it.uniqueId == server.uniqueId }
        if (index >= 0) {
            serversList.removeAt(index)
            serversList.add(index, server)
        } else {
            serversList.add(server)
        }

        // Only one server keeps the auto-connection flag: every listed server is cleared and then
        // this one is set again. These flags change on the shared Server objects before the save
        // runs.
        if(server.isAutoConnectionServer){
            for (listedServer in serversList){
                listedServer.isAutoConnectionServer = false
            }
            server.isAutoConnectionServer = true
        }
        saveServersList(serversList, needSendAuthData)
    }

    /**
     * Takes the entry out of the live cached list and saves; an unknown id does nothing. The
     * cleanup then runs in a single launched coroutine, in the order written.
     */
    override fun removeServer(serverStorageId: String) {
        val serversList = servers
        val index = serversList.indexOfFirst { it.uniqueId == serverStorageId }

        if (index != -1) {
            val deletedServer = serversList[index]
            serversList.removeAt(index)
            saveServersList(serversList)

            // The steps run one after another, so an exception stops every later step, except in
            // removeMicHiddenSettings, which catches its own errors.
            scope.launch {
                synchronized(cachedServerStorageIdToServerConfigMap) {
                    cachedServerStorageIdToServerConfigMap.remove(serverStorageId)
                }
                pushNotificationRepository.removeAllForServer(serverStorageId)
                mainPageFactory.get(serverStorageId).removeAllForServer()
                momentsRepositoryFactory.getMomentsBlocksEditManager(serverStorageId).removeAll()
                filtersRepositoryFactory.get(serverStorageId).removeAllForServer()
                viewGridsRepositoryFactory.get(serverStorageId).removeAllForServer()
                camerasRepositoryFactory.get(serverStorageId).removeAllForServer()
                treesRepositoryFactory.get(serverStorageId).removeAllForServer()
                previewsRepositoryFactory.get(serverStorageId).removeAllForServer()
                // Must run before the config file is deleted: the cache entry is already gone, so
                // tryGetServerConfig can find the channels only in the file.
                removeMicHiddenSettings(serverStorageId)
                @Suppress("UNUSED_EXPRESSION")
                getFileForConfig(serverStorageId)?.delete()
                serverRemovesCallbacks.forEach { it.invoke(deletedServer) }
                watermarkSettingsRepository.removeAllForServer(serverStorageId)
            }
        }
    }

    /**
     * The cache gets a copy at once, so later changes to the caller's object do not reach it. The
     * encrypted write happens later under the permit, and a failure is only logged.
     */
    override fun saveServerConfig(serverConfig: ServerConfig, serverStorageId: String) {
        synchronized(cachedServerStorageIdToServerConfigMap) {
            cachedServerStorageIdToServerConfigMap[serverStorageId] = serverConfig.copy()
        }
        scope.launch(Dispatchers.IO) {
            try {
                writeSemaphore.acquire()
                try {
                    // If no file can be obtained, the write is skipped and the finally block still
                    // releases the permit.
                    val file = getFileForConfig(serverStorageId) ?: return@launch
                    file.setWritable(true)
                    val jsonString = Json.encodeToString(serverConfig)
                    file.writeText(AESEncryption.encrypt(jsonString))
                    file.setWritable(false)
                } finally {
                    writeSemaphore.release()
                }
            } catch (e: Exception) {
                logger.logError(e, "e47c4163-fe97-43eb-b997-787a77c22178", "fail save config file")
            }
        }
    }

    /**
     * Checks the cache first and then the file, caching a file hit. It returns the cached object
     * itself, not a copy, and returns null when neither source has a config.
     */
    override fun tryGetServerConfig(serverStorageId: String): ServerConfig? {
        val config = cachedServerStorageIdToServerConfigMap[serverStorageId]
        if (config != null) {
            return config
        }
        val configFromFile = tryGetServerConfigFromFile(serverStorageId)
        if (configFromFile != null) {
            synchronized(cachedServerStorageIdToServerConfigMap) {
                cachedServerStorageIdToServerConfigMap[serverStorageId] = configFromFile
            }
            return configFromFile
        }

        return null
    }

    /**
     * Empties the whole cache and then reloads each known server's config through
     * tryGetServerConfig; a server with no readable config stays out of the cache.
     */
    override fun refreshServerConfigsCache() {
        synchronized(cachedServerStorageIdToServerConfigMap) {
            cachedServerStorageIdToServerConfigMap.clear()
        }
        val servers = this.servers.toList()
        for (server in servers) {
            tryGetServerConfig(server.uniqueId)
        }
    }


    /**
     * Copies the argument so later changes to it do not reach the cache, and emits a separate
     * snapshot because the cache is later shrunk in place. The emit is launched, so the caller
     * does not wait for collectors.
     */
    private fun updateCachedServers(servers: List<Server>) {
        cachedServers = servers.toMutableList()
        val snapshot = cachedServers.toList()
        scope.launch {
            _flow.emit(snapshot)
        }
    }

    /**
     * Any failure in getting, reading, decrypting or decoding the file is logged and yields an
     * empty list.
     */
    private fun readServersFromFile(): List<Server> {
        return try {
            val file = getServersFile() ?: return mutableListOf()
            // The file is readable only during the read and is set unreadable again afterwards.
            file.setReadable(true)
            val fileContents: String = file.readText()
            file.setReadable(false)
            val decryptedContents = AESEncryption.decrypt(fileContents)
            json.decodeFromString(decryptedContents)
        } catch (e: Exception) {
            logger.logError(e, "53b85b94-342b-4dde-ac23-5370d4034b62", "error get servers")
            mutableListOf()
        }
    }

    private fun tryGetServerConfigFromFile(serverStorageId: String): ServerConfig? {
        val file = getFileForConfig(serverStorageId) ?: return null
        try {
            file.setReadable(true)
            val fileContents = file.readText()
            file.setReadable(false)
            val decryptedContents = AESEncryption.decrypt(fileContents)
            // Empty decrypted text is treated as no stored config.
            if (decryptedContents.isEmpty()) {
                return null
            }
            return Json.decodeFromString<ServerConfig?>(decryptedContents)
        } catch (e: Exception) {
            logger.logError(e,"326efb3f-0ef5-4a48-88da-02cc8d92c2bc", "error get server config", 30)
            return null
        }
    }

    /**
     * The cache and flow are updated right away. The encrypted write and the update callbacks
     * happen later on IO, so the file can briefly lag behind the servers property.
     */
    private fun saveServersList(list: List<Server>, needSendAuthData: Boolean = true) {
        // Runs first, so the servers getter and the flow show the new list before the file is
        // written.
        updateCachedServers(list)
        scope.launch {
            writeSemaphore.acquire()
            try {
                // The newest cached list is copied only after the permit is held, so a write that
                // gets the permit late still stores the latest list.
                val listCopy = cachedServers.toList()
                // Without a file, the coroutine ends here once finally releases the permit, and
                // the update callbacks are skipped as well.
                val file = getServersFile() ?: return@launch
                // The file is writable only during the write and is set back to read-only
                // afterwards.
                file.setWritable(true)
                val jsonString = Json.encodeToString(listCopy)
                file.writeText(AESEncryption.encrypt(jsonString))
                file.setWritable(false)
            } finally {
                writeSemaphore.release()
            }
            // Callbacks run after the write and outside the permit; saveServer with
            // needSendAuthData false skips them.
            if (needSendAuthData) {
                serversUpdatedCallbacks.forEach {
                    it.invoke()
                }
            }
        }
    }

    /**
     * Creates the storage directory and the file when missing, so a caller gets a file that exists
     * but may be empty; it returns null only if creation throws.
     */
    private fun getServersFile(): File? {
        val contextDir = File(context.filesDir.path + "/storage")
        try {
            val file = File(contextDir, "servers_repository_with_name.txt")
            val parentDir = file.parentFile
            if (parentDir != null && !parentDir.exists()) {
                parentDir.mkdirs()
            }
            if (!file.exists()) {
                file.createNewFile()
            }
            return file
        } catch (e: Exception) {
            logger.logError(e, "6b18e155-bb5d-4ec7-9690-2f5c95c9f614", "error get servers file")
            return null
        }
    }

    /**
     * One file per server uniqueId, created empty if missing, so the delete in the remove paths
     * always has a file to act on.
     */
    private fun getFileForConfig(serverStorageId: String): File? {
        val contextDir = File(context.filesDir.path + "/storage")
        try {
            val file = File(contextDir, "config$serverStorageId.txt")
            val parentDir = file.parentFile
            if (parentDir != null && !parentDir.exists()) {
                parentDir.mkdirs()
            }
            if (!file.exists()) {
                file.createNewFile()
            }
            return file
        } catch (e: Exception) {
            logger.logError(e, "900c6ed9-be44-436f-939e-548a8a6c62eb", "error get file for config $serverStorageId")
            return null
        }
    }

    /**
     * Uses the server's config only to collect channel ids; with no config nothing is deleted.
     * Errors are logged and not rethrown, so the surrounding cleanup goes on.
     */
    private suspend fun removeMicHiddenSettings(serverStorageId: String) {
        try {
            val config = tryGetServerConfig(serverStorageId)
            val ids = config?.channels
                ?.map { it.id }
            ids?.let { duplexPreferencesRepository.deleteMicHidden(it, serverStorageId) }
        } catch (e: Exception) {
            logger.logError(e, "ee82e012-4973-46d2-a94f-4108385a2caa", "error remove microphone visibility settings")
        }
    }

    /**
     * coroutineScope makes this return only after every launched step finishes. A failure in one
     * step cancels the others and is thrown to the caller.
     */
    private suspend fun suspendRemoveServer(serverStorageId: String) {
        coroutineScope {
            val serversList = servers
            val index = serversList.indexOfFirst { it.uniqueId == serverStorageId }

            if (index != -1) {
                val server = serversList[index]
                serversList.removeAt(index)
                saveServersList(serversList)

                // Per-server cleanup steps run concurrently within this scope
                launch {
                    synchronized(cachedServerStorageIdToServerConfigMap) {
                        cachedServerStorageIdToServerConfigMap.remove(serverStorageId)
                    }
                }

                launch {
                    pushNotificationRepository.removeAllForServer(serverStorageId)
                }

                launch {
                    mainPageFactory.get(serverStorageId).removeAllForServer()
                }

                launch {
                    momentsRepositoryFactory.getMomentsBlocksEditManager(serverStorageId).removeAll()
                }

                launch {
                    filtersRepositoryFactory.get(serverStorageId).removeAllForServer()
                }

                launch {
                    viewGridsRepositoryFactory.get(serverStorageId).removeAllForServer()
                }

                launch {
                    camerasRepositoryFactory.get(serverStorageId).removeAllForServer()
                }

                launch {
                    treesRepositoryFactory.get(serverStorageId).removeAllForServer()
                }

                launch {
                    previewsRepositoryFactory.get(serverStorageId).removeAllForServer()
                }

                // Keeps the mic settings step and the file delete in one coroutine, so the channel
                // ids are read before the file disappears. The cache removal runs at the same
                // time, so the config may come from the cache or from the file.
                launch {
                    removeMicHiddenSettings(serverStorageId)
                    @Suppress("UNUSED_EXPRESSION")
                    getFileForConfig(serverStorageId)?.delete()
                }

                launch {
                    // Callbacks receive the Server object that was taken out of the list.
                    serverRemovesCallbacks.forEach { it.invoke(server) }
                }

                launch {
                    watermarkSettingsRepository.removeAllForServer(serverStorageId)
                }
            }
        }
    }
}
