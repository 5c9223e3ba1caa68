/*
 * Room queries over the two item tables, each filtered by serverStorageId. Reads return rows by
 * id, parent, enum ordinal or name pattern. Writes insert with replace, update or delete by
 * primary key, and bulk deletes clear one storage's rows in either table.
 */
package com.valradex.mobile.tree.data

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

@Dao
interface TreesDao {

    /**
     * Ids absent from the table are just missing from the result, so the list may be shorter than
     * itemIds.
     */
    @Query("SELECT * FROM tree_items WHERE serverStorageId = :serverStorageId AND itemId IN (:itemIds)")
    fun getItems(
        serverStorageId: String,
        itemIds: List<String>,
    ): List<TreeItemEntity>

    @Query("SELECT * FROM tree_items WHERE serverStorageId = :serverStorageId")
    fun getItems(
        serverStorageId: String,
    ): List<TreeItemEntity>

    @Query("SELECT * FROM temp_tree_items WHERE serverStorageId = :serverStorageId")
    fun getTempItems(
        serverStorageId: String,
    ): List<TempTreeItemEntity>

    /**
     * type is compared against stored TreeItemType ordinals, so pass item.type.ordinal.
     */
    @Query("SELECT * FROM tree_items WHERE serverStorageId = :serverStorageId AND parentId = :parentId AND type IN (:type)")
    fun getItemsByType(
        serverStorageId: String,
        parentId: String,
        type: Int,
    ): List<TreeItemEntity>

    @Query("SELECT * FROM tree_items WHERE serverStorageId = :serverStorageId AND parentId = :parentId")
    fun getItems(
        serverStorageId: String,
        parentId: String,
    ): List<TreeItemEntity>

    /**
     * Kotlin tells this overload from the parentId one by its Int second parameter; treeType is a
     * TreeType ordinal.
     */
    @Query("SELECT * FROM tree_items WHERE serverStorageId = :serverStorageId AND treeType = :treeType")
    fun getItems(
        serverStorageId: String,
        treeType: Int,
    ): List<TreeItemEntity>

    @Query("SELECT * FROM tree_items WHERE serverStorageId = :serverStorageId AND itemId = :itemId")
    fun getItem(
        serverStorageId: String,
        itemId: String,
    ): TreeItemEntity?

    @Query("SELECT * FROM tree_items WHERE serverStorageId = :serverStorageId AND treeType = :treeType AND name LIKE :name")
    fun find(
        serverStorageId: String,
        name: String,
        treeType: Int,
    ): List<TreeItemEntity>

    /**
     * name is a LIKE pattern used as given, so callers add any % wildcards; isEditable = 1 matches
     * true because Room stores Boolean as 0 or 1.
     */
    @Query("SELECT * FROM tree_items WHERE serverStorageId = :serverStorageId AND treeType = :treeType AND isEditable = 1 AND name LIKE :name")
    fun findEditable(
        serverStorageId: String,
        name: String,
        treeType: Int,
    ): List<TreeItemEntity>

    /**
     * Conflicts are judged on itemId alone, so a row with an existing itemId replaces it even when
     * its serverStorageId differs.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun saveItems(items: List<TreeItemEntity>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun saveTempItems(items: List<TempTreeItemEntity>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun saveItem(item: TreeItemEntity)

    /**
     * Rows are matched by itemId; entities with no matching row are skipped without error.
     */
    @Update
    fun updateItems(items: List<TreeItemEntity>)

    @Update
    fun updateItem(item: TreeItemEntity)

    @Query("DELETE FROM tree_items WHERE serverStorageId = :serverStorageId AND itemId = :itemId")
    fun removeItem(
        serverStorageId: String,
        itemId: String,
    )

    @Delete
    fun removeItems(treeItemEntities: List<TreeItemEntity>)

    @Query("DELETE FROM tree_items WHERE serverStorageId = :serverStorageId")
    fun removeAllItems(
        serverStorageId: String,
    )

    @Query("DELETE FROM temp_tree_items WHERE serverStorageId = :serverStorageId")
    fun removeTempItems(
        serverStorageId: String,
    )
}
