package com.valradex.mobile.cameras.domain

import com.valradex.mobile.tree.domain.TreeDisplayingMode
import kotlinx.coroutines.flow.Flow

/**
 * flow exposes these preferences as a stream, while getDisplayMode reads the current value
 * once.
 */
interface CamerasPreferencesRepository {
    val flow: Flow<CamerasPreferences>
    suspend fun getDisplayMode(): TreeDisplayingMode
    suspend fun updateDisplayMode(displayMode: TreeDisplayingMode)

    data class CamerasPreferences(
        val displayMode: TreeDisplayingMode
    )
}
