package com.valradex.mobile.features.moments.data

interface MomentsBlocksDao {

    fun getMomentsBlocks(serverStorageId: String): List<MomentsBlockEntity>

    fun getBlock(blockId: String): MomentsBlockEntity?

    fun getMoments(blockId: String): List<MomentEventInfoEntity>

    fun saveMomentsBlocks(blocks: List<MomentsBlockEntity>)

    fun saveMoments(events: List<MomentEventInfoEntity>)

    fun clearMoments(blockId: String)

    fun removeMomentBlock(blockId: String)

    fun updateMomentsBlock(blockId: String, cameras: List<String>)

    /**
     * These overloads differ only by parameter types, so orderIndex must come before blockId.
     */
    fun updateMomentsBlock(orderIndex: Int, blockId: String)

    fun updateMomentsBlock(isViewed: Boolean, blockId: String)

    fun updateMomentBlock(blockEntity: MomentsBlockEntity)

    fun removeMomentsBlocks(serverStorageId: String)

    /**
     * Finds the moment by cameraId, timeStamp, eventId and blockId together.
     */
    fun updateMoment(isViewed: Boolean, cameraId: String, timeStamp: String, eventId: String, blockId: String)
}
