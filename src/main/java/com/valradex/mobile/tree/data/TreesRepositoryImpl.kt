/*
 * Stores tree items for one server storage id through a DAO from an optional database, with a
 * soft-referenced map of id to item kept in memory in front of it. Every write goes to the DAO
 * first, then sends a signal on a shared flow, then patches the map only if the map is still
 * alive. Reads answer from the map when it is present. Otherwise they schedule a background reload
 * of the whole map and answer the current call from the DAO. Update and remove can first copy
 * current rows into a temp table, which restoreBackup copies back and clearBackup discards.
 */
package com.valradex.mobile.tree.data

import com.valradex.mobile.core.common.ext.SQLITE_MAX_VARIABLE_NUMBER
import com.valradex.mobile.core.common.ext.putAllItemsAtFirst
import com.valradex.mobile.core.common.ext.putItemAtFirst
import com.valradex.mobile.core.common.ext.soft
import com.valradex.mobile.core.common.ext.toLinkedMap
import com.valradex.mobile.tree.domain.TreeItem
import com.valradex.mobile.tree.domain.TreeItemType
import com.valradex.mobile.tree.domain.TreeType
import com.valradex.mobile.tree.domain.TreesRepository

import java.lang.ref.SoftReference
import java.util.LinkedHashMap
import java.util.Stack

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * When db is null, each operation does nothing and returns empty, false or null.
 */
internal class TreesRepositoryImpl(
    private val serverStorageId: String,
    private val db: TreesDb?,
) : TreesRepository {

    /**
     * Has no replay or buffer, so emit suspends until current collectors take the signal, and a
     * signal sent with no collectors is lost.
     */
    private val _flowOnItemsChanged = MutableSharedFlow<Unit>()
    override val flowOnItemsChanged: SharedFlow<Unit>
        get() = _flowOnItemsChanged.asSharedFlow()

    /**
     * Null means the map is not loaded. The SoftReference can also be cleared by the garbage
     * collector, so every reader calls get() and treats null the same way. Access is guarded by
     * this instance's monitor.
     */
    private var cache: SoftReference<LinkedHashMap<String, TreeItem>>? = null

    /**
     * Runs fire-and-forget work such as change signals and cache reloads, so callers never wait
     * for it.
     */
    private val scope = CoroutineScope(Dispatchers.IO)
    private val converter: TreeItemsConverter = TreeItemsConverter()

    override suspend fun save(item: TreeItem): Unit = withContext(Dispatchers.IO) {
        val dao = db?.treesDao() ?: return@withContext
        dao.saveItem(converter.convertToEntity(serverStorageId, item))
        notifyItemsChanged()

        // The cache is patched only after the DAO write returns, so a throwing write leaves the
        // map unchanged.
        synchronized(this@TreesRepositoryImpl) {
            cache?.get()?.putItemAtFirst(item.id, item)
        }
    }

    override suspend fun save(items: List<TreeItem>): Unit = withContext(Dispatchers.IO) {
        val dao = db?.treesDao() ?: return@withContext
        dao.saveItems(items.map { converter.convertToEntity(serverStorageId, it) })
        notifyItemsChanged()

        synchronized(this@TreesRepositoryImpl) {
            cache?.get()?.putAllItemsAtFirst(items.associateBy { it.id })
        }
    }

    /**
     * Writes only temp rows, with no change signal and no cache update, because the reads here
     * never consult temp rows.
     */
    override suspend fun saveTempItems(items: List<TreeItem>): Unit = withContext(Dispatchers.IO) {
        val dao = db?.treesDao() ?: return@withContext
        dao.saveTempItems(items.map { converter.convertToTempEntity(serverStorageId, it) })
    }

    override suspend fun update(item: TreeItem, shouldBackup: Boolean): Unit = withContext(Dispatchers.IO) {
        val dao = db?.treesDao() ?: return@withContext

        // The backup reads the stored row before updateItem runs, so it holds the old state that
        // restoreBackup brings back.
        if (shouldBackup) {
            saveTempItem(item.id)
        }

        dao.updateItem(converter.convertToEntity(serverStorageId, item))
        notifyItemsChanged()

        synchronized(this@TreesRepositoryImpl) {
            // replace ignores ids the map does not hold, so updating an item the cache never
            // loaded does not add it.
            cache?.get()?.replace(item.id, item)
        }
    }

    override suspend fun update(items: List<TreeItem>, shouldBackup: Boolean): Unit = withContext(Dispatchers.IO) {
        // An empty list returns before touching the DAO or sending a change signal.
        if (items.isEmpty()) return@withContext
        val dao = db?.treesDao() ?: return@withContext

        if (shouldBackup) {
            // Ids are queried in chunks of 900 per request
            dao.saveTempItems(
                items
                    .map { it.id }
                    .chunked(SQLITE_MAX_VARIABLE_NUMBER)
                    .flatMap { ids -> dao.getItems(serverStorageId, ids) }
                    .map(converter::convertToTempEntity)
            )
        }

        dao.updateItems(items.map { converter.convertToEntity(serverStorageId, it) })
        notifyItemsChanged()

        synchronized(this@TreesRepositoryImpl) {
            items.forEach { cache?.get()?.replace(it.id, it) }
        }
    }

    override suspend fun remove(itemId: String, shouldBackup: Boolean): Unit = withContext(Dispatchers.IO) {
        val dao = db?.treesDao() ?: return@withContext

        if (shouldBackup) {
            saveTempItem(itemId)
        }

        dao.removeItem(serverStorageId, itemId)
        notifyItemsChanged()

        synchronized(this@TreesRepositoryImpl) {
            cache?.get()?.remove(itemId)

            // An emptied map is dropped because a non-null empty map would answer every read with
            // an empty list. After invalidation, the next read goes to the DAO and schedules a
            // reload.
            if (cache?.get()?.isEmpty() == true) {
                invalidateCache()
            }
        }
    }

    override suspend fun remove(itemIds: List<String>, shouldBackup: Boolean): Unit = withContext(Dispatchers.IO) {
        val dao = db?.treesDao() ?: return@withContext
        // Existing rows are fetched first, so ids that are absent from the DAO are neither backed
        // up nor passed to removeItems. Chunking keeps each query within
        // SQLITE_MAX_VARIABLE_NUMBER bound parameters.
        val itemsToRemove = itemIds
            .chunked(SQLITE_MAX_VARIABLE_NUMBER)
            .flatMap { dao.getItems(serverStorageId, it) }

        if (shouldBackup) {
            dao.saveTempItems(itemsToRemove.map { converter.convertToTempEntity(it) })
        }

        dao.removeItems(itemsToRemove)
        notifyItemsChanged()

        synchronized(this@TreesRepositoryImpl) {
            itemIds.forEach { cache?.get()?.remove(it) }

            if (cache?.get()?.isEmpty() == true) {
                invalidateCache()
            }
        }
    }

    /**
     * Clears both normal and temp rows for this server, then drops the map so stale entries cannot
     * answer later reads.
     */
    override suspend fun removeAllForServer(): Unit = withContext(Dispatchers.IO) {
        val dao = db?.treesDao() ?: return@withContext
        dao.removeAllItems(serverStorageId)
        dao.removeTempItems(serverStorageId)
        notifyItemsChanged()
        invalidateCache()
    }

    override suspend fun get(treeType: TreeType): List<TreeItem> = withContext(Dispatchers.IO) {
        // On a hit, the filter runs in the map's insertion order. On a miss, a reload is scheduled
        // and this call falls through to the DAO, because the reload runs later on scope and is
        // not awaited.
        synchronized(this@TreesRepositoryImpl) {
            cache?.get()?.let {
                return@withContext it.values.filter { it.treeType == treeType }
            }

            fillCacheIfNeed()
        }

        val dao = db?.treesDao() ?: return@withContext emptyList()
        dao.getItems(serverStorageId, treeType.ordinal)
            .map { converter.convertToModel(it) }
    }

    override suspend fun get(rootId: String): List<TreeItem> = withContext(Dispatchers.IO) {
        synchronized(this@TreesRepositoryImpl) {
            cache?.get()?.let {
                return@withContext it.values.filter { it.parentId == rootId }
            }

            fillCacheIfNeed()
        }

        val dao = db?.treesDao() ?: return@withContext emptyList()
        dao.getItems(serverStorageId, rootId)
            .map { converter.convertToModel(it) }
    }

    override suspend fun get(itemIds: List<String>): List<TreeItem> = withContext(Dispatchers.IO) {
        synchronized(this@TreesRepositoryImpl) {
            cache?.get()?.let {
                // Ids missing from the map are skipped, so the result can be shorter than itemIds
                // and follows its order.
                return@withContext itemIds.mapNotNull { id -> it[id] }
            }

            fillCacheIfNeed()
        }

        val dao = db?.treesDao() ?: return@withContext emptyList()
        itemIds
            .chunked(SQLITE_MAX_VARIABLE_NUMBER)
            .flatMap { ids -> dao.getItems(serverStorageId, ids) }
            .map { converter.convertToModel(it) }
    }

    override suspend fun get(rootId: String, type: TreeItemType): List<TreeItem> = withContext(Dispatchers.IO) {
        synchronized(this@TreesRepositoryImpl) {
            cache?.get()?.let {
                return@withContext it.values.filter { it.parentId == rootId && it.type == type }
            }

            fillCacheIfNeed()
        }

        val dao = db?.treesDao() ?: return@withContext emptyList()
        dao.getItemsByType(serverStorageId, rootId, type.ordinal)
            .map { converter.convertToModel(it) }
    }

    override suspend fun getAllChildren(
        itemId: String,
        treeType: TreeType,
        treeItemType: TreeItemType?,
    ): List<TreeItem> = withContext(Dispatchers.Default) {
        // Runs on Default because the tree walk is CPU work; getOneItem and get switch to IO
        // themselves.
        val parentItem = getOneItem(itemId) ?: return@withContext emptyList()
        val allItems = get(treeType)

        // Indexes the children of every item of treeType by parentId, so each step of the walk is
        // one map lookup instead of a scan.
        val childrenByParentId = mutableMapOf<String, MutableList<TreeItem>>()
        for (item in allItems) {
            childrenByParentId.getOrPut(item.parentId) { mutableListOf() }.add(item)
        }

        val stack = Stack<TreeItem>()
        stack.push(parentItem)

        // mutableSetOf keeps insertion order, so visited records the depth-first visit order, and
        // a node reached twice is not expanded again.
        val visited = mutableSetOf<TreeItem>()

        while (stack.isNotEmpty()) {
            val currentItem = stack.pop()

            if (currentItem in visited) continue
            visited.add(currentItem)

            childrenByParentId[currentItem.id]?.let { stack.addAll(it) }
        }

        // The start item is included when it matches the type filter. Example: R has children A
        // then B. addAll pushes A then B, B pops first, so visited is R, B, A and the result is A,
        // B, R.
        visited.filter { treeItemType == null || it.type == treeItemType }.reversed()
    }

    override suspend fun getAllAncestors(itemId: String): List<TreeItem> = withContext(Dispatchers.Default) {
        val result = mutableListOf<TreeItem>()

        // An unknown item gives an empty list, and so does an item whose parentId is empty,
        // because the loop below never runs.
        var parentId = getOneItem(itemId)?.parentId ?: return@withContext emptyList()

        // Walks upward until it meets an empty parentId or a missing parent. Example: C is under
        // B, which is under A, and A has an empty parentId; starting from C gives B, then A.
        while (parentId.isNotEmpty()) {
            val parent = getOneItem(parentId) ?: break
            result.add(parent)
            parentId = parent.parentId
        }

        result
    }

    override suspend fun getOneItem(itemId: String): TreeItem? = withContext(Dispatchers.IO) {
        synchronized(this@TreesRepositoryImpl) {
            // An id that is absent from a loaded map still falls through to getItem, because the
            // scheduled reload is skipped while the map is alive.
            cache?.get()?.get(itemId)?.let {
                return@withContext it
            }

            fillCacheIfNeed()
        }

        val dao = db?.treesDao() ?: return@withContext null

        dao.getItem(serverStorageId, itemId)?.let {
            return@withContext converter.convertToModel(it)
        }

        return@withContext null
    }

    override suspend fun find(
        name: String,
        treeType: TreeType,
        isOnlyEditable: Boolean,
    ): List<TreeItem> = withContext(Dispatchers.IO) {
        val dao = db?.treesDao() ?: return@withContext emptyList()
        // Items whose name contains the text.
        val pattern = "%$name%"

        // isOnlyEditable selects findEditable or find. Both read the DAO directly and never the
        // cache.
        return@withContext when (isOnlyEditable) {
            true -> dao.findEditable(serverStorageId, pattern, treeType.ordinal)
            false -> dao.find(serverStorageId, pattern, treeType.ordinal)
        }.map { converter.convertToModel(it) }
    }

    override suspend fun hasBackup(): Boolean = withContext(Dispatchers.IO) {
        val dao = db?.treesDao() ?: return@withContext false
        // Any temp row for this server counts as a backup, no matter which update or remove
        // created it.
        dao.getTempItems(serverStorageId).isNotEmpty()
    }

    override suspend fun restoreBackup(): Unit = withContext(Dispatchers.IO) {
        val dao = db?.treesDao() ?: return@withContext
        val tempItems = dao.getTempItems(serverStorageId)
        // Writing temp rows back through saveItems brings back removed items and returns updated
        // ones to their backed-up state. The temp rows are then deleted, so hasBackup turns false.
        dao.saveItems(tempItems.map(converter::convertToEntity))
        dao.removeTempItems(serverStorageId)
        notifyItemsChanged()

        // The map is dropped and a reload scheduled, because the restored rows skipped the cache
        // patching that other writes do.
        invalidateCache()
        fillCacheIfNeed()
    }

    override suspend fun clearBackup(): Unit = withContext(Dispatchers.IO) {
        val dao = db?.treesDao() ?: return@withContext
        // Touches only temp rows, so no change signal is sent.
        dao.removeTempItems(serverStorageId)
    }

    /**
     * The next read after this falls back to the DAO and schedules a reload.
     */
    override fun invalidateCache() = synchronized(this@TreesRepositoryImpl) {
        cache = null
    }

    /**
     * A missing row is skipped, so backing up an unknown id stores nothing.
     */
    private suspend fun saveTempItem(itemId: String) = withContext(Dispatchers.IO) {
        val dao = db?.treesDao() ?: return@withContext
        dao.getItem(serverStorageId, itemId)?.let {
            dao.saveTempItems(listOf(converter.convertToTempEntity(it)))
        }
    }

    internal fun notifyItemsChanged() {
        // Emitting inside a launched coroutine keeps callers from suspending until every collector
        // has taken the signal.
        scope.launch {
            _flowOnItemsChanged.emit(Unit)
        }
    }

    private fun fillCacheIfNeed() {
        scope.launch {
            // The coroutine is launched from inside a caller's synchronized block, so it takes the
            // lock only after the caller releases it. The null recheck means later scheduled
            // reloads skip while a loaded map is alive.
            synchronized(this@TreesRepositoryImpl) {
                if (cache?.get() == null) {
                    // return@launch ends the coroutine without creating a map when db is null.
                    val dao = db?.treesDao() ?: return@launch
                    val items = dao
                        .getItems(serverStorageId)
                        .associate { it.itemId to converter.convertToModel(it) }

                    cache = items.toLinkedMap().soft()
                }
            }
        }
    }
}
