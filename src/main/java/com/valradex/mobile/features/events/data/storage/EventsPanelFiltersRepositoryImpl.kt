/*
 * Stores the event panel filters of each camera for one server storage in a database and publishes
 * them through a shared flow that replays the latest item. Each write runs on the IO dispatcher
 * through the DAO and then calls requestFilters, which re-reads the camera's rows and emits them
 * with the active filter, so collectors see the state after every change. A filter with an info
 * row is rebuilt as a custom filter; any other filter is mapped to a default type by its id. With
 * a null db, every call returns without touching storage or the flow.
 */
package com.valradex.mobile.features.events.data.storage

import com.valradex.mobile.features.events.domain.CustomEventFilter
import com.valradex.mobile.features.events.domain.DefaultEventFilter
import com.valradex.mobile.features.events.domain.DefaultEventPanelFilterType
import com.valradex.mobile.features.events.domain.EventCategory
import com.valradex.mobile.features.events.domain.EventFilter
import com.valradex.mobile.features.events.domain.EventFilterInfo
import com.valradex.mobile.features.events.domain.EventInitiator
import com.valradex.mobile.features.events.domain.EventsPanelFiltersRepository
import com.valradex.mobile.features.events.domain.EventsPanelFiltersRepositoryFlowItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.withContext

/**
 * serverStorageId is passed to every DAO query here except getFilterInfo, which is keyed by filter
 * id alone.
 */
internal class EventsPanelFiltersRepositoryImpl(
    private val serverStorageId: String,
    private val db: EventsPanelFiltersDb?
) : EventsPanelFiltersRepository {
    /**
     * A single replayed item is shared by all cameras, so a late collector gets only the most
     * recent camera's result and must check its cameraId.
     */
    private val _flow = MutableSharedFlow<EventsPanelFiltersRepositoryFlowItem>(replay = 1)
    override val flow: SharedFlow<EventsPanelFiltersRepositoryFlowItem> = _flow.asSharedFlow()

    override suspend fun requestFilters(cameraId: String) {
        withContext(Dispatchers.IO) {
            val dao = db?.eventsPanelFiltersDao() ?: return@withContext
            val filtersEntities = dao.getFilters(serverStorageId, cameraId)
            // Emitting null lists here lets collectors tell a camera with no stored filters apart
            // from a missing db, which emits nothing.
            if (filtersEntities.isEmpty()) {
                _flow.emit(EventsPanelFiltersRepositoryFlowItem(cameraId, null, null))
                return@withContext
            }
            val filters = extractFilters(dao, filtersEntities)
            // If several rows are flagged active, the first in DAO order wins; if none are, the
            // active filter is null.
            val activeFilter = filters.firstOrNull { it.isActive }
            _flow.emit(EventsPanelFiltersRepositoryFlowItem(cameraId, filters, activeFilter))
        }
    }

    override suspend fun setActiveFilter(cameraId: String, filter: EventFilter) {
        withContext(Dispatchers.IO) {
            val dao = db?.eventsPanelFiltersDao() ?: return@withContext
            dao.setActiveFilter(serverStorageId, cameraId, filter.id)
            // Re-reading after the write is what pushes the new active state to flow collectors.
            requestFilters(cameraId)
        }
    }

    override suspend fun saveFilters(cameraId: String, filters: List<EventFilter>) {
        withContext(Dispatchers.IO) {
            val dao = db?.eventsPanelFiltersDao() ?: return@withContext
            // The list position is stored as the filter's order
            val entities = filters.indices.map { idx ->
                EventsPanelFilterEntity(
                    serverStorageId,
                    cameraId,
                    filters[idx].id,
                    idx,
                    filters[idx].isActive
                )
            }
            dao.saveFilters(entities)
            // A custom filter keeps what it selects in filter_info, read back by extractFilters
            filters.filterIsInstance<CustomEventFilter>().forEach { filter ->
                dao.saveFilterInfo(
                    EventsPanelFilterInfoEntity(
                        serverStorageId,
                        cameraId,
                        filter.id,
                        filter.name,
                        filter.filterInfo.eventIds,
                        filter.filterInfo.eventsCategories.map { it.ordinal },
                        filter.filterInfo.eventsInitiators.map { it.ordinal }
                    )
                )
            }
            // The emit happens only after both the order rows and the custom info rows are
            // written, so collectors never see half-saved custom filters.
            requestFilters(cameraId)
        }
    }

    override suspend fun removeAllForServer() {
        withContext(Dispatchers.IO) {
            val dao = db?.eventsPanelFiltersDao() ?: return@withContext
            // Nothing is emitted, so the flow keeps replaying the last item until requestFilters
            // runs again.
            dao.removeFilters(serverStorageId)
        }
    }

    private suspend fun extractFilters(
        dao: EventsPanelFiltersDao,
        filtersEntities: List<EventsPanelFilterEntity>
    ): List<EventFilter> = withContext(Dispatchers.IO) {
        val list = mutableListOf<EventFilter>()
        for (entity in filtersEntities) {
            // A non-null info row is what marks a filter as custom.
            val info = dao.getFilterInfo(entity.filterId)
            if (info != null) {
                list += CustomEventFilter(
                    entity.filterId,
                    entity.isActive,
                    info.filterName,
                    EventFilterInfo(
                        info.eventIds,
                        info.eventCategories.map { EventCategory.entries[it] },
                        info.eventInitiators.map { EventInitiator.entries[it] }
                    )
                )
            } else {
                // An id with neither an info row nor a known default type is skipped, so the
                // result can be shorter than the stored rows.
                val type = DefaultEventPanelFilterType.fromIdOrNull(entity.filterId) ?: continue
                list += DefaultEventFilter(entity.filterId, entity.isActive, type)
            }
        }
        list
    }
}
