/*
 * Room queries for main page favourite elements and widgets, each limited to one server storage
 * id. Some overloads narrow reads and deletes to a single element type or widget type. Inserts
 * replace rows with the same key. Updates and deletes that take entities match rows by primary
 * key.
 */
package com.valradex.mobile.features.mainpage.data

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.valradex.mobile.features.mainpage.domain.FavoriteElementType
import com.valradex.mobile.features.mainpage.domain.MainPageWidget

@Dao
interface MainPageElementsDao {

    @Query("SELECT * FROM MainPageElementEntity WHERE serverStorageId = :serverStorageId")
    fun getElements(serverStorageId: String): List<MainPageElementEntity>

    @Query("SELECT * FROM MainPageElementEntity WHERE serverStorageId = :serverStorageId AND type = :type")
    fun getElements(serverStorageId: String, type: FavoriteElementType): List<MainPageElementEntity>

    /**
     * Rows are matched on the primary key of type, id and server. An entity whose key fields were
     * changed therefore updates nothing and does not move the existing row.
     */
    @Update
    fun updateElements(elements: List<MainPageElementEntity>)

    /**
     * Matches rows only by each entity's primary key; its ordinal plays no part.
     */
    @Delete
    fun removeElements(elements: List<MainPageElementEntity>)

    /**
     * An element already stored under the same type, id and server key is replaced.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertElements(elements: List<MainPageElementEntity>)

    @Query("DELETE FROM MainPageElementEntity WHERE serverStorageId = :serverStorageId")
    fun removeElements(serverStorageId: String)

    @Query("DELETE FROM MainPageElementEntity WHERE serverStorageId = :serverStorageId AND type = :type")
    fun removeElements(serverStorageId: String, type: FavoriteElementType)

    /**
     * A widget row with the same primary key as an existing one replaces it.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertWidgets(widgets: List<MainPageWidgetEntity>)

    @Update
    fun updateWidgets(widgets: List<MainPageWidgetEntity>)

    @Query("SELECT * FROM MainPageWidgetEntity WHERE serverStorageId = :serverStorageId")
    fun getWidgets(serverStorageId: String): List<MainPageWidgetEntity>

    /**
     * Changes only isExpanded on the matching widget row; if no such row exists, nothing is
     * created.
     */
    @Query("UPDATE MainPageWidgetEntity SET isExpanded = :isExpanded WHERE type = :type AND serverStorageId = :serverStorageId")
    fun updateWidgetExpandedState(isExpanded: Boolean, type: MainPageWidget.WidgetType, serverStorageId: String)

    /**
     * Writes orderIndex into one widget's ordinal column and leaves the other widgets' ordinals as
     * they are.
     */
    @Query("UPDATE MainPageWidgetEntity SET ordinal = :orderIndex WHERE type = :type AND serverStorageId = :serverStorageId")
    fun updateWidgetOrder(orderIndex: Int, type: MainPageWidget.WidgetType, serverStorageId: String)

    @Query("DELETE FROM MainPageWidgetEntity WHERE serverStorageId = :serverStorageId AND type = :type")
    fun removeWidget(serverStorageId: String, type: MainPageWidget.WidgetType)

    @Query("DELETE FROM MainPageWidgetEntity WHERE serverStorageId = :serverStorageId")
    fun removeAllWidgets(serverStorageId: String)
}
