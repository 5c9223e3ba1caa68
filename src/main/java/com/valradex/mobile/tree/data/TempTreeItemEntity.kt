/*
 * Room row for temp_tree_items, holding the same columns as TreeItemEntity, keyed by itemId alone.
 */
package com.valradex.mobile.tree.data

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "temp_tree_items")
class TempTreeItemEntity(
    var serverStorageId: String,
    @PrimaryKey var itemId: String,
    var parentId: String,
    var name: String,
    var type: Int,
    var treeType: Int,
    var ordinal: Int,
    var isEditable: Boolean,
)
