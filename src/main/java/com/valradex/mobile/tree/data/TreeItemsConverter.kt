/*
 * Translates tree items between the domain TreeItem and the two Room rows. Enums are stored as
 * their ordinal Int and read back by index into entries. serverStorageId exists only on the rows,
 * so callers supply it when writing. Copies between TreeItemEntity and TempTreeItemEntity pass
 * every column unchanged.
 */
package com.valradex.mobile.tree.data

import com.valradex.mobile.tree.domain.TreeItem
import com.valradex.mobile.tree.domain.TreeItemType
import com.valradex.mobile.tree.domain.TreeType

class TreeItemsConverter {
    /**
     * A stored type of 1 yields the second TreeItemType entry; a value outside entries throws
     * IndexOutOfBoundsException, and reordering either enum changes what existing rows mean.
     */
    fun convertToModel(entity: TreeItemEntity): TreeItem = TreeItem(
        id = entity.itemId,
        parentId = entity.parentId,
        name = entity.name,
        ordinal = entity.ordinal,
        type = TreeItemType.entries[entity.type],
        treeType = TreeType.entries[entity.treeType],
        isEditable = entity.isEditable,
    )

    /**
     * serverStorageId comes from the caller because TreeItem does not carry it.
     */
    fun convertToEntity(
        serverStorageId: String,
        item: TreeItem,
    ): TreeItemEntity = TreeItemEntity(
        serverStorageId = serverStorageId,
        itemId = item.id,
        parentId = item.parentId,
        name = item.name,
        type = item.type.ordinal,
        treeType = item.treeType.ordinal,
        ordinal = item.ordinal,
        isEditable = item.isEditable,
    )

    fun convertToTempEntity(
        serverStorageId: String,
        item: TreeItem,
    ): TempTreeItemEntity = TempTreeItemEntity(
        serverStorageId = serverStorageId,
        itemId = item.id,
        parentId = item.parentId,
        name = item.name,
        type = item.type.ordinal,
        treeType = item.treeType.ordinal,
        ordinal = item.ordinal,
        isEditable = item.isEditable,
    )

    /**
     * Field-for-field copy, so the temp row keeps the same storage id and stored ordinals.
     */
    fun convertToTempEntity(
        entity: TreeItemEntity,
    ): TempTreeItemEntity = TempTreeItemEntity(
        serverStorageId = entity.serverStorageId,
        itemId = entity.itemId,
        parentId = entity.parentId,
        name = entity.name,
        type = entity.type,
        treeType = entity.treeType,
        ordinal = entity.ordinal,
        isEditable = entity.isEditable,
    )

    fun convertToEntity(
        tempEntity: TempTreeItemEntity,
    ): TreeItemEntity = TreeItemEntity(
        serverStorageId = tempEntity.serverStorageId,
        itemId = tempEntity.itemId,
        parentId = tempEntity.parentId,
        name = tempEntity.name,
        type = tempEntity.type,
        treeType = tempEntity.treeType,
        ordinal = tempEntity.ordinal,
        isEditable = tempEntity.isEditable,
    )
}
