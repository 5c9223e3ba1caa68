/*
 * Stores camera previews for one server storage id. Each preview is a PNG file in the app's
 * previews directory plus a Room row that holds the camera id, the resolution and that file's
 * path. Every public method runs on the IO dispatcher; when the database is null it does nothing
 * or returns null or an empty list. saveOrUpdate scales the bitmap, then either rewrites the
 * existing file or creates a new file and row. Removals delete files first, then rows, then sweep
 * unreferenced files under a mutex shared by all instances.
 */
package com.valradex.mobile.preview

import android.content.Context
import android.graphics.Bitmap
import com.valradex.mobile.core.common.services.Logger
import com.valradex.mobile.core.common.utils.BitmapUtils
import com.valradex.mobile.preview.domain.Preview
import com.valradex.mobile.preview.domain.PreviewsRepository
import com.valradex.mobile.preview.domain.Resolution
import com.valradex.mobile.preview.storage.PreviewEntity
import com.valradex.mobile.preview.storage.PreviewsDb
import java.io.File
import java.io.FileOutputStream
import java.nio.file.Files
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

private const val folderPath = "/previews"
private const val filePrefix = "camera_preview_"
private const val fileExtension = ".png"
/**
 * Page size for the limit and offset loops in getOnlyIds and getAllPaths.
 */
private const val chunkSize = 900

// Number of camera ids passed to a single DAO query
private const val SQL_MAX_VAR = 900

internal class PreviewsRepositoryImpl(
    private val context: Context,
    private val serverStorageId: String,
    private val logger: Logger,
    private val db: PreviewsDb?
): PreviewsRepository {

    private val converter = PreviewsConverter()

    private companion object {
        // Shared by all instances, since they use the same previews directory
        val filesMutex = Mutex()
    }

    /**
     * Null when there is no database or no row for this camera under this server storage id; a row
     * whose file is missing yields a Preview with a null bitmap.
     */
    override suspend fun get(cameraId: String): Preview? = withContext(Dispatchers.IO) {
        db?.previewsDao()?.get(
            serverStorageId = serverStorageId,
            cameraId = cameraId
        )?.let(converter::convertToModel)
    }

    override suspend fun get(cameraIds: List<String>): List<Preview> = withContext(Dispatchers.IO) {
        db?.previewsDao()?.let { dao ->
            val entities = mutableListOf<PreviewEntity>()
            // Ids are queried in chunks of at most 900, with the results appended chunk by chunk;
            // for example, 2000 ids become queries of 900, 900 and 200.
            cameraIds.chunked(SQL_MAX_VAR).forEach { ids ->
                entities.addAll(
                    dao.get(
                        serverStorageId = serverStorageId,
                        cameraIds = ids
                    )
                )
            }
            // Ids without a row contribute nothing, so the result can be shorter than cameraIds
            // and is not aligned with it by index.
            entities.map(converter::convertToModel)
        } ?: emptyList()
    }

    override suspend fun getLocalPath(cameraId: String): String? = withContext(Dispatchers.IO) {
        db?.previewsDao()?.get(
            serverStorageId = serverStorageId,
            cameraId = cameraId
        )?.filePath
    }

    override suspend fun getLocalPath(cameraIds: List<String>): List<String> = withContext(Dispatchers.IO) {
        db?.previewsDao()?.let { dao ->
            val entities = mutableListOf<PreviewEntity>()
            // Same chunking as get(cameraIds), but only the file paths are kept.
            cameraIds.chunked(SQL_MAX_VAR).forEach { ids ->
                entities.addAll(
                    dao.get(
                        serverStorageId = serverStorageId,
                        cameraIds = ids
                    )
                )
            }
            entities.map { it.filePath }
        } ?: emptyList()
    }

    override suspend fun getOnlyIds(): List<String> = withContext(Dispatchers.IO) {
        db?.previewsDao()?.let { dao ->
            val ids = mutableListOf<String>()
            var offset = 0
            // Reads this server's ids 900 at a time and stops at the first empty page; for
            // example, 1900 ids take pages of 900, 900 and 100, then one empty query.
            while (true) {
                val page = dao.getOnlyIds(
                    serverStorageId = serverStorageId,
                    limit = chunkSize,
                    offset = offset
                )
                if (page.isEmpty()) break

                ids.addAll(page)
                offset += chunkSize
            }

            ids
        } ?: emptyList()
    }

    override suspend fun getAllPaths(): List<String> = withContext(Dispatchers.IO) {
        db?.previewsDao()?.let { dao ->
            val paths = mutableListOf<String>()
            var offset = 0
            while (true) {
                // This query takes no serverStorageId, so it returns the paths of every server's
                // rows; the cleanUpFiles sweep therefore keeps files referenced by any server.
                val page = dao.getAllPaths(
                    limit = chunkSize,
                    offset = offset
                )
                if (page.isEmpty()) break

                paths.addAll(page)
                offset += chunkSize
            }

            paths
        } ?: emptyList()
    }

    override suspend fun saveOrUpdate(
        cameraId: String,
        bitmap: Bitmap,
        needRewriteResolution: Boolean
    ) = withContext(Dispatchers.IO) {
        val dao = db?.previewsDao() ?: return@withContext
        // The bitmap is scaled with a 256 by 256 argument before storing; if scaling returns null,
        // nothing is saved.
        val bitmapScaled = BitmapUtils.getScaledBitmap(bitmap, logger, 256, 256) ?: return@withContext

        // An existing row for this camera is rewritten in place and keeps its file path; otherwise
        // a new file and a new row are created.
        dao.get(
            serverStorageId = serverStorageId,
            cameraId = cameraId
        )?.let { existedEntity ->
            update(existedEntity, bitmapScaled, needRewriteResolution)
        } ?: run {
            save(cameraId, bitmapScaled)
        }
    }

    override suspend fun remove(cameraIds: List<String>) = withContext(Dispatchers.IO) {
        val dao = db?.previewsDao() ?: return@withContext

        val entities = mutableListOf<PreviewEntity>()
        cameraIds.chunked(SQL_MAX_VAR).forEach { ids ->
            entities.addAll(
                dao.get(serverStorageId, ids)
            )
        }
        // Files are deleted while their paths are still readable from the rows, before the rows
        // are removed.
        entities.forEach {
            tryDeleteFile(it.filePath)
        }

        cameraIds.chunked(SQL_MAX_VAR).forEach { ids ->
            dao.remove(serverStorageId, ids)
        }

        // The final sweep also removes any files in the directory that no row references.
        cleanUpFiles()
    }

    /**
     * Same order as remove, but it covers every row of this server storage id in one query,
     * without chunking.
     */
    override suspend fun removeAllForServer() = withContext(Dispatchers.IO) {
        val dao = db?.previewsDao() ?: return@withContext

        dao.get(serverStorageId).forEach {
            tryDeleteFile(it.filePath)
        }

        dao.remove(serverStorageId)

        cleanUpFiles()
    }

    private suspend fun update(
        existedEntity: PreviewEntity,
        bitmap: Bitmap,
        needRewriteResolution: Boolean
    ) = withContext(Dispatchers.IO) {
        val dao = db?.previewsDao() ?: return@withContext

        // Deletes the old file and writes the new image to the same path; if the write fails, the
        // method returns without touching the row.
        tryDeleteFile(existedEntity.filePath)
        if (!trySaveBitmapToInternalStorage(existedEntity.filePath, bitmap)) return@withContext

        // When needRewriteResolution is false, the row keeps its stored width and height and only
        // the image changes; when true, they become the new scaled bitmap's size.
        val resolution = if (needRewriteResolution) {
            Resolution(
                width = bitmap.width,
                height = bitmap.height
            )
        } else {
            Resolution(
                width = existedEntity.width,
                height = existedEntity.height
            )
        }
        dao.update(
            converter.convertToEntity(
                serverStorageId = serverStorageId,
                preview = Preview(
                    cameraId = existedEntity.cameraId,
                    bitmap = bitmap,
                    resolution = resolution
                ),
                filePath = existedEntity.filePath
            )
        )
    }

    private suspend fun save(id: String, bitmap: Bitmap) = withContext(Dispatchers.IO) {
        val dao = db?.previewsDao() ?: return@withContext

        val resolution = Resolution(
            width = bitmap.width,
            height = bitmap.height
        )

        // This is the same directory that cleanUpFiles sweeps.
        val path = context.filesDir.toString() + "/previews"
        try {
            val directory = File(path)
            if (!directory.exists()) {
                directory.mkdirs()
            }
        } catch (ex: Exception) {
            logger.logError(ex, "f018a23f-99e0-4b87-8bdb-1409a8dcbdb5", "fail create preview directory")
            return@withContext
        }

        // A random UUID in the file name keeps new files apart from existing ones across cameras
        // and servers.
        val file = File(path, "camera_preview_${UUID.randomUUID()}.png")
        val filePath = file.absolutePath
        // The file write and the row insert happen under filesMutex. cleanUpFiles holds the same
        // lock, so it cannot see the new file before its row exists and delete it.
        filesMutex.withLock {
            if (!trySaveBitmapToInternalStorage(filePath, bitmap)) return@withContext

            dao.save(
                converter.convertToEntity(
                    serverStorageId = serverStorageId,
                    preview = Preview(
                        cameraId = id,
                        bitmap = bitmap,
                        resolution = resolution
                    ),
                    filePath = filePath
                )
            )
        }
    }

    private fun trySaveBitmapToInternalStorage(filePath: String, bitmap: Bitmap): Boolean {
        return try {
            val file = File(filePath)
            FileOutputStream(file).use {
                // PNG is lossless, so the quality argument of 100 is ignored. Any exception is
                // logged, and the method reports false.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, it)
            }
            true
        } catch (e: Exception) {
            logger.logError("7986c84d-d8f7-44f3-81d9-f0ab16c48679", "fail save bitmap to internal storage")
            false
        }
    }

    private fun tryDeleteFile(filePath: String): Boolean {
        return try {
            // A missing file is not an error here: deleteIfExists returns false, and this method
            // still reports true.
            Files.deleteIfExists(File(filePath).toPath())
            true
        } catch (ex: Exception) {
            logger.logError(ex, "495a641c-9c8b-431d-8e21-dae929ab3172", "fail delete preview file")
            false
        }
    }

    // Deletes files in the previews directory that no stored entity references
    private suspend fun cleanUpFiles() {
        try {
            val path = context.filesDir.toString() + "/previews"
            val directory = File(path)
            if (!directory.exists()) return

            // getAllPaths runs inside the lock but does not take filesMutex itself, so the
            // non-reentrant Mutex is not locked twice.
            filesMutex.withLock {
                val storedPaths = getAllPaths().toSet()
                // listFiles returns null if the directory cannot be read, and then nothing is
                // deleted. A file survives only if its absolute path exactly matches a stored
                // path.
                directory.listFiles()?.forEach { file ->
                    if (file.absolutePath !in storedPaths) {
                        file.delete()
                    }
                }
            }
        } catch (ex: Exception) {
            logger.logError("d42c2b73-8641-4f55-990a-853e03a02abe", "fail clean up preview files")
        }
    }
}
