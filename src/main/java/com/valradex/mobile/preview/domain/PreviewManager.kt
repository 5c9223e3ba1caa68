/*
 * Contract through which callers read and store camera previews and their local paths by camera
 * id. It also yields a Flow of composite bitmaps that lay out several cameras in columnsCount
 * columns.
 */
package com.valradex.mobile.preview.domain

import android.content.Context
import android.graphics.Bitmap
import kotlinx.coroutines.flow.Flow

interface PreviewManager {
    suspend fun getResolutions(cameraIds: List<String>): Map<String, Resolution>

    suspend fun getPreview(cameraId: String, withoutWatermark: Boolean = false): Preview?
    suspend fun savePreview(cameraId: String, bitmap: Bitmap)
    suspend fun getPreviewImageLocalPath(cameraId: String): String?
    suspend fun startMultiPreviewFlow(context: Context, cameraIds: List<String>, columnsCount: Int): Flow<Bitmap>
}
