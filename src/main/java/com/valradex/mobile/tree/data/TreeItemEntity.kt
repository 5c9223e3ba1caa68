/*
 * Room row for tree_items; type and treeType hold enum ordinals, and itemId alone is the primary
 * key.
 */
package com.valradex.mobile.tree.data

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "tree_items")
class TreeItemEntity(
    var serverStorageId: String,
    @PrimaryKey var itemId: String,
    var parentId: String,
    var name: String,
    var type: Int,
    var treeType: Int,
    var ordinal: Int,
    var isEditable: Boolean,
)
