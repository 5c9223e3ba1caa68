/*
 * Extends MomentsBlocksSource with per-field setters for a temporary block, plus saving that draft
 * and promoting it to permanent storage, which returns the resulting id or null. Removing blocks
 * and storing their order are suspend calls.
 */
package com.valradex.mobile.features.moments.domain

import com.valradex.mobile.features.events.domain.EventBaseType

interface MomentsBlocksEditManager : MomentsBlocksSource {
    fun updateTempMomentBlockName(newName: String)
    fun updateTempMomentBlockIconResId(resId: Int)
    fun updateTempMomentBlockEvents(events: List<String>)
    fun updateTempMomentBlockEventsCategories(categories: List<Int>)
    fun updateTempMomentBlockCameras(cameras: List<String>)
    fun updateTempMomentBlockInterval(interval: Int)
    fun updateTempMomentBlockType(type: EventBaseType)

    fun saveTempMomentsBlock(block: MomentsBlock, initialBlockId: String?)
    fun removeTempMomentBlocks()
    suspend fun removeAll()
    suspend fun removeMomentBlock(blockId: String)
    suspend fun updateMomentBlocksIndexes(blocks: List<MomentsBlock>)

    suspend fun saveTempMomentToPermanentAndGetResultMomentBlockId(tempBlockId: String): String?
}
