/*
 * Stores view grids and their cells for one server storage id in a database, keeps an in-memory
 * copy for reads, and signals changes through a shared flow. Writes convert domain grids to
 * entities and give every cell a new random id, then patch or drop the in-memory copy. Reads use
 * that copy when it is loaded; otherwise they query the database while a background refill starts.
 * Backups live in separate temp tables: remove and update can copy rows there first, and
 * restoreBackup moves them back. The semaphore serializes update's remove-then-save, and the
 * object's own monitor guards the cache reference.
 */
package com.valradex.mobile.viewgrids.data

import com.valradex.mobile.core.common.ext.SQLITE_MAX_VARIABLE_NUMBER
import com.valradex.mobile.core.common.ext.await
import com.valradex.mobile.core.common.ext.putAllItemsAtFirst
import com.valradex.mobile.core.common.ext.soft
import com.valradex.mobile.core.common.ext.toLinkedMap
import com.valradex.mobile.viewgrids.data.storage.ViewGridCellEntity
import com.valradex.mobile.viewgrids.data.storage.ViewGridEntity
import com.valradex.mobile.viewgrids.data.storage.ViewGridsDb
import com.valradex.mobile.viewgrids.domain.ViewGrid
import com.valradex.mobile.viewgrids.domain.ViewGridCell
import com.valradex.mobile.viewgrids.domain.ViewGridsRepository
import java.lang.ref.SoftReference
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.sync.Semaphore

class ViewGridsRepositoryImpl(
    private val serverStorageId: String,
    private val db: ViewGridsDb?,
) : ViewGridsRepository {

    private val converter = ViewGridsConverter()

    /**
     * With no replay or buffer, an emission that finds no subscriber is dropped, so only
     * collectors active at the moment of a change see it.
     */
    private val _flowOnItemsChanged = MutableSharedFlow<Unit>()
    override val flowOnItemsChanged: SharedFlow<Unit> = _flowOnItemsChanged.asSharedFlow()

    /**
     * Runs notifications and cache refills without making the calling method wait for them.
     */
    private val scope = CoroutineScope(Dispatchers.IO)

    // Запросы к БД выполняются async и из разных корутин. Семафор нужен, чтобы защитить данные и последовательность выполнения методов БД
    private val semaphore = Semaphore(1)

    // Чтобы не дублировать запросы на получение данных из БД, используем кеш
    private var cache: SoftReference<LinkedHashMap<String, ViewGrid>>? = null

    override suspend fun save(viewGrid: ViewGrid, shouldSkipNotification: Boolean) = withContext(Dispatchers.IO) {
        save(listOf(viewGrid), shouldSkipNotification)
    }

    override suspend fun save(viewGrids: List<ViewGrid>, shouldSkipNotification: Boolean) = withContext(Dispatchers.IO) {
        // Without a database the call ends here, so the cache and listeners are left untouched.
        val dao = db?.viewGridsDao() ?: return@withContext

        // Cells of every grid are gathered into one list so the DAO receives a single batch per
        // table.
        val cellsToSave = arrayListOf<ViewGridCellEntity>()
        val viewGridsToSave = ArrayList<ViewGridEntity>(viewGrids.size)
        viewGrids.forEach { viewGrid ->
            cellsToSave.addAll(createCellEntities(viewGrid.cells))
            viewGridsToSave.add(converter.convertToEntity(serverStorageId, viewGrid))
        }

        // Grid rows are written before cell rows.
        dao.saveViewGrids(viewGridsToSave)
        dao.saveCells(cellsToSave)

        if (!shouldSkipNotification) {
            notifyItemsChanged()
        }

        // The cache is patched only while it is loaded; when it is absent or was cleared by the
        // garbage collector, the next read reloads everything from the database instead.
        synchronized(this@ViewGridsRepositoryImpl) {
            val cache = cache?.get() ?: return@synchronized
            // associateBy keeps the last grid when an id appears twice.
            val newViewGridsMap = viewGrids.associateBy { it.id }
            cache.putAllItemsAtFirst(newViewGridsMap)
        }
    }

    override suspend fun update(viewGrid: ViewGrid, shouldBackup: Boolean, shouldSkipNotification: Boolean) = withContext(Dispatchers.IO) {
        update(listOf(viewGrid), shouldBackup, shouldSkipNotification)
    }

    override suspend fun update(viewGrids: List<ViewGrid>, shouldBackup: Boolean, shouldSkipNotification: Boolean) = withContext(Dispatchers.IO) {
        // Remove-then-save runs under one permit so two updates cannot interleave. Remove skips
        // its own notification and save sends one unless skipped, so an update notifies at most once.
        semaphore.acquire()
        // Save gives every cell a fresh random id, so old rows are removed first rather than
        // overwritten. With shouldBackup, the old rows are copied to the temp tables before
        // removal.
        try {
            remove(viewGrids.map { it.id }, shouldBackup, shouldSkipNotification = true)
            save(viewGrids, shouldSkipNotification = shouldSkipNotification)
        } finally {
            semaphore.release()
        }
    }

    override suspend fun get(): List<ViewGrid> = withContext(Dispatchers.IO) {
        semaphore.await()
        getInternal()
    }

    override suspend fun get(viewGridId: String): ViewGrid? = withContext(Dispatchers.IO) {
        semaphore.await()
        // Returns null when the id is in neither the cache nor the database.
        getInternal(listOf(viewGridId)).firstOrNull()
    }

    override suspend fun get(viewGridIds: List<String>): List<ViewGrid> = withContext(Dispatchers.IO) {
        semaphore.await()
        // Ids with no stored grid are dropped, so the result can be shorter than the input.
        getInternal(viewGridIds)
    }

    override suspend fun remove(viewGridId: String, shouldBackup: Boolean, shouldSkipNotification: Boolean) = withContext(Dispatchers.IO) {
        val dao = db?.viewGridsDao() ?: return@withContext
        if (shouldBackup) {
            // If a backup is requested but no such grid is stored, the call returns before
            // removing anything or touching the cache.
            val viewGrid = dao.getViewGrid(serverStorageId, viewGridId) ?: return@withContext
            val cells = dao.getCells(serverStorageId, viewGridId)

            dao.saveTempViewGrids(listOf(viewGrid).map { converter.convertToTempEntity(it) })
            dao.saveTempCells(cells.map { converter.convertToTempEntity(it) })
        }

        dao.removeViewGrid(serverStorageId, viewGridId)

        // A backed-up removal never notifies, even when shouldSkipNotification is false.
        if (!shouldSkipNotification && !shouldBackup) {
            notifyItemsChanged()
        }

        synchronized(this@ViewGridsRepositoryImpl) {
            cache?.get()?.remove(viewGridId)
            // An emptied cache is dropped so the next read reloads from the database rather than
            // returning an empty list.
            if (cache?.get()?.isEmpty() == true) {
                invalidateCache()
            }
        }
    }

    override suspend fun remove(viewGridIds: List<String>, shouldBackup: Boolean, shouldSkipNotification: Boolean) = withContext(Dispatchers.IO) {
        val dao = db?.viewGridsDao() ?: return@withContext
        // All grids of this server are loaded and filtered in memory. Ids with no stored grid
        // remove nothing here but are still evicted from the cache below.
        val viewGridsToRemove = dao.getViewGrids(serverStorageId).filter { viewGridIds.contains(it.viewGridId) }
        if (shouldBackup) {
            val cellsToRemove = dao.getCells(serverStorageId).filter { viewGridIds.contains(it.viewGridId) }
            dao.saveTempViewGrids(viewGridsToRemove.map { converter.convertToTempEntity(it) })
            dao.saveTempCells(cellsToRemove.map { converter.convertToTempEntity(it) })
        }

        dao.removeViewGrids(viewGridsToRemove)

        if (!shouldSkipNotification && !shouldBackup) {
            notifyItemsChanged()
        }

        synchronized(this@ViewGridsRepositoryImpl) {
            viewGridIds.forEach { cache?.get()?.remove(it) }
            if (cache?.get()?.isEmpty() == true) {
                invalidateCache()
            }
        }
    }

    /**
     * Clears both the main and the temp tables for this server and always notifies.
     */
    override suspend fun removeAllForServer() = withContext(Dispatchers.IO) {
        val dao = db?.viewGridsDao() ?: return@withContext

        dao.removeAllViewGrids(serverStorageId)
        dao.removeTempViewGrids(serverStorageId)
        notifyItemsChanged()
        invalidateCache()
    }

    override suspend fun hasBackup(): Boolean = withContext(Dispatchers.IO) {
        val dao = db?.viewGridsDao() ?: return@withContext false

        val viewGridsBackup = dao.getTempViewGrids(serverStorageId)
        val cellsBackup = dao.getTempCells(serverStorageId)
        // Rows in either temp table count as a backup.
        return@withContext viewGridsBackup.isNotEmpty() || cellsBackup.isNotEmpty()
    }

    override suspend fun restoreBackup() = withContext(Dispatchers.IO) {
        val dao = db?.viewGridsDao() ?: return@withContext

        val viewGrids = dao.getTempViewGrids(serverStorageId).map { converter.convertToEntity(it) }
        val cells = dao.getTempCells(serverStorageId).map { converter.convertToEntity(it) }

        // The temp grids are removed before the restored rows are written.
        dao.removeTempViewGrids(serverStorageId)
        dao.saveViewGrids(viewGrids)
        dao.saveCells(cells)

        notifyItemsChanged()
        invalidateCache()
        // The cache is dropped and a background reload starts so later reads can hit memory again;
        // this call does not wait for the reload.
        fillCacheIfNeed()
    }

    override suspend fun clearBackup() = withContext(Dispatchers.IO) {
        val dao = db?.viewGridsDao() ?: return@withContext

        dao.removeTempViewGrids(serverStorageId)
        // Notifies even though the main tables are unchanged.
        notifyItemsChanged()
    }

    override suspend fun saveTempViewGrid(viewGrid: ViewGrid) = withContext(Dispatchers.IO) {
        val dao = db?.viewGridsDao() ?: return@withContext

        val viewGridsToSave = listOf(viewGrid).map { converter.convertToTempEntity(serverStorageId, it) }
        // Cells get fresh random ids here too, which is why updateTempViewGrid removes the old
        // temp grid first.
        val cellsToSave = createCellEntities(viewGrid.cells).map { converter.convertToTempEntity(it) }

        dao.saveTempViewGrids(viewGridsToSave)
        dao.saveTempCells(cellsToSave)
    }

    override suspend fun updateTempViewGrid(viewGrid: ViewGrid) = withContext(Dispatchers.IO) {
        val dao = db?.viewGridsDao() ?: return@withContext

        dao.removeTempViewGrid(serverStorageId, viewGrid.id)
        saveTempViewGrid(viewGrid)
    }

    override suspend fun getTempViewGrid(viewGridId: String): ViewGrid? = withContext(Dispatchers.IO) {
        val dao = db?.viewGridsDao() ?: return@withContext null
        val viewGrid = dao.getTempViewGrid(serverStorageId, viewGridId)?.let { converter.convertToEntity(it) }
            ?: return@withContext null

        // Cells are sorted by position so the model keeps their stored order.
        val cells = dao.getTempCells(serverStorageId, viewGridId).sortedBy { it.position }.map { converter.convertToEntity(it) }

        converter.convertToModel(viewGrid, cells.map { converter.convertToModel(it) })
    }

    /**
     * Locks the same monitor as the cache reads and writes, so a clear cannot interleave with a
     * refill's assignment.
     */
    override fun invalidateCache() = synchronized(this) {
        cache = null
    }

    /**
     * With a loaded cache and shouldSkipCache false, the answer comes from memory only: requested
     * ids missing from the cache are dropped even if they are stored. Without a cache, it starts a
     * background fill and, in the same call, falls through to a direct database read.
     */
    private fun getInternal(viewGridIds: List<String>? = null, shouldSkipCache: Boolean = false): List<ViewGrid> {
        if (!shouldSkipCache) {
            synchronized(this) {
                val currentCache = cache?.get()
                if (currentCache == null) {
                    // fillCacheIfNeed only launches a coroutine, so holding the monitor here does
                    // not wait for the reload.
                    fillCacheIfNeed()
                } else {
                    return if (viewGridIds != null) {
                        viewGridIds.mapNotNull { currentCache[it] }
                    } else {
                        currentCache.values.toList()
                    }
                }
            }
        }

        // A null id list reads every grid and cell of this server.
        val dao = db?.viewGridsDao() ?: return emptyList()
        // Идентификаторы запрашиваются частями, не более 900 за один запрос
        val viewGrids = viewGridIds
            ?.chunked(SQLITE_MAX_VARIABLE_NUMBER)
            ?.flatMap { dao.getViewGrids(serverStorageId, it) }
            ?: dao.getViewGrids(serverStorageId)

        // Cells are chunked the same way as grids. For example, with a limit of 900, 2000 ids
        // become queries of 900, 900 and 200 ids for each table.
        val cells = viewGridIds
            ?.chunked(SQLITE_MAX_VARIABLE_NUMBER)
            ?.flatMap { dao.getCells(serverStorageId, it) }
            ?: dao.getCells(serverStorageId)

        // Sorting before groupBy keeps each grid's cells in position order, because groupBy
        // preserves element order. A grid without cells gets an empty list.
        val cellsByViewGridId = cells.sortedBy { it.position }.groupBy { it.viewGridId }
        // Result order follows the database rows, not the order of viewGridIds.
        return viewGrids.map { viewGrid ->
            val viewGridCells = cellsByViewGridId[viewGrid.viewGridId]?.map { converter.convertToModel(it) } ?: emptyList()
            converter.convertToModel(viewGrid, viewGridCells)
        }
    }

    /**
     * Each call makes new UUIDs, so the same cell saved twice gets two different ids.
     */
    private fun createCellEntities(cells: List<ViewGridCell>): List<ViewGridCellEntity> {
        return cells.map { cell ->
            val cellId = UUID.randomUUID().toString()
            converter.convertToEntity(serverStorageId, cellId, cell)
        }
    }

    private fun notifyItemsChanged() {
        // Launched on scope so writers don't suspend until collectors take the value.
        scope.launch {
            _flowOnItemsChanged.emit(Unit)
        }
    }

    private fun fillCacheIfNeed() {
        scope.launch {
            semaphore.await()
            synchronized(this@ViewGridsRepositoryImpl) {
                // Rechecked under the monitor, so a refill that finds a cache already set leaves
                // it alone.
                if (cache?.get() == null) {
                    // The database read runs while the monitor is held, so other cache reads and
                    // writes wait until it finishes. The map is keyed by grid id and keeps the
                    // database row order.
                    cache = getInternal(shouldSkipCache = true)
                        .associateBy { it.id }
                        .toLinkedMap()
                        .soft()
                }
            }
        }
    }

}
