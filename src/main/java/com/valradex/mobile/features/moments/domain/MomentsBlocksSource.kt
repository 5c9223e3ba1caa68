package com.valradex.mobile.features.moments.domain

import kotlinx.coroutines.flow.SharedFlow

interface MomentsBlocksSource {

    /**
     * Shared between collectors; updates loaded by emitNewChanges reach them here as whole block
     * lists.
     */
    val flowBlocks: SharedFlow<List<MomentsBlock>>

    /**
     * Загрузит новые изменения в блоках и оповестит об
     * этом flowBlocks в репозитории.
     * */
    suspend fun emitNewChanges()

    suspend fun replaceBlocks(blocks: List<MomentsBlock>)

    suspend fun getSortedMomentBlocks(): List<MomentsBlock>
}
