/*
 * Contract for storing view grids: reads, saves, updates and removals, a separate temporary grid,
 * a cache that callers can invalidate, and a backup that can be restored, checked or cleared.
 */
package com.valradex.mobile.viewgrids.domain

import kotlinx.coroutines.flow.SharedFlow

interface ViewGridsRepository {

    /**
     * Emits Unit with no payload, so listeners re-read the grids they need through get.
     */
    val flowOnItemsChanged: SharedFlow<Unit>

    suspend fun get(): List<ViewGrid>
    suspend fun get(viewGridIds: List<String>): List<ViewGrid>
    suspend fun getTempViewGrid(viewGridId: String): ViewGrid?
    suspend fun get(viewGridId: String): ViewGrid?

    suspend fun remove(viewGridIds: List<String>, shouldBackup: Boolean, shouldSkipNotification: Boolean = false)
    suspend fun remove(viewGridId: String, shouldBackup: Boolean, shouldSkipNotification: Boolean = false)
    suspend fun removeAllForServer()

    /**
     * shouldSkipNotification defaults to false on each save, update and remove call, so callers
     * must pass true explicitly to suppress the change signal.
     */
    suspend fun save(viewGrids: List<ViewGrid>, shouldSkipNotification: Boolean = false)
    suspend fun save(viewGrid: ViewGrid, shouldSkipNotification: Boolean = false)
    suspend fun update(viewGrids: List<ViewGrid>, shouldBackup: Boolean, shouldSkipNotification: Boolean = false)
    suspend fun update(viewGrid: ViewGrid, shouldBackup: Boolean, shouldSkipNotification: Boolean = false)

    /**
     * The temporary grid is read back through getTempViewGrid rather than get.
     */
    suspend fun saveTempViewGrid(viewGrid: ViewGrid)
    suspend fun updateTempViewGrid(viewGrid: ViewGrid)

    fun invalidateCache()

    suspend fun restoreBackup()
    suspend fun clearBackup()
    suspend fun hasBackup(): Boolean

}
