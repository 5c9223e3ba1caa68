/*
 * Keeps each server's view grids as AES-encrypted JSON in its own text file under the app's files
 * folder "storage". getViewsFile finds that file and creates the file and its folder when they are
 * missing. readViewGrids reads, decrypts and decodes the file, and any failure or empty content
 * gives an empty list. removeAllForServer deletes the file on a background IO coroutine, so it
 * returns before the file is gone.
 */
package com.valradex.mobile.Storage

import android.content.Context
import com.valradex.mobile.core.common.models.ViewGrid
import com.valradex.mobile.core.common.services.CurrentAppViewGridsRepository
import com.valradex.mobile.core.common.services.Logger
import com.valradex.mobile.core.common.utils.AESEncryption
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.File
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Semaphore
import kotlinx.serialization.json.Json

@Singleton
class CurrentAppViewGridsRepositoryImpl @Inject constructor(
    @ApplicationContext private val context: Context,
    private val logger: Logger
): CurrentAppViewGridsRepository {

    /**
     * This single-permit lock is taken only by removeAllForServer, so reads never wait on it.
     */
    private val writeSemaphore = Semaphore(1)
    private val scope = CoroutineScope(Dispatchers.IO)

    override fun getViewGrids(serverStorageId: String): List<ViewGrid> {
        return readViewGrids(serverStorageId)
    }

    override fun getViewsFile(serverId: String): File? {
        val dir = context.filesDir.path + "/storage"
        return try {
            val path = getFilePath(serverId)

            val file = File(dir, path)
            // Creates the "storage" folder on first use, because createNewFile below would throw
            // without it.
            if (file.parentFile == null || !(file.parentFile?.exists() ?: true)) {
                file.parentFile?.mkdirs()
            }
            // A newly created file is empty, which readViewGrids turns into an empty list.
            if (!file.exists()) file.createNewFile()

            return file
        } catch (e: Exception) {
            logger.logError(e, "e47ec678-9f97-4fe7-960e-a48f4ef9a816", "error get views file")
            null
        }
    }

    fun removeAllForServer(serverStorageId: String) {
        scope.launch(Dispatchers.IO) {
            writeSemaphore.acquire()
            // The run block covers only a null file; both paths release the permit exactly once.
            getViewsFile(serverStorageId)?.delete() ?: run {
                writeSemaphore.release()
                return@launch
            }
            writeSemaphore.release()
        }
    }

    private fun readViewGrids(serverStorageId: String): List<ViewGrid> =
        try {
            getViewsFile(serverStorageId)?.let {
                it.setReadable(true)
                var str = it.readText()
                it.setReadable(false)
                str = AESEncryption.decrypt(str)
                // This covers a new, empty file, so no JSON decoding is tried on it.
                if (str.isEmpty()) return ArrayList()
                Json.decodeFromString<List<ViewGrid>>(str)
            } ?: ArrayList()
        } catch (e: Exception) {
            logger.logError(e, "99d0b21e-f8a7-46c1-a229-607eeb54bab7", "error get views")
            ArrayList()
        }

    private fun getFilePath(serverStorageId: String) = "view_grids_repository_$serverStorageId.txt"
}
