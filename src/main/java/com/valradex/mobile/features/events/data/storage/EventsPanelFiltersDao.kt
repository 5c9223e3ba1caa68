/*
 * Room access for the filters and filter_info tables. Reads and upserts map directly onto
 * generated queries. setActiveFilter chains the two update queries inside one transaction. Because
 * setFilterAsActive matches the full primary key, it leaves at most one filter active per server
 * and camera.
 */
package com.valradex.mobile.features.events.data.storage

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Upsert

@Dao
abstract class EventsPanelFiltersDao {

    /**
     * Clears and then sets inside one transaction, so readers never see a half-done switch. If
     * newActiveFilterId has no row, all of that camera's filters end up inactive.
     */
    @Transaction
    open fun setActiveFilter(
        serverStorageId: String,
        cameraId: String,
        newActiveFilterId: String,
    ) {
        setAllFiltersInactive(
            serverStorageId,
            cameraId
        )
        setFilterAsActive(
            serverStorageId,
            cameraId,
            newActiveFilterId
        )
    }

    /**
     * ORDER BY ordinal gives the display order, and rows with equal ordinals come back in no fixed
     * order.
     */
    @Query("SELECT * FROM filters WHERE serverStorageId = :serverStorageId AND cameraId = :cameraId ORDER BY ordinal")
    abstract fun getFilters(
        serverStorageId: String,
        cameraId: String,
    ): List<EventsPanelFilterEntity>

    /**
     * Drops the filters for every camera of the server, and leaves the filter_info rows in place.
     */
    @Query("DELETE FROM filters WHERE serverStorageId = :serverStorageId")
    abstract fun removeFilters(
        serverStorageId: String,
    )

    @Upsert
    abstract fun saveFilters(
        filters: List<EventsPanelFilterEntity>
    )

    @Upsert
    abstract fun saveFilter(
        filter: EventsPanelFilterEntity
    )

    @Upsert
    abstract fun saveFilterInfo(
        filterInfo: EventsPanelFilterInfoEntity
    )

    /**
     * Matches on filterId alone, ignoring server and camera, and Room returns null when no row
     * matches.
     */
    @Query("SELECT * FROM filter_info WHERE filterId = :filterId")
    abstract fun getFilterInfo(
        filterId: String,
    ): EventsPanelFilterInfoEntity?

    @Query(
        "UPDATE filters SET isActive = false " +
                "WHERE serverStorageId = :serverStorageId " +
                "AND cameraId = :cameraId"
    )
    abstract fun setAllFiltersInactive(
        serverStorageId: String,
        cameraId: String,
    )

    @Query(
        "UPDATE filters SET isActive = true " +
                "WHERE serverStorageId = :serverStorageId " +
                "AND cameraId = :cameraId " +
                "AND filterId = :activeFilterId"
    )
    abstract fun setFilterAsActive(
        serverStorageId: String,
        cameraId: String,
        activeFilterId: String,
    )

}
