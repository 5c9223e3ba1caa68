/*
 * Domain-facing store of watermark settings per server and camera: saveOrUpdate takes a server's
 * full list, observe streams changes for one camera, get reads once.
 */
package com.valradex.mobile.watermark.domain

import kotlinx.coroutines.flow.Flow

interface WatermarkSettingsRepository {
    suspend fun saveOrUpdate(serverStorageId: String, watermarkSettingsList: List<WatermarkSettings>)
    fun observe(serverStorageId: String, cameraId: String): Flow<WatermarkSettings?>
    suspend fun get(serverStorageId: String, cameraId: String): WatermarkSettings?
    suspend fun removeAllForServer(serverStorageId: String)
}
