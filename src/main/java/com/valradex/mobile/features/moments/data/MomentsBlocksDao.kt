/*
 * Data access for moments blocks and their archived events: blocks are saved and removed per
 * serverStorageId or uniqueId, events are cleared and refilled per blockId, and deleting a block
 * drops its events by cascade.
 */
package com.valradex.mobile.features.moments.data

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import androidx.room.Upsert

@Dao
interface MomentsBlocksDao {

    /**
     * LIKE without wildcards acts as an equality test that ignores ASCII letter case.
     */
    @Query("SELECT * FROM moment_blocks WHERE serverStorageId LIKE :serverStorageId")
    fun getMomentsBlocks(serverStorageId: String): List<MomentsBlockEntity>

    @Query("SELECT * FROM moment_blocks WHERE uniqueId LIKE :blockId")
    fun getBlock(blockId: String): MomentsBlockEntity?

    @Query("SELECT * FROM moments_archive_events WHERE blockId LIKE :blockId")
    fun getMoments(blockId: String): List<MomentEventInfoEntity>

    /**
     * Upsert updates an existing uniqueId in place instead of deleting it, so the block's events
     * survive.
     */
    @Upsert
    fun saveMomentsBlocks(blocks: List<MomentsBlockEntity>)

    /**
     * A zero id is treated as unset and gets a generated id; a non-zero id that exists replaces
     * that row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun saveMoments(events: List<MomentEventInfoEntity>)

    @Query("DELETE FROM moments_archive_events WHERE blockId = :blockId")
    fun clearMoments(blockId: String)

    @Query("DELETE FROM moment_blocks WHERE uniqueId = :blockId")
    fun removeMomentBlock(blockId: String)

    @Query("UPDATE moment_blocks SET cameras=:cameras WHERE uniqueId = :blockId")
    fun updateMomentsBlock(blockId: String, cameras: List<String>)

    @Query("UPDATE moment_blocks SET ordinal=:orderIndex WHERE uniqueId = :blockId")
    fun updateMomentsBlock(orderIndex: Int, blockId: String)

    @Query("UPDATE moment_blocks SET isViewed=:isViewed WHERE uniqueId = :blockId")
    fun updateMomentsBlock(isViewed: Boolean, blockId: String)

    @Update
    fun updateMomentBlock(blockEntity: MomentsBlockEntity)

    @Query("DELETE FROM moment_blocks WHERE serverStorageId = :serverStorageId")
    fun removeMomentsBlocks(serverStorageId: String)

    /**
     * Matches the event by its camera, timestamp, event and block rather than by id.
     */
    @Query("UPDATE moments_archive_events SET isViewed=:isViewed WHERE cameraId = :cameraId AND timeStamp = :timeStamp AND eventId = :eventId AND blockId = :blockId")
    fun updateMoment(isViewed: Boolean, cameraId: String, timeStamp: String, eventId: String, blockId: String)
}
