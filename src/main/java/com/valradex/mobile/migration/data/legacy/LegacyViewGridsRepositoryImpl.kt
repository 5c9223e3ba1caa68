/*
 * Reads the legacy view-grid list, kept per server as an encrypted JSON text file under the app's
 * files directory. getViewGrids delegates to readViewGrids, which gets the file through
 * getViewsFile, decrypts its text with AESEncryption and decodes it into LegacyViewGrid objects.
 * Exceptions at any step are logged and turned into an empty list.
 */
package com.valradex.mobile.migration.data.legacy

import android.content.Context
import com.valradex.mobile.core.common.services.Logger
import com.valradex.mobile.core.common.utils.AESEncryption
import com.valradex.mobile.migration.domain.legacy.LegacyViewGrid
import com.valradex.mobile.migration.domain.legacy.LegacyViewGridsRepository
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.File
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.serialization.json.Json

@Singleton
internal class LegacyViewGridsRepositoryImpl
@Inject
constructor(
    @ApplicationContext private val context: Context,
    private val logger: Logger,
) : LegacyViewGridsRepository {

    override fun getViewGrids(serverStorageId: String): List<LegacyViewGrid> {
        return readViewGrids(serverStorageId)
    }

    // Resolves filesDir/storage plus the per-server file name, creating missing folders and an
    // empty file as a side effect. Any exception is logged and yields null.
    override fun getViewsFile(serverId: String): File? {
        val viewsFolder = context.filesDir.path + "/storage"
        return try {
            val viewsFile = File(viewsFolder, getFilePath(serverId))
            if (viewsFile.parentFile?.exists() != true) {
                viewsFile.parentFile?.mkdirs()
            }
            if (!viewsFile.exists()) {
                viewsFile.createNewFile()
            }
            viewsFile
        } catch (exc: Exception) {
            logger.logError(exc, typeId = "e47ec678-9f97-4fe7-960e-a48f4ef9a816", message = "error get views file")
            null
        }
    }

    private fun readViewGrids(serverStorageId: String): List<LegacyViewGrid> {
        return try {
            // A null file ends the read with an empty list.
            val viewsFile = getViewsFile(serverStorageId) ?: return arrayListOf()
            viewsFile.setReadable(true)
            var decryptedFromFile = viewsFile.readText()
            viewsFile.setReadable(false)
            decryptedFromFile = AESEncryption.decrypt(decryptedFromFile)
            // An empty decrypted text yields an empty list without calling the JSON decoder.
            return if (decryptedFromFile.isEmpty())
                arrayListOf()
            else
                Json.decodeFromString<List<LegacyViewGrid>>(decryptedFromFile)
        } catch (exc: Exception) {
            logger.logError(exc, typeId = "99d0b21e-f8a7-46c1-a229-607eeb54bab7", message = "error get views")
            arrayListOf()
        }
    }

    // For serverId "a1" this gives view_grids_repository_a1.txt, so each server id maps to its own
    // file.
    private fun getFilePath(serverId: String) = "view_grids_repository_${serverId}.txt"
}
