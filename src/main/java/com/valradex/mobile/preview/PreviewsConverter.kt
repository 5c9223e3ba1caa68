/*
 * Maps between the stored PreviewEntity row and the Preview domain model. Reading decodes the
 * bitmap from the row's file path. Writing keeps only the id, the resolution and the path, so the
 * bitmap itself never goes into the row.
 */
package com.valradex.mobile.preview

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.valradex.mobile.preview.domain.Preview
import com.valradex.mobile.preview.domain.Resolution
import com.valradex.mobile.preview.storage.PreviewEntity
import java.io.File

class PreviewsConverter {

    fun convertToModel(entity: PreviewEntity): Preview {
        return Preview(
            cameraId = entity.cameraId,
            bitmap = getBitmapFromPath(entity.filePath),
            resolution = Resolution(entity.width, entity.height)
        )
    }

    /**
     * The preview's bitmap is dropped; the caller supplies the path where that image is kept.
     */
    fun convertToEntity(serverStorageId: String, preview: Preview, filePath: String): PreviewEntity {
        return PreviewEntity(
            serverStorageId = serverStorageId,
            width = preview.resolution.width,
            height = preview.resolution.height,
            cameraId = preview.cameraId,
            filePath = filePath
        )
    }

    /**
     * Returns null for a missing file; BitmapFactory.decodeFile also returns null for a file it
     * cannot decode.
     */
    private fun getBitmapFromPath(path: String): Bitmap? {
        val file = File(path)
        return if (file.exists()) {
            BitmapFactory.decodeFile(file.absolutePath)
        } else {
            null
        }
    }
}
