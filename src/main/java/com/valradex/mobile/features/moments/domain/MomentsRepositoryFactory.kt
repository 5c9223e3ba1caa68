package com.valradex.mobile.features.moments.domain

/**
 * Для получения экземпляра требуется serverStorageId.
 *
 * @see MomentsBlocksWatchManager
 * @see MomentsBlocksEditManager
 * @see MomentsBlocksUpdateManager
 * */
interface MomentsRepositoryFactory {
    /**
     * Every manager is scoped to the given serverStorageId, so pass the same id to reach the same
     * blocks.
     */
    fun getMomentsBlocksWatchManager(serverStorageId: String): MomentsBlocksWatchManager

    fun getMomentsBlocksEditManager(serverStorageId: String): MomentsBlocksEditManager

    fun getMomentsBlocksUpdateManager(serverStorageId: String): MomentsBlocksUpdateManager
}
