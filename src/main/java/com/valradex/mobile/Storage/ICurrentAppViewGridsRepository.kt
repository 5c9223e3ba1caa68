/*
 * Contract for storing view grids singly or as lists, optionally under a server id, reading them
 * back, and resetting cache.
 */
package com.valradex.mobile.Storage

interface ICurrentAppViewGridsRepository {
    fun saveViewGrid(viewGrid: ViewGrid)
    fun saveViewGrids(viewGrids: List<ViewGrid>)
    fun saveViewGrids(viewGrids: List<ViewGrid>, serverId:String)
    fun getViewGrids(): List<ViewGrid>?
    fun removeViewGrid(viewGrid: ViewGrid)
    fun resetCache()
}
