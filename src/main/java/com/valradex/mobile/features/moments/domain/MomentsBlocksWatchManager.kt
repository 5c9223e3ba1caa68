/*
 * Adds per-block viewing operations to MomentsBlocksSource: marking viewed state and reading
 * moments and events.
 */
package com.valradex.mobile.features.moments.domain

import com.valradex.mobile.features.events.domain.ArchiveEvent

interface MomentsBlocksWatchManager : MomentsBlocksSource {
    suspend fun saveMomentAsViewed(blockId: String, event: MomentEventInfo)

    suspend fun setBlockIsViewed(blockId: String, isViewed: Boolean)

    /**
     * This is the only non-suspending member here, and its result may be null.
     */
    fun getArchiveEvents(blockId: String): List<ArchiveEvent>?

    suspend fun getSortedMoments(blockId: String): List<MomentEventInfo>
}
