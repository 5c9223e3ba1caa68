/*
 * Keeps a per-server list of view grids in an encrypted JSON file, backed by an in-memory cache.
 * getViewGrids decrypts and decodes the file on first use or after resetCache. Each save updates
 * the cache at once and writes the file later on an IO coroutine, one writer at a time under a
 * single-permit semaphore. The file name uses the active server's uniqueId unless a server id is
 * passed. Read or file errors are logged and give an empty list or a skipped write.
 */
package com.valradex.mobile.Storage

import android.content.Context
import com.valradex.mobile.Helpers.AESEncryption
import com.valradex.mobile.Helpers.ILogger
import com.valradex.mobile.Network.IConnectionServerManager
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Semaphore
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class CurrentAppViewGridsRepository(private val context: Context): ICurrentAppViewGridsRepository, KoinComponent {

    private val logger: ILogger by inject()
    private val connectionServerManager: IConnectionServerManager by inject()

    /**
     * Callers of getViewGrids receive this same mutable instance, so their edits change the cache
     * directly.
     */
    private lateinit var viewGridsCache: MutableList<ViewGrid>
    // Serializes writes to the views file
    private val writeSemaphore = Semaphore(1)

    /**
     * Starts true so the first getViewGrids reads the file; resetCache sets it again to force a
     * reread.
     */
    private var forceReInit: Boolean = true

    override fun getViewGrids(): MutableList<ViewGrid> {
        if(forceReInit) {
            viewGridsCache = readViewGrids()
            forceReInit = false
        }
        return viewGridsCache
    }

    private fun readViewGrids(): MutableList<ViewGrid> {
        try {
            val viewsFile = getViewsFile() ?: return mutableListOf()
            // Read permission is set only around the read and cleared right after.
            viewsFile.setReadable(true)
            val jsonEncryptedMessageData = viewsFile.readText()
            viewsFile.setReadable(false)
            val jsonMessageData = AESEncryption.decrypt(jsonEncryptedMessageData)
            return Json.decodeFromString<MutableList<ViewGrid>>(jsonMessageData)
        } catch (ex: Exception) {
            logger.logError(ex, "99d0b21e-f8a7-46c1-a229-607eeb54bab7", "error get views")
            return mutableListOf()
        }
    }

    override fun saveViewGrid(viewGrid: ViewGrid) {
        val viewGrids = getViewGrids()
        // Entries match by Id: a match is replaced at the same position, and a new entry goes to
        // the front. For example, with ids [a,b,c], saving b gives [a,b,c] with the new b, and
        // saving d gives [d,a,b,c].
        val index = viewGrids.indexOfFirst { vg -> vg.Id ==  viewGrid.Id }
        if(index != -1) {
            viewGrids.removeAt(index)
            viewGrids.add(index, viewGrid)
        }
        else {
            viewGrids.add(0, viewGrid)
        }
        saveViewGrids(viewGrids)
    }

    override fun removeViewGrid(viewGrid: ViewGrid) {
        val viewGrids = getViewGrids()
        // Unlike saveViewGrid, this removes by equality, not by Id.
        viewGrids.remove(viewGrid)
        saveViewGrids(viewGrids)
    }

    override fun resetCache() {
        forceReInit = true
    }

    override fun saveViewGrids(viewGrids: List<ViewGrid>) {
        // The cache gets its own mutable copy. The snapshot is what gets encoded later on the IO
        // thread, so cache edits made after this call are not written.
        viewGridsCache = viewGrids.toMutableList()
        val viewGridsSnapshot = viewGrids.toList()
        CoroutineScope(Dispatchers.IO).launch {
            // The permit must be released on every exit, including the early return when no file
            // is available.
            writeSemaphore.acquire()
            val viewsFile = getViewsFile() ?: run {
                writeSemaphore.release()
                return@launch
            }
            viewsFile.setWritable(true)
            val jsonMessageData = Json.encodeToString(viewGridsSnapshot)
            val encryptedMessageData = AESEncryption.encrypt(jsonMessageData)
            viewsFile.writeText(encryptedMessageData)
            viewsFile.setWritable(false)
            writeSemaphore.release()
        }
    }

    /**
     * Writes the named server's file and leaves the cache untouched.
     */
    override fun saveViewGrids(viewGrids: List<ViewGrid>, serverId: String) {
        CoroutineScope(Dispatchers.IO).launch {
            writeSemaphore.acquire()
            val viewsFile = getViewsFile(serverId) ?: run {
                writeSemaphore.release()
                return@launch
            }
            viewsFile.setWritable(true)
            val jsonMessageData = Json.encodeToString(viewGrids)
            val encryptedMessageData = AESEncryption.encrypt(jsonMessageData)
            viewsFile.writeText(encryptedMessageData)
            viewsFile.setWritable(false)
            writeSemaphore.release()
        }
    }

    private fun getFilePath(serverId: String = ""): String {
        // An empty serverId selects the active server.
        return if(serverId == "") {
            "view_grids_repository_${connectionServerManager.activeServer().uniqueId}.txt"
        }
        else {
            "view_grids_repository_${serverId}.txt"
        }
    }

    private fun getViewsFile(serverId: String = ""): File? {
        // Creates the storage folder and an empty file if they are missing; any failure is logged
        // and yields null.
        val viewGridsRepositoryPath = context.filesDir.path + "/storage"
        return try {
            val viewsFile = File(viewGridsRepositoryPath, getFilePath(serverId))
            val viewsFileFolder = viewsFile.parentFile
            if(viewsFileFolder != null && !viewsFileFolder.exists())
                viewsFileFolder.mkdirs()
            if(!viewsFile.exists())
                viewsFile.createNewFile()
            viewsFile
        } catch (ex: Exception) {
            logger.logError(ex, "e47ec678-9f97-4fe7-960e-a48f4ef9a816", "error get views file")
            null
        }
    }
}
