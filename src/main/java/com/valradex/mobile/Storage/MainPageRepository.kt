/*
 * Keeps the main page element list in an encrypted JSON file, with one file for each active
 * server, and holds an in-memory copy of that list. Reads fill the cache on first use or after
 * resetCache. Every change edits that same cached list and then starts a background write of the
 * whole list. The write encrypts the list and runs on the IO dispatcher, one write at a time.
 */
package com.valradex.mobile.Storage

import android.content.Context
import com.valradex.mobile.Helpers.AESEncryption
import com.valradex.mobile.Helpers.ILogger
import com.valradex.mobile.MainPage.MainPageElement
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
import kotlin.io.readText

class MainPageRepository(private val context: Context): IMainPageRepository, KoinComponent {
    private val logger: ILogger by inject()
    private val connectionServerManager: IConnectionServerManager by inject()
    private lateinit var elementsCache: MutableList<MainPageElement>
    private val writeSemaphore = Semaphore(1)
    /**
     * Starts as true, so the first read loads from disk.
     */
    private var forceReInit: Boolean = true

    /**
     * Returns the live cache list itself, so changes made by callers also change the cache.
     */
    override fun getAllPageElements(): MutableList<MainPageElement> {
        if(forceReInit){
            elementsCache = readElements()
            forceReInit = false
        }
        return this.elementsCache
    }

    /**
     * The next read loads the file again. Because the file name comes from the active server, that
     * read uses the current server's file.
     */
    override fun resetCache() {
        forceReInit = true
    }

    /**
     * Matches on cameraOrViewId. A match is replaced at the same index, so saving B' into [A,B,C]
     * gives [A,B',C]. Anything else is appended.
     */
    override fun savePageElement(element: MainPageElement) {
        val elements = getAllPageElements()
        if(elements.any { it.cameraOrViewId == element.cameraOrViewId }){
            val index = elements.indexOfFirst { it.cameraOrViewId == element.cameraOrViewId }
            elements.removeAt(index)
            elements.add(index, element)
        } else {
            elements.add(element)
        }
        saveElementsList(elements)
    }

    override fun saveAll(elements: List<MainPageElement>) {
        // The copy is taken before clearing, so passing the cache list itself does not leave the
        // cache empty.
        val copy = elements.toMutableList()
        elementsCache.clear()
        elementsCache.addAll(copy)
        forceReInit = false
        saveElementsList(elementsCache)
    }

    /**
     * Any failure, including a missing file, is logged and gives an empty list.
     */
    private fun readElements(): MutableList<MainPageElement> {
        return try {
            var file = getFile() ?: return ArrayList()
            file.setReadable(true)
            val text = file.readText()
            file.setReadable(false)
            val json = AESEncryption.decrypt(text)
            Json.decodeFromString<MutableList<MainPageElement>>(json)
        } catch (ex: Exception){
            logger.logError(ex, "ef0bc8e8-9208-47da-a9d7-00d08e7486b9", "error get main page elements")
            ArrayList()
        }
    }

    private fun saveElementsList(elements: MutableList<MainPageElement>){
        CoroutineScope(Dispatchers.IO).launch {
            // The one permit lets only one write run at a time, so writes to the file cannot
            // interleave.
            writeSemaphore.acquire()
            try {
                val file = getFile() ?: return@launch
                file.setWritable(true)
                val text = Json.encodeToString(elements)
                file.writeText(AESEncryption.encrypt(text))
                file.setWritable(false)
            } catch (ex: Exception){
                logger.logError(ex, "6d2f4a1c-8e3b-4f7a-9c5d-2b1e0a7f3c84", "error save main page elements")
            } finally {
                writeSemaphore.release()
            }
        }
    }

    /**
     * Creates the storage folder and an empty file when they are missing. Returns null if any step
     * fails.
     */
    private fun getFile(): File?{
        val path= context.filesDir.path + "/storage"
        var file: File? = null
        try {
            val fileName = "mainpage_repository_" + connectionServerManager.activeServer().uniqueId + ".txt"
            file = File(path, fileName)
            val parent = file.parentFile
            if (parent != null && !parent.exists()) {
                parent.mkdirs()
            }
            if(!file.exists())
                file.createNewFile()
        } catch (ex: Exception){
            logger.logError(ex, "3b888e61-72d8-446b-9db4-5ce45167f118", "error get main page file")
            return null
        }
        return file
    }
}
