/*
 * Stores moment blocks for one serverStorageId through the DAO, along with each block's moments
 * and at most one unsaved temporary block that is being edited in memory. Reads go through
 * getSortedMomentBlocks, which merges the stored rows with the temporary block by ordinal.
 * emitNewChanges pushes that merged list to a replaying shared flow. Editing methods mutate the
 * temporary block in place, and saveTempMomentToPermanentAndGetResultMomentBlockId then either
 * writes it over the stored block it copies or appends it as a new last block. When db is null,
 * DAO-backed methods do nothing or return empty or null results.
 */
package com.valradex.mobile.features.moments.data

import com.valradex.mobile.features.events.domain.ArchiveEvent
import com.valradex.mobile.features.events.domain.EventBaseType
import com.valradex.mobile.features.moments.domain.MomentEventInfo
import com.valradex.mobile.features.moments.domain.MomentsBlock
import com.valradex.mobile.features.moments.domain.MomentsBlocksEditManager
import com.valradex.mobile.features.moments.domain.MomentsBlocksUpdateManager
import com.valradex.mobile.features.moments.domain.MomentsBlocksWatchManager
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

internal class MomentsBlocksRepositoryImpl @Inject constructor(
    private val serverStorageId: String,
    private val db: MomentsDb?
) : MomentsBlocksWatchManager, MomentsBlocksUpdateManager, MomentsBlocksEditManager {

    /**
     * copyBlockId holds the initialBlockId given to saveTempMomentsBlock, or "" when none was
     * given. At save time it is looked up with getBlock to decide between an update and an insert.
     */
    private data class TempMomentBlockInfo(
        val momentBlock: MomentsBlock,
        val copyBlockId: String
    )

    /**
     * Holds at most one temporary block; each saveTempMomentsBlock call replaces the previous one.
     */
    private var tempMomentBlock: TempMomentBlockInfo? = null

    /**
     * With replay = 1, a new collector immediately receives the last emitted block list.
     */
    private val _flow = MutableSharedFlow<List<MomentsBlock>>(replay = 1)
    override val flowBlocks: SharedFlow<List<MomentsBlock>> = _flow.asSharedFlow()

    /**
     * Kept only in memory and filled only by setMoments with non-null events; getArchiveEvents
     * returns an empty list for ids not present here.
     */
    private var blockIdToArchiveEventsMap = mutableMapOf<String, List<ArchiveEvent>>()

    /**
     * Used for fire-and-forget emissions from the non-suspending methods, so those emissions may
     * land after the caller has returned.
     */
    private val scope = CoroutineScope(Dispatchers.IO)

    init {
        scope.launch {
            removeTempMomentBlocks()
        }
    }

    override suspend fun setBlockIsViewed(blockId: String, isViewed: Boolean): Unit =
        withContext(Dispatchers.IO) {
            // Nothing is emitted afterwards, so collectors see the new viewed state only on a
            // later emit.
            db?.momentsBlocksDao()?.updateMomentsBlock(isViewed, blockId)
        }

    override suspend fun setMoments(
        blockId: String,
        moments: List<MomentEventInfo>,
        events: List<ArchiveEvent>?
    ): Unit = withContext(Dispatchers.IO) {
        // The temporary (unsaved) block keeps no moments
        if (tempMomentBlock?.momentBlock?.uniqueId == blockId) return@withContext

        // A null events argument keeps the cached list, while an empty list replaces it. The cache
        // is updated even when the block row is missing below.
        if (events != null) {
            blockIdToArchiveEventsMap[blockId] = events
        }
        val entities = moments.map {
            MomentEventInfoEntity(
                id = 0,
                eventId = it.eventId,
                isViewed = it.isViewed,
                cameraId = it.cameraId,
                timeStamp = it.timeStamp,
                blockId = blockId,
            )
        }

        val dao = db?.momentsBlocksDao() ?: return@withContext
        val block = dao.getBlock(blockId)
        if (block == null) return@withContext
        // Moments are replaced as a whole, clear then save, and only for a block row that exists;
        // no emission follows.
        dao.clearMoments(blockId)
        dao.saveMoments(entities)
    }

    override suspend fun saveMomentAsViewed(
        blockId: String,
        event: MomentEventInfo
    ): Unit = withContext(Dispatchers.IO) {
        val dao = db?.momentsBlocksDao() ?: return@withContext
        // Marks the moment matched by camera, timestamp, event id and block as viewed, then
        // republishes the block list.
        dao.updateMoment(true, event.cameraId, event.timeStamp, event.eventId, blockId)
        emitNewChanges()
    }

    override fun getArchiveEvents(blockId: String): List<ArchiveEvent> =
        blockIdToArchiveEventsMap[blockId] ?: emptyList()

    override suspend fun getSortedMoments(blockId: String) = withContext(Dispatchers.IO) {
        val dao = db?.momentsBlocksDao() ?: return@withContext emptyList()
        dao.getMoments(blockId).map {
            MomentEventInfo(it.eventId, it.isViewed, it.cameraId, it.timeStamp, it.blockId)
        }
        .sortedBy { LocalDateTime.parse(it.timeStamp, DateTimeFormatter.ISO_DATE_TIME) }
    }

    override suspend fun getSortedMomentBlocks() = withContext(Dispatchers.IO) {
        val dao = db?.momentsBlocksDao() ?: return@withContext ArrayList<MomentsBlock>()
        val blocks = dao.getMomentsBlocks(serverStorageId)
        val mutableBlocks = blocks.sortedBy {
            it.ordinal
        }.map {
            // type is stored as an enum index and mapped back through EventBaseType.entries, so
            // reordering that enum changes what stored rows mean, and an out-of-range index
            // throws.
            MomentsBlock(
                it.name,
                it.uniqueId,
                it.ordinal,
                it.cameras,
                it.iconResId,
                it.events,
                it.eventsCategories,
                it.isViewed,
                EventBaseType.entries[it.type],
                it.hoursCount,
                it.isEditable
            )
        }.toMutableList()
        // The block being edited is shown together with the stored ones
        tempMomentBlock?.let {
            // Because sortedBy is stable and the stored list is already in ordinal order, a stored
            // block with ordinal 1 stays ahead of a temporary block that also has ordinal 1.
            mutableBlocks.add(it.momentBlock)
        }
        mutableBlocks.sortedBy { it.ordinal }
    }

    override fun saveTempMomentsBlock(
        block: MomentsBlock,
        initialBlockId: String?
    ) {
        // The given block object itself is kept, so later updateTempMomentBlock* calls also change
        // the caller's instance.
        tempMomentBlock = TempMomentBlockInfo(
            block, initialBlockId ?: ""
        )
        scope.launch {
            emitNewChanges()
        }
    }

    override suspend fun saveMomentsBlocks(momentsBlocks: List<MomentsBlock>): Unit =
        withContext(Dispatchers.IO) {
            val dao = db?.momentsBlocksDao() ?: return@withContext
            val blocks = momentsBlocks.map {
                MomentsBlockEntity(
                    it.name,
                    it.uniqueId,
                    serverStorageId,
                    it.ordinal,
                    it.type.ordinal,
                    it.cameras,
                    it.iconResId,
                    it.eventCategories,
                    it.isViewed,
                    it.events,
                    it.updatingIntervalHours,
                    it.isEditable
                )
            }
            // Does not emit; callers such as replaceBlocks and the new-block save path emit
            // afterwards.
            dao.saveMomentsBlocks(blocks)
        }

    override suspend fun updateMomentBlocksIndexes(blocks: List<MomentsBlock>): Unit =
        withContext(Dispatchers.IO) {
            val dao = db?.momentsBlocksDao() ?: return@withContext
            // Each block's ordinal is written with a separate DAO call.
            for (block in blocks) {
                dao.updateMomentsBlock(block.ordinal, block.uniqueId)
            }
            emitNewChanges()
        }

    override suspend fun removeAll(): Unit = withContext(Dispatchers.IO) {
        // Removes only this storage's blocks and does not emit.
        db?.momentsBlocksDao()?.removeMomentsBlocks(serverStorageId)
    }

    override suspend fun updateMomentBlockCameras(
        blockId: String,
        cameras: List<String>
    ): Unit = withContext(Dispatchers.IO) {
        db?.momentsBlocksDao()?.updateMomentsBlock(blockId, cameras)
    }

    override fun updateTempMomentBlockCameras(cameras: List<String>) {
        // This and the other temp setters mutate silently. The change reaches the flow on the next
        // emitNewChanges, because getSortedMomentBlocks adds this same object.
        tempMomentBlock?.momentBlock?.cameras = cameras
    }

    override fun updateTempMomentBlockType(type: EventBaseType) {
        tempMomentBlock?.momentBlock?.type = type
    }

    override fun updateTempMomentBlockEvents(events: List<String>) {
        tempMomentBlock?.momentBlock?.events = events
    }

    override fun updateTempMomentBlockName(newName: String) {
        tempMomentBlock?.momentBlock?.name = newName
    }

    override fun updateTempMomentBlockInterval(interval: Int) {
        tempMomentBlock?.momentBlock?.updatingIntervalHours = interval
    }

    override fun updateTempMomentBlockIconResId(resId: Int) {
        tempMomentBlock?.momentBlock?.iconResId = resId
    }

    override fun updateTempMomentBlockEventsCategories(categories: List<Int>) {
        tempMomentBlock?.momentBlock?.eventCategories = categories
    }

    override suspend fun saveTempMomentToPermanentAndGetResultMomentBlockId(
        tempBlockId: String
    ): String? = withContext(Dispatchers.IO) {
        // Returns null without touching storage when there is no db, no temporary block, or its id
        // differs from tempBlockId.
        val dao = db?.momentsBlocksDao() ?: return@withContext null
        val tempInfo: TempMomentBlockInfo =
            tempMomentBlock ?: return@withContext null
        if (tempInfo.momentBlock.uniqueId != tempBlockId) {
            return@withContext null
        }
        // An existing block edited through a copy is updated in place, otherwise a new block is appended
        val block = dao.getBlock(tempInfo.copyBlockId)
        if (block != null) {
            // The stored row keeps its own uniqueId and ordinal; only the edited fields are copied
            // over, and that row's id is returned.
            block.apply {
                cameras = tempInfo.momentBlock.cameras
                eventsCategories = tempInfo.momentBlock.eventCategories
                events = tempInfo.momentBlock.events
                iconResId = tempInfo.momentBlock.iconResId
                isViewed = tempInfo.momentBlock.isViewed
                name = tempInfo.momentBlock.name
                hoursCount = tempInfo.momentBlock.updatingIntervalHours
                type = tempInfo.momentBlock.type.ordinal
            }
            dao.updateMomentBlock(block)
            // removeTempMomentBlocks launches its own emission, so collectors can receive two
            // lists here.
            removeTempMomentBlocks()
            emitNewChanges()
            block.uniqueId
        } else {
            // The temporary block is cleared before counting. With three stored blocks at ordinals
            // 0 to 2, the new block gets ordinal 3 and lands last. The launched emission may run
            // before the save and show the list without it.
            removeTempMomentBlocks()
            val indexesCount = dao.getMomentsBlocks(serverStorageId).size
            tempInfo.momentBlock.ordinal = indexesCount

            saveMomentsBlocks(listOf(tempInfo.momentBlock))

            emitNewChanges()
            tempInfo.momentBlock.uniqueId
        }
    }

    override fun removeTempMomentBlocks() {
        if (tempMomentBlock == null) return
        tempMomentBlock = null
        scope.launch { emitNewChanges() }
    }

    override suspend fun removeMomentBlock(blockId: String): Unit = withContext(Dispatchers.IO) {
        val dao = db?.momentsBlocksDao() ?: return@withContext
        dao.removeMomentBlock(blockId)
        // Renumbers the remaining blocks densely; for ordinals 0, 1, 2 with 1 deleted, the rest
        // become 0 and 1. A temporary block present at this point is included in the renumbering.
        val filteredBlocks = getSortedMomentBlocks()
        filteredBlocks.forEachIndexed { index, momentBlock ->
            momentBlock.ordinal = index
        }
        updateMomentBlocksIndexes(filteredBlocks)
    }

    /**
     * Safe to call from any context, because getSortedMomentBlocks switches to Dispatchers.IO
     * itself.
     */
    override suspend fun emitNewChanges() {
        val blocks = getSortedMomentBlocks()
        _flow.emit(blocks)
    }

    override suspend fun replaceBlocks(blocks: List<MomentsBlock>) {
        // The temporary block is not cleared here, so it still appears in the list emitted
        // afterwards.
        removeAll()
        saveMomentsBlocks(blocks)
        emitNewChanges()
    }
}
