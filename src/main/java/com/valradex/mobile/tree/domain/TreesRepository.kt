/*
 * Declares the suspend data-access contract for tree items. It covers lookups by root, item type,
 * tree type, ids or name, along with ancestor and child queries. It also covers saving, updating
 * and removing items, including the variants that take shouldBackup, and checking, clearing and
 * restoring a backup.
 */
package com.valradex.mobile.tree.domain

import kotlinx.coroutines.flow.SharedFlow

interface TreesRepository {

    /**
     * Emits only Unit, so collectors learn that items changed and must query again to read them.
     */
    val flowOnItemsChanged: SharedFlow<Unit>

    suspend fun get(rootId: String): List<TreeItem>

    suspend fun get(rootId: String, type: TreeItemType): List<TreeItem>

    suspend fun get(treeType: TreeType): List<TreeItem>

    suspend fun get(itemIds: List<String>): List<TreeItem>

    suspend fun find(
        name: String,
        treeType: TreeType,
        isOnlyEditable: Boolean = false
    ): List<TreeItem>

    suspend fun getOneItem(itemId: String): TreeItem?

    suspend fun getAllChildren(
        itemId: String,
        treeType: TreeType,
        treeItemType: TreeItemType?
    ): List<TreeItem>

    suspend fun getAllAncestors(itemId: String): List<TreeItem>

    suspend fun save(items: List<TreeItem>)

    suspend fun save(item: TreeItem)

    suspend fun saveTempItems(items: List<TreeItem>)

    suspend fun update(
        items: List<TreeItem>,
        shouldBackup: Boolean
    )

    suspend fun update(
        item: TreeItem,
        shouldBackup: Boolean
    )

    suspend fun remove(
        itemIds: List<String>,
        shouldBackup: Boolean
    )

    suspend fun remove(
        itemId: String,
        shouldBackup: Boolean
    )

    suspend fun removeAllForServer()

    suspend fun clearBackup()

    suspend fun hasBackup(): Boolean

    suspend fun restoreBackup()

    /**
     * Not a suspend function, so it can be called outside a coroutine.
     */
    fun invalidateCache()
}
