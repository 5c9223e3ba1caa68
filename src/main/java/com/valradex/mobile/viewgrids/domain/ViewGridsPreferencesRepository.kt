/*
 * Contract for stored view-grid preferences: the tree display mode, plus two flags recording
 * whether the drag-and-drop and long-tap education were shown.
 */
package com.valradex.mobile.viewgrids.domain

import com.valradex.mobile.tree.domain.TreeDisplayingMode
import kotlinx.coroutines.flow.Flow

interface ViewGridsPreferencesRepository {

    /**
     * Emits snapshots holding only displayMode; the education flags are read through their
     * getters.
     */
    val flow: Flow<ViewGridsPreferences>

    suspend fun updateDisplayMode(displayMode: TreeDisplayingMode)
    suspend fun getDisplayMode(): TreeDisplayingMode

    suspend fun updateWasDragAndDropEducationShown(value: Boolean)
    suspend fun getWasDragAndDropEducationShown(): Boolean

    suspend fun updateWasLongTapEducationShown(value: Boolean)
    suspend fun getWasLongTapEducationShown(): Boolean

    data class ViewGridsPreferences(
        val displayMode: TreeDisplayingMode
    )

}
