/*
 * Keeps the saved server list and one config per server in encrypted text files under the app's
 * internal storage, each with an in-memory cache in front of it. getServers loads the list file on
 * its first call and serves the cached list after that. Each change builds a new list, replaces
 * the cache, emits it on flow and writes it to disk on the IO scope. File writes of the list and
 * of configs take turns through a one-permit semaphore. Removing a server also clears its data in
 * several per-server repositories, deletes its config file and then invokes the removal callbacks.
 */
package com.valradex.mobile.Storage

import android.content.Context
import com.valradex.mobile.PushNotifications.PushNotificationRepositoryImpl
import com.valradex.mobile.core.common.ext.asSoftMap
import com.valradex.mobile.core.common.models.Server
import com.valradex.mobile.core.common.models.ServerConfig
import com.valradex.mobile.core.common.services.Logger
import com.valradex.mobile.core.common.utils.AESEncryption
import com.valradex.mobile.features.events.domain.EventsPanelFiltersRepositoryFactory
import com.valradex.mobile.features.mainpage.domain.MainPageRepositoryFactory
import com.valradex.mobile.features.moments.domain.MomentsRepositoryFactory
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.File
import java.util.UUID
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Semaphore
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json

@Singleton
class ServersRepository @Inject constructor(
    @ApplicationContext private val context: Context,
    private val logger: Logger,
    private val mainPageFactory: MainPageRepositoryFactory,
    private val currentAppViewGridsRepository: CurrentAppViewGridsRepositoryImpl,
    private val pushNotificationRepository: PushNotificationRepositoryImpl,
    private val filtersRepositoryFactory: EventsPanelFiltersRepositoryFactory,
    private val momentsRepositoryFactory: MomentsRepositoryFactory,
) {
    /**
     * Set by getServers once the list file has been read, so later calls skip the file.
     */
    private var isInit = false
    /**
     * With replay = 1, a new collector gets the latest emitted list at once.
     */
    private val _flow = MutableSharedFlow<List<Server>>(replay = 1)
    val flow: SharedFlow<List<Server>> = _flow.asSharedFlow()

    /**
     * Invoked on the IO scope, in the order added, after a successful list write that has
     * needSendAuthData set.
     */
    private val serversUpdatedCallbacks = mutableListOf<(() -> Unit)>()
    /**
     * Invoked with the removed Server after its per-server data has been cleared and its config
     * file deleted.
     */
    private val serverRemovesCallbacks = mutableListOf<((Server) -> Unit)>()

    fun addDataUpdatedCallback(serversUpdatedCallback: () -> Unit) {
        serversUpdatedCallbacks.add(serversUpdatedCallback)
    }

    fun addServerRemovesCallback(serverRemovesCallback: (Server) -> Unit) {
        serverRemovesCallbacks.add(serverRemovesCallback)
    }

    /**
     * Replaced as a whole by updateCachedServers. It is not edited in place here.
     */
    private var cachedServers: MutableList<Server> = mutableListOf()
    /**
     * This single permit makes list writes and config writes run one at a time, so two writes
     * never touch the files at once.
     */
    private val writeSemaphore = Semaphore(1)

    /**
     * Keyed by server uniqueId. It is filled by saveServerConfig and tryGetServerConfig, an entry
     * is dropped on removal, and refreshServerConfigsCache clears it.
     */
    private val cachedServerStorageIdToServerConfigMap = mutableMapOf<String, ServerConfig>().asSoftMap()

    /**
     * Only decodes the server list, where a missing nullable field reads as null. Configs and all
     * writes use the default Json.
     */
    private val json = Json { explicitNulls = false }

    /**
     * All file writes, emissions and cleanups run here, so the public methods return before the
     * disk changes.
     */
    private val scope = CoroutineScope(Dispatchers.IO)

    /**
     * Returns at once. The removals happen in the background.
     */
    fun removeAllServers() {
        scope.launch {
            // The semaphore is held for the whole loop, so the list writes queued by each
            // removeServer call wait until it is released, and each then writes the cached list.
            writeSemaphore.acquire()

            // This is a copy, so the loop walks a fixed list while each removeServer replaces the
            // cache.
            val servers = getServers().toList()
            servers.forEach {
                removeServer(it.uniqueId)
            }

            // Sets the cache to empty and emits it after every single removal has run.
            updateCachedServers(mutableListOf())

            writeSemaphore.release()
        }
    }

    /**
     * The file is read only on the first call. The live cached list is returned, so a caller that
     * changes it changes the cache.
     */
    fun getServers(): MutableList<Server> {
        if(!isInit) {
            val servers = readServersFromFile()
            updateCachedServers(servers)

            isInit = true
        }

        return cachedServers
    }

    fun saveServer(server: Server, needSendAuthData: Boolean) {
        // An empty id marks a new server. The random id is set on the passed object itself, so the
        // caller sees it.
        if (server.uniqueId == "") {
            server.uniqueId = UUID.randomUUID().toString()
        }

        val savedServers = getServers().toMutableList()

        // For example, with cache [A, B, C], saving B' with B's id finds index 1, and B' replaces
        // B in place. An unknown id gives -1, and the server is appended.
        val existedServerIndex = savedServers.indexOfFirst {
            it.uniqueId == server.uniqueId
        }

        if (existedServerIndex >= 0) {
            savedServers.removeAt(existedServerIndex)
            savedServers.add(existedServerIndex, server)
        } else {
            savedServers.add(server)
        }

        // Only one server keeps the auto-connection flag. The copied list shares Server objects
        // with the cache, so clearing the flag changes the cached servers at once.
        if(server.isAutoConnectionServer)
        {
            savedServers.forEach { it.isAutoConnectionServer = false }

            server.isAutoConnectionServer = true
        }

        // The cache is updated before this returns, but the file write happens later.
        saveServersList(savedServers, needSendAuthData)
    }

    fun removeServer(serverStorageId: String) {
        val servers = getServers().toMutableList()
        // If the id is unknown, nothing is removed and no callbacks run.
        val serverToRemove = servers.firstOrNull { it.uniqueId == serverStorageId } ?: return
        servers.remove(serverToRemove)
        // The default needSendAuthData is true, so the update callbacks also run after this write.
        saveServersList(servers)

        // Runs apart from the list write, so the order between cleanup and write is not fixed. The
        // removal callbacks come last.
        scope.launch {
            cachedServerStorageIdToServerConfigMap.remove(serverStorageId)

            pushNotificationRepository.removeAllForServer(serverStorageId)

            val mainPageRepository = mainPageFactory.get(serverStorageId)
            mainPageRepository.removeAllForServer()

            val momentsRepository = momentsRepositoryFactory.getMomentsBlocksEditManager(serverStorageId)
            momentsRepository.removeAll()

            currentAppViewGridsRepository.removeAllForServer(serverStorageId)

            val filterRepository = filtersRepositoryFactory.get(serverStorageId)
            filterRepository.removeAllForServer()

            // getFileForConfig creates the file if it is missing, then it is deleted.
            val file = getFileForConfig(serverStorageId)
            file?.delete()

            serverRemovesCallbacks.forEach { callback ->
                callback.invoke(serverToRemove)
            }
        }
    }

    fun saveServerConfig(serverConfig: ServerConfig, serverStorageId: String) {
        try {
            // The cache is set before the write, so tryGetServerConfig returns the new value at
            // once.
            cachedServerStorageIdToServerConfigMap[serverStorageId] = serverConfig.copy()

            scope.launch {
                writeSemaphore.acquire()
                try {
                    val file = getFileForConfig(serverStorageId) ?: return@launch
                    // The file is writable only during the write, and the read paths toggle
                    // readability the same way.
                    file.setWritable(true)
                    val serializedConfig = Json.encodeToString(ServerConfig.serializer(), serverConfig)
                    val encryptedSerializedServersList = AESEncryption.encrypt(data = serializedConfig)
                    file.writeText(text = encryptedSerializedServersList)
                    file.setWritable(false)
                } catch (ex: Exception) {
                    logger.logError(ex, stacktraceId = "e47c4163-fe97-43eb-b997-787a77c22178", "fail save config file")
                } finally {
                    writeSemaphore.release()
                }
            }
        } catch (ex: Exception) {
            logger.logError(ex, stacktraceId = "e47c4163-fe97-43eb-b997-787a77c22178", "fail save config file")
        }
    }

    /**
     * Checks the cache first, then the file, and caches any value read from the file. Returns null
     * if the config is missing, empty or unreadable.
     */
    fun tryGetServerConfig(serverStorageId: String): ServerConfig? {
        val cachedValue = cachedServerStorageIdToServerConfigMap[serverStorageId]
        if (cachedValue != null) return cachedValue

        val valueFromFile = tryGetServerConfigFromFile(serverStorageId)
        if (valueFromFile != null) {
            cachedServerStorageIdToServerConfigMap[serverStorageId] = valueFromFile
            return valueFromFile
        }

        return null
    }

    /**
     * Reloads each listed server's config from its file. A config whose write is still queued may
     * not be on disk yet.
     */
    fun refreshServerConfigsCache() {
        cachedServerStorageIdToServerConfigMap.clear()
        getServers().toList().forEach {
            tryGetServerConfig(it.uniqueId)
        }
    }

    private fun updateCachedServers(servers: List<Server>) {
        // Stores a fresh copy, so the caller's list is not aliased.
        cachedServers = servers.toMutableList()
        scope.launch {
            // Reads cachedServers when the coroutine runs, which may already be a newer list.
            _flow.emit(cachedServers)
        }
    }

    private fun readServersFromFile(): List<Server> {
        try {
            // On first run getServersFile creates an empty file. Any read or decode failure is
            // logged and gives an empty list.
            val file = getServersFile() ?: return mutableListOf()

            file.setReadable(true)
            val encryptedSerializedServersList = file.readText()
            file.setReadable(false)

            val serializedServersList = AESEncryption.decrypt(encryptedSerializedServersList)
            val deserializeList = json.decodeFromString(ListSerializer(Server.serializer()), serializedServersList)

            return deserializeList
        } catch (ex: Exception) {
            logger.logError(ex, stacktraceId = "53b85b94-342b-4dde-ac23-5370d4034b62", "error get servers")
        }

        return mutableListOf()
    }

    private fun tryGetServerConfigFromFile(serverStorageId: String): ServerConfig? {
        val file = getFileForConfig(serverStorageId) ?: return null
        try {
            file.setReadable(true)
            val encryptedSerializedConfig = file.readText()
            file.setReadable(false)

            val serializedConfig = AESEncryption.decrypt(encryptedSerializedConfig)
            // A decrypted empty string means no config has been saved.
            if (serializedConfig.isEmpty()) {
                return null
            } else {
                // The nullable serializer turns JSON null into a null config.
                return Json.decodeFromString(ServerConfig.serializer().nullable, serializedConfig)
            }
        } catch (ex: Exception) {
            logger.logError(
                ex,
                stacktraceId = "326efb3f-0ef5-4a48-88da-02cc8d92c2bc",
                "error get server config",
                stackTraceLengthInFrames = 30
            )
        }

        return null
    }

    private fun saveServersList(servers: List<Server>, needSendAuthData: Boolean = true) {
        updateCachedServers(servers)

        scope.launch {
            writeSemaphore.acquire()

            try {
                // The snapshot is taken under the permit, so this writes the newest cache rather
                // than the list passed in. Queued writes then rewrite that same newest list.
                val serversSnapshot = cachedServers.toList()
                val file = getServersFile() ?: return@launch

                file.setWritable(true)
                val serializedServersList = Json.encodeToString(ListSerializer(Server.serializer()), serversSnapshot)
                val encryptedSerializedServersList =
                    AESEncryption.encrypt(data = serializedServersList)
                file.writeText(text = encryptedSerializedServersList)
                file.setWritable(false)
            } catch (ex: Exception) {
                logger.logError(ex, stacktraceId = "3f9c2a71-5d84-4b6e-a0c3-8e1f7d52b946", "error save servers")
                // On failure the callbacks are skipped, and finally still releases the permit.
                return@launch
            } finally {
                writeSemaphore.release()
            }

            // Callbacks run after the permit is released, so they may start new writes without
            // waiting.
            if(needSendAuthData) {
                serversUpdatedCallbacks.forEach {
                    it.invoke()
                }
            }
        }
    }

    /**
     * Resolves filesDir/storage/servers_repository_with_name.txt, creating the folders and an
     * empty file if needed. Returns null on an IO error.
     */
    private fun getServersFile(): File? {
        val subdirPath = "${context.filesDir.path}/$folderPathInInternalStorage"
        try {
            val file = File(subdirPath, fileNameForStoreServers)
            if (file.parentFile?.exists() == false) {
                file.parentFile?.mkdirs()
            }
            if (!file.exists()) {
                file.createNewFile()
            }

            return file
        } catch (ex: Exception) {
            logger.logError(ex, stacktraceId = "6b18e155-bb5d-4ec7-9690-2f5c95c9f614", "error get servers file")
        }

        return null
    }

    private fun getFileForConfig(serverStorageId: String): File? {
        val subdirPath = "${context.filesDir.path}/$folderPathInInternalStorage"
        try {
            // Each server gets its own file named "config" + id + ".txt". For example, id abc
            // gives configabc.txt.
            val file = File(subdirPath, "$fileNameForStoreConfig$serverStorageId.txt")
            if (file.parentFile?.exists() == false) {
                file.parentFile?.mkdirs()
            }
            if (!file.exists()) {
                file.createNewFile()
            }
            return file
        } catch (ex: Exception) {
            logger.logError(ex, "900c6ed9-be44-436f-939e-548a8a6c62eb", "error get file for config $serverStorageId")
        }

        return null
    }

    companion object {
        private const val folderPathInInternalStorage = "storage"
        private const val fileNameForStoreServers = "servers_repository_with_name.txt"
        private const val fileNameForStoreConfig = "config"
    }
}
