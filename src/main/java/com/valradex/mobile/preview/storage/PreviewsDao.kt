/*
 * Room data access for the previews table, keyed by server storage id and optionally by camera
 * ids: lookups, paged id and path listings, inserts, updates and deletes. Room generates the
 * implementation, and all methods are non-suspend, so they block the calling thread.
 */
package com.valradex.mobile.preview.storage

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update

@Dao
internal interface PreviewsDao {

    @Query(
        value = "SELECT * FROM previews " +
            "WHERE server_storage_id=:serverStorageId"
    )
    fun get(serverStorageId: String): List<PreviewEntity>

    @Query(
        value = "SELECT * FROM previews WHERE server_storage_id=:serverStorageId " +
            "AND camera_id=:cameraId"
    )
    /**
     * Returns null when no row matches the pair.
     */
    fun get(serverStorageId: String, cameraId: String): PreviewEntity?

    @Query(
        value = "SELECT * FROM previews " +
            "WHERE server_storage_id=:serverStorageId " +
            "AND camera_id IN (:cameraIds)"
    )
    fun get(serverStorageId: String, cameraIds: List<String>): List<PreviewEntity>

    @Query(
        value = "SELECT camera_id FROM previews " +
            "WHERE server_storage_id=:serverStorageId " +
            "LIMIT :limit OFFSET :offset"
    )
    /**
     * Pages camera ids for one storage; for example, limit 50 and offset 100 skip 100 rows and
     * return up to 50.
     */
    fun getOnlyIds(serverStorageId: String, limit: Int, offset: Int): List<String>

    @Query(
        value = "SELECT DISTINCT file_path FROM previews " +
            "LIMIT :limit OFFSET :offset"
    )
    /**
     * Spans every storage; DISTINCT folds rows that share one file path into one entry.
     */
    fun getAllPaths(limit: Int, offset: Int): List<String>

    @Insert
    fun save(preview: PreviewEntity)

    @Insert
    fun save(previews: List<PreviewEntity>)

    /**
     * Matches the row by its composite primary key and changes nothing if it is absent.
     */
    @Update
    fun update(preview: PreviewEntity)

    /**
     * Deletes the rows of every camera under this storage.
     */
    @Query(value = "DELETE FROM previews WHERE server_storage_id=:serverStorageId")
    fun remove(serverStorageId: String)

    @Query(
        value = "DELETE FROM previews WHERE server_storage_id=:serverStorageId " +
            "AND camera_id IN (:cameraIds)"
    )
    fun remove(serverStorageId: String, cameraIds: List<String>)
}
