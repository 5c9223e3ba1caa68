/*
 * Room access to the watermarks table keyed by server and camera: a live Flow query, a one-shot
 * read, a per-server delete and a batch upsert, combined by saveOrUpdate to replace one server's
 * rows.
 */
package com.valradex.mobile.watermark.data.storage

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Upsert
import kotlinx.coroutines.flow.Flow

@Dao
interface WatermarkDao {
    @Upsert
    suspend fun upsert(watermarks: List<WatermarkEntity>)

    @Query("SELECT * FROM watermarks WHERE serverStorageId = :serverStorageId AND cameraId = :cameraId LIMIT 1")
    fun observe(serverStorageId: String, cameraId: String): Flow<WatermarkEntity?>

    @Query("SELECT * FROM watermarks WHERE serverStorageId = :serverStorageId AND cameraId = :cameraId LIMIT 1")
    suspend fun get(serverStorageId: String, cameraId: String): WatermarkEntity?

    @Query("DELETE FROM watermarks WHERE serverStorageId = :serverStorageId")
    suspend fun removeAllForServer(serverStorageId: String)

    @Transaction
    suspend fun saveOrUpdate(serverStorageId: String, watermarks: List<WatermarkEntity>) {
        removeAllForServer(serverStorageId)
        if (watermarks.isEmpty()) return
        upsert(watermarks)
    }
}
