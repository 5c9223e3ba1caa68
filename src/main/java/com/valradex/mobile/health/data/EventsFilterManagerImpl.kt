/*
 * Keeps the events-log filters per type in one in-memory map and publishes copies of it through a
 * shared flow that replays the latest value. The public methods launch coroutines on an IO scope,
 * so each returns at once and its change and emission happen later under the mutex. On each server
 * config update, if any filter is set, the cameras health report is fetched. The camera and server
 * multi-choice filters are then cut down to ids still in that report, and the result is emitted.
 */
package com.valradex.mobile.health.data

import com.valradex.mobile.core.common.services.ServerConfigUpdateManager
import com.valradex.mobile.health.domain.EventsFilterManager
import com.valradex.mobile.health.domain.SystemHealthManager
import com.valradex.mobile.health.domain.enums.EventsLogFilterType
import com.valradex.mobile.health.domain.models.EventsLogFilterInfo
import com.valradex.mobile.health.domain.reports.SystemHealthReport
import com.valradex.mobile.health.domain.reports.SystemHealthReportType
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

@Singleton
class EventsFilterManagerImpl @Inject constructor(
    private val serverConfigUpdateManager: ServerConfigUpdateManager,
    private val systemHealthManager: SystemHealthManager
) : EventsFilterManager {

    /**
     * With replay = 1, a new collector gets the last emitted map right away; before the first
     * emission it gets nothing.
     */
    private val _flow: MutableSharedFlow<Map<EventsLogFilterType, EventsLogFilterInfo>> =
        MutableSharedFlow(replay = 1)
    override val flow: SharedFlow<Map<EventsLogFilterType, EventsLogFilterInfo>>
        get() = _flow.asSharedFlow()

    /**
     * Changed only inside mutex.withLock.
     */
    private val filters: MutableMap<EventsLogFilterType, EventsLogFilterInfo> = mutableMapOf()

    private val scope = CoroutineScope(Dispatchers.IO)

    private val mutex = Mutex()

    /**
     * Collection starts at construction. Each config value is handled fully before the next is
     * collected.
     */
    init {
        scope.launch {
            serverConfigUpdateManager.configFlow.collect {
                onServerConfigUpdated()
            }
        }
    }

    /**
     * Swaps the whole map for the given one. The emitted value is the argument itself, not the
     * internal map.
     */
    override fun setFilters(filters: Map<EventsLogFilterType, EventsLogFilterInfo>) {
        scope.launch {
            mutex.withLock {
                this@EventsFilterManagerImpl.filters.clear()
                this@EventsFilterManagerImpl.filters.putAll(filters)
                _flow.emit(filters)
            }
        }
    }

    /**
     * Removing a type that has no filter still emits an unchanged copy.
     */
    override fun clearFilter(type: EventsLogFilterType) {
        scope.launch {
            mutex.withLock {
                filters.remove(type)
                _flow.emit(filters.toMap())
            }
        }
    }

    override fun clearAllFilters() {
        scope.launch {
            mutex.withLock {
                filters.clear()
                _flow.emit(filters.toMap())
            }
        }
    }

    private suspend fun onServerConfigUpdated() {
        // Skips the report fetch when there is nothing to prune.
        if (filters.isEmpty()) {
            return
        }

        // Up to two attempts to fetch the cameras report
        val cameraReport = (1..2).firstNotNullOfOrNull {
            // A thrown exception, a null result or a report of another subtype counts as a failed
            // attempt. If both attempts fail, the filters are left as they are.
            runCatching {
                systemHealthManager.getSystemHealthInfo(SystemHealthReportType.Cameras)
            }.getOrNull() as? SystemHealthReport.Cameras
        } ?: return

        mutex.withLock {
            var filtersChanged = false

            // Each type is pruned on its own, and the flag records whether either call reported a
            // change.
            filtersChanged = updateFilteredIds(
                camerasReport = cameraReport,
                type = EventsLogFilterType.Cameras
            ) or filtersChanged

            filtersChanged = updateFilteredIds(
                camerasReport = cameraReport,
                type = EventsLogFilterType.Servers
            ) or filtersChanged

            if (filtersChanged) {
                // Emitted under the same lock, so a filter change queued meanwhile is not undone by
                // a later copy of these pruned filters.
                _flow.emit(filters.toMap())
            }
        }
    }

    /**
     * Returns false when the type has no multi-choice filter or is neither Cameras nor Servers.
     * Otherwise it rewrites or removes the entry and returns true.
     */
    private fun updateFilteredIds(
        camerasReport: SystemHealthReport.Cameras,
        type: EventsLogFilterType
    ): Boolean {
        val values = (filters[type] as? EventsLogFilterInfo.MultiChoiceFilter)?.values ?: return false
        val reportIds = when (type) {
            EventsLogFilterType.Servers -> camerasReport.serverInfo.map { it.id }.toSet()
            EventsLogFilterType.Cameras -> camerasReport.cameraInfo.map { it.id }.toSet()
            else -> return false
        }
        // For example, values {a, b, c} against report ids {b, c, d} keep {b, c}. Values {a} alone
        // leave an empty set.
        val filterIds = values.intersect(reportIds).toMutableSet()
        var hasGlobalFilter = false

        // Keep the all-zero id selected if the filter had it
        if (type == EventsLogFilterType.Cameras) {
            hasGlobalFilter = values.contains("00000000-0000-0000-0000-000000000000")
            if (hasGlobalFilter) {
                filterIds.add("00000000-0000-0000-0000-000000000000")
            }
        }

        // Unless the all-zero id was kept, a filter with no remaining ids is removed
        // entirely.
        if (filterIds.isNotEmpty() || hasGlobalFilter) {
            // A new filter object replaces the old one, even when the ids are unchanged.
            filters[type] = EventsLogFilterInfo.MultiChoiceFilter(values = filterIds)
        } else {
            filters.remove(type)
        }

        return true
    }
}
