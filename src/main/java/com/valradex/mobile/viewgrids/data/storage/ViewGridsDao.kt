/*
 * Room data-access methods over the grid and cell tables, with every query filtered by
 * serverStorageId so grids of different servers never mix. Grids and their cells are written by
 * separate calls. Because REPLACE deletes the old grid row and its cells cascade with it, cells
 * must be saved after their grid, and a cell row needs its grid row to exist. No method suspends,
 * so Room blocks the calling thread and, by default, refuses calls on the main thread.
 */
package com.valradex.mobile.viewgrids.data.storage

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

@Dao
interface ViewGridsDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun saveViewGrids(viewGridEntities: List<ViewGridEntity>)

    /**
     * An update rewrites existing rows in place, matched by primary key, so their cells stay.
     * Grids that have no stored row are skipped, not inserted.
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun updateViewGrids(viewGridEntities: List<ViewGridEntity>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun saveTempViewGrids(viewGridEntities: List<TempViewGridEntity>)

    /**
     * The returned rows carry no cells; read those with getCells.
     */
    @Query("SELECT * FROM ViewGridEntity WHERE serverStorageId = :serverStorageId")
    fun getViewGrids(serverStorageId: String): List<ViewGridEntity>

    @Query("SELECT * FROM TempViewGridEntity WHERE serverStorageId = :serverStorageId")
    fun getTempViewGrids(serverStorageId: String): List<TempViewGridEntity>

    @Query("SELECT * FROM ViewGridEntity WHERE serverStorageId = :serverStorageId AND viewGridId IN (:viewGridIds)")
    fun getViewGrids(serverStorageId: String, viewGridIds: List<String>): List<ViewGridEntity>

    /**
     * Null when the pair has no row.
     */
    @Query("SELECT * FROM ViewGridEntity WHERE serverStorageId = :serverStorageId AND viewGridId = :viewGridId")
    fun getViewGrid(serverStorageId: String, viewGridId: String): ViewGridEntity?

    @Query("SELECT * FROM TempViewGridEntity WHERE serverStorageId = :serverStorageId AND viewGridId = :viewGridId")
    fun getTempViewGrid(serverStorageId: String, viewGridId: String): TempViewGridEntity?

    @Query("DELETE FROM ViewGridEntity WHERE serverStorageId=:serverStorageId AND viewGridId =:viewGridId")
    fun removeViewGrid(serverStorageId: String, viewGridId: String)

    /**
     * The grid's temp cells go with it (their foreign key cascades).
     */
    @Query("DELETE FROM TempViewGridEntity WHERE serverStorageId=:serverStorageId AND viewGridId =:viewGridId")
    fun removeTempViewGrid(serverStorageId: String, viewGridId: String)

    /**
     * The grids' cells go with them (their foreign key cascades).
     */
    @Query("DELETE FROM ViewGridEntity WHERE serverStorageId=:serverStorageId")
    fun removeAllViewGrids(serverStorageId: String)

    /**
     * Rows are matched by primary key alone, and other fields of the given entities are ignored.
     * Cells of the matched grids cascade away.
     */
    @Delete
    fun removeViewGrids(viewGridEntities: List<ViewGridEntity>)

    /**
     * Temp cells of this storage cascade away with their grids.
     */
    @Query("DELETE FROM TempViewGridEntity WHERE serverStorageId=:serverStorageId")
    fun removeTempViewGrids(serverStorageId: String)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun saveCells(viewGridCellEntities: List<ViewGridCellEntity>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun saveTempCells(viewGridCellEntities: List<TempViewGridCellEntity>)

    /**
     * No ORDER BY: callers sort by position.
     */
    @Query("SELECT * FROM ViewGridCellEntity WHERE serverStorageId = :serverStorageId AND viewGridId = :viewGridId")
    fun getCells(serverStorageId: String, viewGridId: String): List<ViewGridCellEntity>

    /**
     * Returns the cells of all listed grids in one flat, unordered list. Group them by viewGridId
     * and sort by position.
     */
    @Query("SELECT * FROM ViewGridCellEntity WHERE serverStorageId = :serverStorageId AND viewGridId IN (:viewGridIds)")
    fun getCells(serverStorageId: String, viewGridIds: List<String>): List<ViewGridCellEntity>

    @Query("SELECT * FROM TempViewGridCellEntity WHERE serverStorageId = :serverStorageId AND viewGridId = :viewGridId")
    fun getTempCells(serverStorageId: String, viewGridId: String): List<TempViewGridCellEntity>

    @Query("SELECT * FROM ViewGridCellEntity WHERE serverStorageId = :serverStorageId")
    fun getCells(serverStorageId: String): List<ViewGridCellEntity>

    @Query("SELECT * FROM TempViewGridCellEntity WHERE serverStorageId = :serverStorageId")
    fun getTempCells(serverStorageId: String): List<TempViewGridCellEntity>
}
