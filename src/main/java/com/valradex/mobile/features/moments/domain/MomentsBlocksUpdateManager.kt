/*
 * Extends MomentsBlocksSource with write operations on blocks, each addressed by a blockId string.
 */
package com.valradex.mobile.features.moments.domain

import com.valradex.mobile.features.events.domain.ArchiveEvent

interface MomentsBlocksUpdateManager : MomentsBlocksSource {
    suspend fun saveMomentsBlocks(momentsBlocks: List<MomentsBlock>)

    /**
     * The events parameter defaults to null, so callers may pass moments alone.
     */
    suspend fun setMoments(
        blockId: String,
        moments: List<MomentEventInfo>,
        events: List<ArchiveEvent>? = null,
    )

    suspend fun updateMomentBlockCameras(blockId: String, cameras: List<String>)
}
